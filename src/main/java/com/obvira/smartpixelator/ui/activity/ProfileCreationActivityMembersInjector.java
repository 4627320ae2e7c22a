package com.obvira.smartpixelator.ui.activity;

import S3.a_2;

import app.common.RemoteConfig;

import app.viewmodel.ViewModelFactory;

/**
 * Static setters write straight into the activity's fields. The RemoteConfig passed as navigator
 * is stored in supportNavigator.
 */
public final class ProfileCreationActivityMembersInjector implements a_2<ProfileCreationActivity> {
  public static void injectViewModelFactory(ProfileCreationActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(ProfileCreationActivity instance, RemoteConfig navigator) {
    instance.supportNavigator = navigator;
  }
}
