/*
 * Sets LanguageRepository's package-private database field after construction. injectMembers takes
 * a database from its provider on each call, while LanguageRepositoryFactory.get calls the static
 * injectDatabase directly.
 */
package app.repository;

import dagger.MembersInjector;

import com.obvira.smartpixelator.db.AppDatabase;

import javax.inject.Provider;

public final class LanguageRepositoryInjector implements MembersInjector<LanguageRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public LanguageRepositoryInjector(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(LanguageRepository instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(LanguageRepository instance, AppDatabase database) {
    instance.database = database;
  }
}
