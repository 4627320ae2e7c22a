package com.obvira.smartpixelator.ui.activity;

import S3.a_2;

import app.common.RemoteConfig;
import app.viewmodel.ViewModelFactory;

/**
 * injectDeviceRepository stores the RemoteConfig in linkProvider. Fields are set directly, so they
 * must stay non-private.
 */
public final class DevicePairActivity_MembersInjector implements a_2<DevicePairActivity> {
  public static void injectDeviceRepository(DevicePairActivity instance,
      RemoteConfig deviceRepository) {
    instance.linkProvider = deviceRepository;
  }

  public static void injectViewModelFactory(DevicePairActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
