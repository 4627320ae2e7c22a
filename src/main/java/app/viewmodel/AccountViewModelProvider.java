package app.viewmodel;

import D5.D_2;

import V3.d_2;

import app.common.RemoteConfig;
import app.repository.LanguageRepository;
import app.repository.PhotoRepository;
import app.repository.TranslationManager;
import app.repository.UserPrefs;

import w4.a_2;

/**
 * Builds a new AccountViewModel2 on each get(). dataStore and validator are not constructor
 * arguments; they are set right after construction.
 */
public final class AccountViewModelProvider implements d_2<AccountViewModel2> {
  private final a_2<D_2> componentProvider;

  private final a_2<LanguageRepository> userProvider;

  private final a_2<UserPrefs> contextProvider;

  private final a_2<PhotoRepository> accountProvider;

  private final a_2<TranslationManager> injectorProvider;

  private final a_2<RemoteConfig> validatorProvider;

  public AccountViewModelProvider(a_2<D_2> componentProvider,
      a_2<LanguageRepository> userProvider, a_2<UserPrefs> contextProvider,
      a_2<PhotoRepository> accountProvider, a_2<TranslationManager> injectorProvider,
      a_2<RemoteConfig> validatorProvider) {
    this.componentProvider = componentProvider;
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.injectorProvider = injectorProvider;
    this.validatorProvider = validatorProvider;
  }

  public static AccountViewModelProvider create(a_2<D_2> componentProvider,
      a_2<LanguageRepository> userProvider, a_2<UserPrefs> contextProvider,
      a_2<PhotoRepository> accountProvider, a_2<TranslationManager> injectorProvider,
      a_2<RemoteConfig> validatorProvider) {
    return new AccountViewModelProvider(componentProvider, userProvider, contextProvider, accountProvider, injectorProvider, validatorProvider);
  }

  /**
   * An instance made only through newInstance has null dataStore and validator. submitAccount and
   * both dialogs need them.
   */
  public static AccountViewModel2 newInstance(D_2 component,
      LanguageRepository userSession, UserPrefs context, PhotoRepository accountService) {
    return new AccountViewModel2(component, userSession, context, accountService);
  }

  @Override
  public AccountViewModel2 get() {
    AccountViewModel2 instance = newInstance(componentProvider.get(), userProvider.get(), contextProvider.get(), accountProvider.get());
    // Injection follows construction, so the constructor's loadAccount call always runs before
    // these fields are set.
    AccountViewModelInjector.injectDataStore(instance, injectorProvider.get());
    AccountViewModelInjector.injectValidator(instance, validatorProvider.get());
    return instance;
  }
}
