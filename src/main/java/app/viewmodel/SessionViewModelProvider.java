/*
 * Creates EmailVerificationViewModel instances for Dagger: get builds one from the Retrofit,
 * UserPrefs and RemoteConfig providers, then sets its localizer from the TranslationManager
 * provider through SessionViewModelInjector. newInstance covers only the constructor step, so its
 * result has no localizer until injectSession runs.
 */
package app.viewmodel;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import app.common.RemoteConfig;

import app.repository.TranslationManager;
import app.repository.UserPrefs;

import javax.inject.Provider;

public final class SessionViewModelProvider implements Factory<EmailVerificationViewModel> {
  private final Provider<Retrofit> componentProvider;

  private final Provider<UserPrefs> dataSourceProvider;

  private final Provider<RemoteConfig> repositoryProvider;

  /**
   * Used only in get, after construction; the constructor never receives this value.
   */
  private final Provider<TranslationManager> injectorProvider;

  public SessionViewModelProvider(Provider<Retrofit> componentProvider,
      Provider<UserPrefs> dataSourceProvider, Provider<RemoteConfig> repositoryProvider,
      Provider<TranslationManager> injectorProvider) {
    this.componentProvider = componentProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.injectorProvider = injectorProvider;
  }

  public static SessionViewModelProvider create(Provider<Retrofit> componentProvider,
      Provider<UserPrefs> dataSourceProvider, Provider<RemoteConfig> repositoryProvider,
      Provider<TranslationManager> injectorProvider) {
    return new SessionViewModelProvider(componentProvider, dataSourceProvider, repositoryProvider, injectorProvider);
  }

  public static EmailVerificationViewModel newInstance(Retrofit component,
      UserPrefs dataSource, RemoteConfig repository) {
    return new EmailVerificationViewModel(component, dataSource, repository);
  }

  @Override
  public EmailVerificationViewModel get() {
    // Each call reads every provider again, so each result holds whatever the providers return at
    // that moment.
    EmailVerificationViewModel instance = newInstance(componentProvider.get(), dataSourceProvider.get(), repositoryProvider.get());
    SessionViewModelInjector.injectSession(instance, injectorProvider.get());
    return instance;
  }
}
