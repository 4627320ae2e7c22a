package app.viewmodel;

import V3.d_2;

import android.content.Context;

import app.repository.AppPreferences;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;
import app.analytics.BaseAnalytics;

import w4.a_2;

/**
 * Builds AccountSettingsViewModel from providers; every get() reads each provider again and
 * returns a new instance.
 */
public final class AccountSettingsViewModelFactory implements d_2<AccountSettingsViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> preferencesProvider;

  private final a_2<UserPrefs> userRepositoryProvider;

  private final a_2<PhotoRepository> accountRepositoryProvider;

  private final a_2<D5.D_2> apiClientProvider;

  /**
   * session is not a constructor argument; it is only used for member injection in get().
   */
  private final a_2<BaseAnalytics> sessionProvider;

  public AccountSettingsViewModelFactory(a_2<Context> contextProvider,
      a_2<AppPreferences> preferencesProvider, a_2<UserPrefs> userRepositoryProvider,
      a_2<PhotoRepository> accountRepositoryProvider, a_2<D5.D_2> apiClientProvider,
      a_2<BaseAnalytics> sessionProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AccountSettingsViewModelFactory create(a_2<Context> contextProvider,
      a_2<AppPreferences> preferencesProvider, a_2<UserPrefs> userRepositoryProvider,
      a_2<PhotoRepository> accountRepositoryProvider, a_2<D5.D_2> apiClientProvider,
      a_2<BaseAnalytics> sessionProvider) {
    return new AccountSettingsViewModelFactory(contextProvider, preferencesProvider, userRepositoryProvider, accountRepositoryProvider, apiClientProvider, sessionProvider);
  }

  /**
   * Instances built here still have a null session; callers must inject it before a successful
   * account deletion logs its session events.
   */
  public static AccountSettingsViewModel newInstance(Context context,
      AppPreferences preferences, UserPrefs userRepository, PhotoRepository accountRepository,
      D5.D_2 apiClient) {
    return new AccountSettingsViewModel(context, preferences, userRepository, accountRepository, apiClient);
  }

  @Override
  public AccountSettingsViewModel get() {
    AccountSettingsViewModel instance = newInstance(contextProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get(), apiClientProvider.get());
    // Injection must follow construction and happens before the instance is handed out.
    AccountSettingsViewModel_MembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }
}
