/*
 * Assigns a BaseAnalytics to a UserViewModel's userManager field after construction.
 */
package app.viewmodel;

import app.analytics.BaseAnalytics;

public final class CameraPresenterInjector {
    public static void injectMediaSource(UserViewModel instance, BaseAnalytics mediaSource) {
        instance.userManager = mediaSource;
    }
}
