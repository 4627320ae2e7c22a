package app.repository;

import D5.D_2;

import V3.d_2;

import storage.Prefs;

import com.obvira.smartpixelator.db.AppDatabase;

import w4.a_2;

/**
 * Builds a new LanguageRepository on each get() and then sets its database.
 */
public final class LanguageRepositoryFactory implements d_2<LanguageRepository> {
  private final a_2<Prefs> prefsProvider;

  private final a_2<D_2> retrofitProvider;

  private final a_2<AppDatabase> databaseProvider;

  public LanguageRepositoryFactory(a_2<Prefs> prefsProvider,
      a_2<D_2> retrofitProvider, a_2<AppDatabase> databaseProvider) {
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanguageRepository get() {
    LanguageRepository instance = newInstance(prefsProvider.get(), retrofitProvider.get());
    // This must follow construction, because the constructor does not take the database. Without
    // this call, database-backed methods throw.
    LanguageRepositoryInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static LanguageRepositoryFactory create(a_2<Prefs> prefsProvider,
      a_2<D_2> retrofitProvider, a_2<AppDatabase> databaseProvider) {
    return new LanguageRepositoryFactory(prefsProvider, retrofitProvider, databaseProvider);
  }

  /**
   * An instance from here alone has no database. Pass it to
   * LanguageRepositoryInjector.injectDatabase before use.
   */
  public static LanguageRepository newInstance(Prefs prefs, D_2 retrofit) {
    return new LanguageRepository(prefs, retrofit);
  }
}
