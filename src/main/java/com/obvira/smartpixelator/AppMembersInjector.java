/*
 * Writes the dispatching injector into the app's package-private field, which this class can reach
 * only because it shares the app's package.
 */
package com.obvira.smartpixelator;

import dagger.android.DispatchingAndroidInjector;

public final class AppMembersInjector {
 public static void injectAndroidInjector(SmartPixelatorApp instance, DispatchingAndroidInjector<Object> androidInjector) {
  instance.androidInjector = androidInjector;
 }
}
