/*
 * Supplies UserViewModel instances to Dagger. get() reads a Context, Retrofit, UserPrefs and
 * PhotoRepository from its providers, builds through newInstance, then sets the BaseAnalytics
 * through CameraPresenterInjector. Providers are queried on each get(), so every instance receives
 * whatever they return at that moment.
 */
package app.viewmodel;

import retrofit2.Retrofit;
import dagger.internal.Factory;

import app.analytics.BaseAnalytics;

import android.content.Context;

import app.repository.PhotoRepository;
import app.repository.UserPrefs;

import javax.inject.Provider;

/**
 * Builds a new UserViewModel on every get(); nothing is cached here.
 */
public final class CameraPresenterFactory implements Factory<UserViewModel> {
    /**
     * Held unresolved; nothing is requested from any provider until get().
     */
    private final Provider<Context> contextProvider;

    private final Provider<Retrofit> settingsProvider;

    private final Provider<UserPrefs> cameraProvider;

    private final Provider<PhotoRepository> storageProvider;

    private final Provider<BaseAnalytics> mediaSourceProvider;

    public CameraPresenterFactory(Provider<Context> contextProvider, Provider<Retrofit> settingsProvider, Provider<UserPrefs> cameraProvider, Provider<PhotoRepository> storageProvider, Provider<BaseAnalytics> mediaSourceProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.cameraProvider = cameraProvider;
        this.storageProvider = storageProvider;
        this.mediaSourceProvider = mediaSourceProvider;
    }

    /**
     * Only wraps the five providers; it resolves none of them.
     */
    public static CameraPresenterFactory create(Provider<Context> contextProvider, Provider<Retrofit> settingsProvider, Provider<UserPrefs> cameraProvider, Provider<PhotoRepository> storageProvider, Provider<BaseAnalytics> mediaSourceProvider) {
        return new CameraPresenterFactory(contextProvider, settingsProvider, cameraProvider, storageProvider, mediaSourceProvider);
    }

    /**
     * Constructs without the BaseAnalytics and leaves userManager unset; get() pairs this with
     * CameraPresenterInjector.injectMediaSource.
     */
    public static UserViewModel newInstance(Context context, Retrofit settings, UserPrefs camera, PhotoRepository storage) {
        return new UserViewModel(context, settings, camera, storage);
    }

    @Override
    public UserViewModel get() {
        UserViewModel instance = newInstance(contextProvider.get(), settingsProvider.get(), cameraProvider.get(), storageProvider.get());
        // The BaseAnalytics from mediaSourceProvider is not a constructor argument, so it is set
        // after construction. The view model has no userManager before this line.
        CameraPresenterInjector.injectMediaSource(instance, mediaSourceProvider.get());
        return instance;
    }
}
