package com.obvira.smartpixelator.ui.activity;

import S3.a_2;

import app.common.RemoteConfig;
import app.viewmodel.ViewModelFactory;

/**
 * Targets ConnectivityGuardActivity. injectDeviceRepository stores its RemoteConfig in the
 * supportNavigator field.
 */
public final class BindingActivity_MembersInjector
    implements a_2<ConnectivityGuardActivity> {
  public static void injectDeviceRepository(ConnectivityGuardActivity instance,
      RemoteConfig deviceRepository) {
    instance.supportNavigator = deviceRepository;
  }

  public static void injectViewModelFactory(ConnectivityGuardActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
