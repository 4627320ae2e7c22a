package app.viewmodel;

import D5.D_2;

import V3.d_2;

import app.common.RemoteConfig;

import app.repository.TranslationManager;
import app.repository.UserPrefs;

import w4.a_2;

/**
 * Builds a new EmailVerificationViewModel on each get(). The TranslationManager is not a
 * constructor argument; SessionViewModelInjector sets it afterwards.
 */
public final class SessionViewModelProvider implements d_2<EmailVerificationViewModel> {
  private final a_2<D_2> componentProvider;

  private final a_2<UserPrefs> dataSourceProvider;

  private final a_2<RemoteConfig> repositoryProvider;

  private final a_2<TranslationManager> injectorProvider;

  public SessionViewModelProvider(a_2<D_2> componentProvider,
      a_2<UserPrefs> dataSourceProvider, a_2<RemoteConfig> repositoryProvider,
      a_2<TranslationManager> injectorProvider) {
    this.componentProvider = componentProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.injectorProvider = injectorProvider;
  }

  public static SessionViewModelProvider create(a_2<D_2> componentProvider,
      a_2<UserPrefs> dataSourceProvider, a_2<RemoteConfig> repositoryProvider,
      a_2<TranslationManager> injectorProvider) {
    return new SessionViewModelProvider(componentProvider, dataSourceProvider, repositoryProvider, injectorProvider);
  }

  /**
   * An instance made through newInstance alone has no localizer, because only get() injects it.
   */
  public static EmailVerificationViewModel newInstance(D_2 component,
      UserPrefs dataSource, RemoteConfig repository) {
    return new EmailVerificationViewModel(component, dataSource, repository);
  }

  @Override
  public EmailVerificationViewModel get() {
    EmailVerificationViewModel instance = newInstance(componentProvider.get(), dataSourceProvider.get(), repositoryProvider.get());
    // Runs after construction, so the constructor cannot rely on localizer being set.
    SessionViewModelInjector.injectSession(instance, injectorProvider.get());
    return instance;
  }
}
