package com.obvira.smartpixelator.ui.activity;

import app.repository.TranslationManager;

/**
 * Assigns the TranslationManager to the translator field directly, so that field must stay
 * non-private.
 */
public final class GalleryActivity_MembersInjector {
  public static void injectLanguageManager(GalleryActivity instance,
      TranslationManager languageManager) {
    instance.translator = languageManager;
  }
}
