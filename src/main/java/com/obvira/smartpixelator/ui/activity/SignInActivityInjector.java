/*
 * Assigns the given ViewModelFactory to a SignInActivity's viewModelFactory field, from a static
 * helper.
 */
package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

public final class SignInActivityInjector {
    public static void injectViewModelFactory7(SignInActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
