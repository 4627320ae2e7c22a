/*
 * Static helpers that set a CameraActivity's dependency fields, one field per call, straight from
 * the given argument.
 */
package com.obvira.smartpixelator.ui.activity;

import com.obvira.smartpixelator.util.JniBridge;


import app.repository.TranslationManager;

public final class CameraActivity_MembersInjector {

  public static void injectJniBridge(CameraActivity instance, JniBridge jniBridge) {
    instance.jniBridge = jniBridge;
  }

  /**
   * The TranslationManager argument goes into the field cameraHelper.
   */
  public static void injectPresenter(CameraActivity instance,
      TranslationManager presenter) {
    instance.cameraHelper = presenter;
  }
}
