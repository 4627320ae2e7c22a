/*
 * Dagger factory for UserPrefs. Each get takes a Prefs from the provider and wraps it in a new
 * UserPrefs through newInstance, so two gets share storage only if the provider returns the same
 * Prefs.
 */
package app.repository;

import dagger.internal.Factory;

import storage.Prefs;

import javax.inject.Provider;

public final class UserPrefsFactory implements Factory<UserPrefs> {
  private final Provider<Prefs> prefsProvider;

  public UserPrefsFactory(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static UserPrefsFactory create(Provider<Prefs> prefsProvider) {
    return new UserPrefsFactory(prefsProvider);
  }

  public static UserPrefs newInstance(Prefs prefs) {
    return new UserPrefs(prefs);
  }
}
