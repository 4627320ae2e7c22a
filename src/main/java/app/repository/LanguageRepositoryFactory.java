/*
 * Builds LanguageRepository in two steps: the constructor receives Prefs and Retrofit, then
 * LanguageRepositoryInjector.injectDatabase sets the database field. Each get asks all three
 * providers for a value and returns a new repository.
 */
package app.repository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import storage.Prefs;

import com.obvira.smartpixelator.db.AppDatabase;

import javax.inject.Provider;

public final class LanguageRepositoryFactory implements Factory<LanguageRepository> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppDatabase> databaseProvider;

  public LanguageRepositoryFactory(Provider<Prefs> prefsProvider,
      Provider<Retrofit> retrofitProvider, Provider<AppDatabase> databaseProvider) {
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanguageRepository get() {
    // Injection must follow construction before the instance is returned. The constructor leaves
    // database null, and methods such as getLanguages reach it as soon as they are called.
    LanguageRepository instance = newInstance(prefsProvider.get(), retrofitProvider.get());
    LanguageRepositoryInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static LanguageRepositoryFactory create(Provider<Prefs> prefsProvider,
      Provider<Retrofit> retrofitProvider, Provider<AppDatabase> databaseProvider) {
    return new LanguageRepositoryFactory(prefsProvider, retrofitProvider, databaseProvider);
  }

  /**
   * The repository returned here still has a null database, so callers of newInstance must inject
   * one themselves.
   */
  public static LanguageRepository newInstance(Prefs prefs, Retrofit retrofit) {
    return new LanguageRepository(prefs, retrofit);
  }
}
