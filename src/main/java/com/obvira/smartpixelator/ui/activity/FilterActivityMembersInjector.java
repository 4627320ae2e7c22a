/*
 * Static helpers that write a supplied JniBridge and ViewModelFactory straight into the matching
 * fields of a FilterActivity instance.
 */
package com.obvira.smartpixelator.ui.activity;

import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.util.JniBridge;

public final class FilterActivityMembersInjector {

  public static void injectJniBridge(FilterActivity instance, JniBridge jniBridge) {
    instance.jniBridge = jniBridge;
  }

  public static void injectStore(FilterActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
