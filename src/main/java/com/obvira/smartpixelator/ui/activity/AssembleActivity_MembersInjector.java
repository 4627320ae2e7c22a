/*
 * Static helpers that set an AssembleActivity's dependency fields; each call assigns its argument
 * to one field and returns nothing.
 */
package com.obvira.smartpixelator.ui.activity;

import app.common.RemoteConfig;


import app.viewmodel.ViewModelFactory;

public final class AssembleActivity_MembersInjector {

  public static void injectViewModelFactory(AssembleActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The RemoteConfig argument is stored in the field named sessionTracker.
   */
  public static void injectRepository(AssembleActivity instance,
      RemoteConfig repository) {
    instance.sessionTracker = repository;
  }
}
