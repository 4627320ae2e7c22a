/*
 * Dagger factory that builds SdCardDownloader from four providers: context, Retrofit client,
 * AppPreferences and TranslationManager. create() wraps the providers, and newInstance() calls the
 * constructor with concrete values. get() resolves every provider on each call and passes the
 * results straight through. The constructor's order is context, Retrofit, AppPreferences,
 * TranslationManager, and every path here keeps that order.
 */
package app.repository;

import retrofit2.Retrofit;

import android.content.Context;

/**
 * Every get() builds a new SdCardDownloader; nothing is cached here, so each instance keeps its
 * own download state. The Retrofit from preferencesProvider is passed as the constructor's client
 * argument, not as AppPreferences.
 */
public final class SdCardDownloaderFactory implements dagger.internal.Factory<SdCardDownloader> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Retrofit> preferencesProvider;

  private final javax.inject.Provider<AppPreferences> appPreferencesProvider;

  private final javax.inject.Provider<TranslationManager> translationsProvider;

  public SdCardDownloaderFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Retrofit> preferencesProvider, javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<TranslationManager> translationsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.translationsProvider = translationsProvider;
  }

  public static SdCardDownloaderFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Retrofit> preferencesProvider, javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<TranslationManager> translationsProvider) {
    return new SdCardDownloaderFactory(contextProvider, preferencesProvider, appPreferencesProvider, translationsProvider);
  }

  /**
   * Lives in the same package because the SdCardDownloader constructor is package-private; this is
   * the only route shown for building one from outside that class.
   */
  public static SdCardDownloader newInstance(Context context, Retrofit preferences,
      AppPreferences appPreferences, TranslationManager translations) {
    return new SdCardDownloader(context, preferences, appPreferences, translations);
  }

  @Override
  public SdCardDownloader get() {
    // Each provider's get() is called on every invocation, so the shared instances, if any, depend
    // on how those providers are scoped.
    return newInstance(contextProvider.get(), preferencesProvider.get(), appPreferencesProvider.get(), translationsProvider.get());
  }
}
