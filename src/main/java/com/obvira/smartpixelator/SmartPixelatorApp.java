/*
 * An Application subclass that, in onCreate, records itself in a static field, builds the
 * dependency component around itself and injects its own fields. Afterwards androidInjector()
 * serves the injected dispatcher to the Android injection framework. The static helpers expose the
 * application context and append messages to the Crashlytics log.
 */
package com.obvira.smartpixelator;


import android.app.Application;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.component.AppComponents;

public class SmartPixelatorApp extends Application implements HasAndroidInjector {
    /**
     * Set only in onCreate. Until then, getAppContext dereferences null and throws
     * NullPointerException.
     */
    private static SmartPixelatorApp instance;

    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logTagged(String tag, String message) {
        // For example, tag "BLE" and message "scan" are logged as "[BLE] -- scan".
        FirebaseCrashlytics.getInstance().log("[" + tag + "] -- " + message);
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the component is built, so getAppContext already works for anything
        // created during injection.
        instance = this;
        // Injects this app's fields, and androidInjector() returns whatever this injection stored.
        AppComponents.builder().application(this).build().inject(this);
        // Crash collection is switched on after injection completes.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
