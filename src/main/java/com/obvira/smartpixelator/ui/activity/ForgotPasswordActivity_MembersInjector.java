/*
 * Static helper that gives a ForgotPasswordActivity its view-model factory by assigning the
 * argument directly.
 */
package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class ForgotPasswordActivity_MembersInjector {

  public static void injectViewModelFactory(ForgotPasswordActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
