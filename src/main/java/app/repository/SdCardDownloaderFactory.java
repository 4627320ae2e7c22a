package app.repository;

import D5.D_2;

import android.content.Context;

/**
 * Every get() builds a new SdCardDownloader; nothing is cached here, so each instance keeps its
 * own download state. The D_2 from preferencesProvider is passed as the constructor's client
 * argument, not as AppPreferences.
 */
public final class SdCardDownloaderFactory implements V3.d_2<SdCardDownloader> {
  private final w4.a_2<Context> contextProvider;

  private final w4.a_2<D_2> preferencesProvider;

  private final w4.a_2<AppPreferences> appPreferencesProvider;

  private final w4.a_2<TranslationManager> translationsProvider;

  public SdCardDownloaderFactory(w4.a_2<Context> contextProvider,
      w4.a_2<D_2> preferencesProvider, w4.a_2<AppPreferences> appPreferencesProvider,
      w4.a_2<TranslationManager> translationsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.translationsProvider = translationsProvider;
  }

  public static SdCardDownloaderFactory create(w4.a_2<Context> contextProvider,
      w4.a_2<D_2> preferencesProvider, w4.a_2<AppPreferences> appPreferencesProvider,
      w4.a_2<TranslationManager> translationsProvider) {
    return new SdCardDownloaderFactory(contextProvider, preferencesProvider, appPreferencesProvider, translationsProvider);
  }

  public static SdCardDownloader newInstance(Context context, D_2 preferences,
      AppPreferences appPreferences, TranslationManager translations) {
    return new SdCardDownloader(context, preferences, appPreferences, translations);
  }

  @Override
  public SdCardDownloader get() {
    return newInstance(contextProvider.get(), preferencesProvider.get(), appPreferencesProvider.get(), translationsProvider.get());
  }
}
