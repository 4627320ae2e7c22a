package app.repository;

import S3.a_2;

import com.obvira.smartpixelator.db.AppDatabase;

public final class LanguageRepositoryInjector implements a_2<LanguageRepository> {
  /**
   * Writes the package-private field directly, so this class must stay in app.repository.
   */
  public static void injectDatabase(LanguageRepository instance, AppDatabase database) {
    instance.database = database;
  }
}
