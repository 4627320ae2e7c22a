/*
 * Static setters that assign a TranslationManager and a ViewModelFactory straight into
 * BaseActivity's package-private fields, which is why those fields cannot be private.
 */
package com.obvira.smartpixelator.ui.activity;

import app.repository.TranslationManager;
import app.viewmodel.ViewModelFactory;

public final class BaseActivity_MembersInjector {
  public static void injectLanguageManager(BaseActivity instance,
      TranslationManager languageViewModel) {
    instance.languageViewModel = languageViewModel;
  }

  public static void injectViewModelFactory(BaseActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
