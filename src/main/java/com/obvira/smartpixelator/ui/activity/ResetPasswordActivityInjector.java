/*
 * Assigns the given ViewModelFactory to a ResetPasswordActivity's resetViewModelFactory field,
 * from a static helper.
 */
package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class ResetPasswordActivityInjector {
    public static void injectViewModelFactory5(ResetPasswordActivity instance, ViewModelFactory viewModelFactory) {
        instance.resetViewModelFactory = viewModelFactory;
    }
}
