package app.viewmodel;

import V3.d_2;

import app.analytics.BaseAnalytics;

import android.content.Context;

import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import w4.a_2;

/**
 * Builds a new CameraPresenter on every get(); nothing is cached here.
 */
public final class CameraPresenterFactory implements d_2<CameraPresenter> {
    private final a_2<Context> contextProvider;

    private final a_2<D5.D_2> settingsProvider;

    private final a_2<UserPrefs> cameraProvider;

    private final a_2<PhotoRepository> storageProvider;

    private final a_2<BaseAnalytics> mediaSourceProvider;

    public CameraPresenterFactory(a_2<Context> contextProvider, a_2<D5.D_2> settingsProvider, a_2<UserPrefs> cameraProvider, a_2<PhotoRepository> storageProvider, a_2<BaseAnalytics> mediaSourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.cameraProvider = cameraProvider;
        this.storageProvider = storageProvider;
        this.mediaSourceProvider = mediaSourceProvider;
    }

    public static CameraPresenterFactory create(a_2<Context> contextProvider, a_2<D5.D_2> settingsProvider, a_2<UserPrefs> cameraProvider, a_2<PhotoRepository> storageProvider, a_2<BaseAnalytics> mediaSourceProvider) {
        return new CameraPresenterFactory(contextProvider, settingsProvider, cameraProvider, storageProvider, mediaSourceProvider);
    }

    public static CameraPresenter newInstance(Context context, D5.D_2 settings, UserPrefs camera, PhotoRepository storage) {
        return new CameraPresenter(context, settings, camera, storage);
    }

    @Override
    public CameraPresenter get() {
        // cameraProvider supplies the UserPrefs and storageProvider the PhotoRepository, in the
        // argument order of newInstance.
        CameraPresenter instance = newInstance(contextProvider.get(), settingsProvider.get(), cameraProvider.get(), storageProvider.get());
        // The BaseAnalytics from mediaSourceProvider is not a constructor argument, so it is set
        // after construction. The presenter has no mediaSource before this line.
        CameraPresenterInjector.injectMediaSource(instance, mediaSourceProvider.get());
        return instance;
    }
}
