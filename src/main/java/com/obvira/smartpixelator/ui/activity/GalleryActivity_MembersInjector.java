package com.obvira.smartpixelator.ui.activity;

import S3.a_2;

import app.repository.TranslationManager;

/**
 * Assigns the TranslationManager to the localizer field directly, so that field must stay
 * non-private.
 */
public final class GalleryActivity_MembersInjector implements a_2<GalleryActivity> {
  public static void injectLanguageManager(GalleryActivity instance,
      TranslationManager languageManager) {
    instance.localizer = languageManager;
  }
}
