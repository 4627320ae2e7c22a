/*
 * Static setters that give a DevicePairFragment its preferences and analytics by writing straight
 * into its fields, so those fields must be reachable from this package.
 */
package app.dialogs;

import app.analytics.BaseAnalytics;
import app.repository.AppPreferences;

/**
 * Writes DevicePairFragment's own fields; BaseDialogInjector fills the inherited ones.
 */
public final class DevicePairFragmentInjector {

    public static void injectPreferences(DevicePairFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectAnalytics(DevicePairFragment instance, BaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
