/*
 * Static setters for a ConnectivityGuardActivity, BindingActivity's superclass: the RemoteConfig
 * goes into supportNavigator and the ViewModelFactory into viewModelFactory, both non-private
 * fields.
 */
package com.obvira.smartpixelator.ui.activity;

import app.common.RemoteConfig;
import app.viewmodel.ViewModelFactory;

public final class BindingActivity_MembersInjector {
  public static void injectDeviceRepository(ConnectivityGuardActivity instance,
      RemoteConfig deviceRepository) {
    instance.supportNavigator = deviceRepository;
  }

  public static void injectViewModelFactory(ConnectivityGuardActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
