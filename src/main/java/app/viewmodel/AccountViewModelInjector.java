/*
 * Sets the package-private validator and dataStore fields of AccountViewModel2 after construction;
 * AccountViewModelProvider.get calls both right after newInstance.
 */
package app.viewmodel;

import app.common.RemoteConfig;
import app.repository.TranslationManager;

public final class AccountViewModelInjector {
  public static void injectValidator(AccountViewModel2 instance, RemoteConfig validator) {
    instance.validator = validator;
  }

  public static void injectDataStore(AccountViewModel2 instance, TranslationManager dataStore) {
    instance.dataStore = dataStore;
  }
}
