/*
 * Builds AccountSettingsViewModel instances from injected providers and implements dagger's
 * Factory, so each get() call yields a new view model. Five providers feed the constructor through
 * newInstance. The analytics provider is applied afterwards through
 * AccountSettingsViewModel_MembersInjector, because session is a field rather than a constructor
 * argument. The static create and newInstance let callers build the factory or the view model
 * without get().
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.repository.AppPreferences;
import app.repository.PhotoRepository;
import app.repository.UserPrefs;
import app.analytics.BaseAnalytics;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountSettingsViewModelFactory implements Factory<AccountSettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<UserPrefs> userRepositoryProvider;

  private final Provider<PhotoRepository> accountRepositoryProvider;

  private final Provider<Retrofit> apiClientProvider;

  private final Provider<BaseAnalytics> sessionProvider;

  public AccountSettingsViewModelFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider, Provider<UserPrefs> userRepositoryProvider,
      Provider<PhotoRepository> accountRepositoryProvider, Provider<Retrofit> apiClientProvider,
      Provider<BaseAnalytics> sessionProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Does the same as the constructor and adds no caching.
   */
  public static AccountSettingsViewModelFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider, Provider<UserPrefs> userRepositoryProvider,
      Provider<PhotoRepository> accountRepositoryProvider, Provider<Retrofit> apiClientProvider,
      Provider<BaseAnalytics> sessionProvider) {
    return new AccountSettingsViewModelFactory(contextProvider, preferencesProvider, userRepositoryProvider, accountRepositoryProvider, apiClientProvider, sessionProvider);
  }

  /**
   * Builds the view model with session unset; get() fills it in afterwards.
   */
  public static AccountSettingsViewModel newInstance(Context context,
      AppPreferences preferences, UserPrefs userRepository, PhotoRepository accountRepository,
      Retrofit apiClient) {
    return new AccountSettingsViewModel(context, preferences, userRepository, accountRepository, apiClient);
  }

  /**
   * Reads every provider once per call, so the view model gets whatever each provider returns at
   * that moment; session is set only after construction finishes.
   */
  @Override
  public AccountSettingsViewModel get() {
    AccountSettingsViewModel instance = newInstance(contextProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get(), apiClientProvider.get());
    AccountSettingsViewModel_MembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }
}
