package com.obvira.smartpixelator.ui.activity;

import di.MembersInjector;

import app.viewmodel.ViewModelFactory;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {

  public static void injectViewModelFactory(ForgotPasswordActivity instance,
      ViewModelFactory viewModelFactory) {
    // The target field here is viewModelFactory4, not viewModelFactory.
    instance.viewModelFactory4 = viewModelFactory;
  }
}
