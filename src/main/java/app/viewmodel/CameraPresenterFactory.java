package app.viewmodel;

import dagger.internal.Factory;

import app.analytics.BaseAnalytics;

import android.content.Context;

import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import javax.inject.Provider;

/**
 * Builds a new CameraPresenter on every get(); nothing is cached here.
 */
public final class CameraPresenterFactory implements Factory<CameraPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<D5.D_2> settingsProvider;

    private final Provider<UserPrefs> cameraProvider;

    private final Provider<PhotoRepository> storageProvider;

    private final Provider<BaseAnalytics> mediaSourceProvider;

    public CameraPresenterFactory(Provider<Context> contextProvider, Provider<D5.D_2> settingsProvider, Provider<UserPrefs> cameraProvider, Provider<PhotoRepository> storageProvider, Provider<BaseAnalytics> mediaSourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.cameraProvider = cameraProvider;
        this.storageProvider = storageProvider;
        this.mediaSourceProvider = mediaSourceProvider;
    }

    public static CameraPresenterFactory create(Provider<Context> contextProvider, Provider<D5.D_2> settingsProvider, Provider<UserPrefs> cameraProvider, Provider<PhotoRepository> storageProvider, Provider<BaseAnalytics> mediaSourceProvider) {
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
