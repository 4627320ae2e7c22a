package com.obvira.smartpixelator.ui.activity;

import inject.FieldInjector;

import app.repository.TranslationManager;

public final class AlbumActivityInjector implements FieldInjector<AlbumActivity> {
    /**
     * Sets the activity's strings field to the given translation manager.
     */
    public static void injectAlbumField(AlbumActivity activity, TranslationManager albumField) {
        activity.strings = albumField;
    }
}
