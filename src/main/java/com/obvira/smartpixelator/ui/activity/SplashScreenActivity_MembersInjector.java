/*
 * Static helper that gives a SplashScreenActivity its view-model factory through direct field
 * assignment.
 */
package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class SplashScreenActivity_MembersInjector {

  public static void injectViewModelFactory(SplashScreenActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
