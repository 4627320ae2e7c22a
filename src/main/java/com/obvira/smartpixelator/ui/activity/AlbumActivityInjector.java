/*
 * Sets an AlbumActivity's strings field to the TranslationManager passed in, through one static
 * method.
 */
package com.obvira.smartpixelator.ui.activity;

import app.repository.TranslationManager;

public final class AlbumActivityInjector {
    public static void injectAlbumField(AlbumActivity activity, TranslationManager albumField) {
        activity.strings = albumField;
    }
}
