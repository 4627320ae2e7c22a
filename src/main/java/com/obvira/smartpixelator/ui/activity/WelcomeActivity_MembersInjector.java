/*
 * Static setters that assign the analytics, ForceUpdateManager, RemoteConfig, preferences and
 * ViewModelFactory straight into WelcomeActivity's non-private fields.
 */
package com.obvira.smartpixelator.ui.activity;

import app.analytics.BaseAnalytics;
import app.common.ForceUpdateManager;
import app.common.RemoteConfig;
import app.repository.AppPreferences;
import app.viewmodel.ViewModelFactory;

public final class WelcomeActivity_MembersInjector {
  public static void injectSessionManager(WelcomeActivity instance, BaseAnalytics sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPairingManager(WelcomeActivity instance,
      ForceUpdateManager pairingManager) {
    instance.pairingManager = pairingManager;
  }

  public static void injectDeviceRepository(WelcomeActivity instance,
      RemoteConfig deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectPreferences(WelcomeActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectViewModelFactory(WelcomeActivity instance,
      ViewModelFactory viewModelFactory) {
    // The parameter type is WelcomeActivity, so this sets WelcomeActivity's own viewModelFactory,
    // not the field of that name it hides in BaseActivity.
    instance.viewModelFactory = viewModelFactory;
  }
}
