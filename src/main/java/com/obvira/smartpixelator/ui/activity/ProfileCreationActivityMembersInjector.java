/*
 * Assigns dependencies onto an existing ProfileCreationActivity by writing its viewModelFactory
 * and supportNavigator fields directly; the navigator passed in is a RemoteConfig.
 */
package com.obvira.smartpixelator.ui.activity;

import app.common.RemoteConfig;

import app.viewmodel.ViewModelFactory;

public final class ProfileCreationActivityMembersInjector {
  public static void injectViewModelFactory(ProfileCreationActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(ProfileCreationActivity instance, RemoteConfig navigator) {
    instance.supportNavigator = navigator;
  }
}
