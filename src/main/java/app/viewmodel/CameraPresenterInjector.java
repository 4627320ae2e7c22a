package app.viewmodel;

import S3.a_2;

import app.analytics.BaseAnalytics;

public final class CameraPresenterInjector implements a_2<CameraPresenter> {
    /**
     * Writes the field directly, so call it only on a presenter that is already built.
     */
    public static void injectMediaSource(CameraPresenter instance, BaseAnalytics mediaSource) {
        instance.mediaSource = mediaSource;
    }
}
