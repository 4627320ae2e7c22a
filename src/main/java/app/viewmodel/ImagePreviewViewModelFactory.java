/*
 * Dagger factory for ImagePreviewViewModel. get asks each of the three providers for a Context, an
 * ImageUriSource and AppPreferences, then hands them to newInstance in the order the constructor
 * expects. create wraps the providers without resolving them, so the dependencies are fetched only
 * when get is called. Each call to get returns a new view model.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.repository.AppPreferences;
import app.repository.ImageUriSource;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ImagePreviewViewModelFactory implements Factory<ImagePreviewViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<ImageUriSource> repositoryProvider;

    private final Provider<AppPreferences> preferencesProvider;

    public ImagePreviewViewModelFactory(Provider<Context> contextProvider,
            Provider<ImageUriSource> repositoryProvider,
            Provider<AppPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ImagePreviewViewModel get() {
        // The argument order here must match the constructor's parameters: context, then
        // repository, then preferences.
        return newInstance(contextProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    }

    public static ImagePreviewViewModelFactory create(Provider<Context> contextProvider,
            Provider<ImageUriSource> repositoryProvider,
            Provider<AppPreferences> preferencesProvider) {
        return new ImagePreviewViewModelFactory(contextProvider, repositoryProvider, preferencesProvider);
    }

    public static ImagePreviewViewModel newInstance(Context context, ImageUriSource repository,
            AppPreferences preferences) {
        return new ImagePreviewViewModel(context, repository, preferences);
    }
}
