/*
 * Static setters that store a RemoteConfig in DevicePairActivity's linkProvider field and a
 * ViewModelFactory in its viewModelFactory field; both must stay non-private.
 */
package com.obvira.smartpixelator.ui.activity;

import app.common.RemoteConfig;
import app.viewmodel.ViewModelFactory;

public final class DevicePairActivity_MembersInjector {
  public static void injectDeviceRepository(DevicePairActivity instance,
      RemoteConfig deviceRepository) {
    instance.linkProvider = deviceRepository;
  }

  public static void injectViewModelFactory(DevicePairActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
