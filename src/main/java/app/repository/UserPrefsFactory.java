package app.repository;

import V3.d_2;

import storage.Prefs;

import w4.a_2;

/**
 * Each get() builds a new UserPrefs from prefsProvider.get(), so this class shares no instances.
 */
public final class UserPrefsFactory implements d_2<UserPrefs> {
  private final a_2<Prefs> prefsProvider;

  public UserPrefsFactory(a_2<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static UserPrefsFactory create(a_2<Prefs> prefsProvider) {
    return new UserPrefsFactory(prefsProvider);
  }

  /**
   * Builds directly from the given Prefs and does not use the provider.
   */
  public static UserPrefs newInstance(Prefs prefs) {
    return new UserPrefs(prefs);
  }
}
