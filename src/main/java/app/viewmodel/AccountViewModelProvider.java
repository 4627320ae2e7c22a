/*
 * Builds AccountViewModel2 instances for Dagger: get pulls one value from each of six providers,
 * passes four of them to the constructor and then sets dataStore and validator through
 * AccountViewModelInjector. The static newInstance only runs the constructor, so an instance made
 * through it alone still has both injected fields null.
 */
package app.viewmodel;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import app.common.RemoteConfig;
import app.repository.LanguageRepository;
import app.repository.PhotoRepository;
import app.repository.TranslationManager;
import app.repository.UserPrefs;

import javax.inject.Provider;

public final class AccountViewModelProvider implements Factory<AccountViewModel2> {
  private final Provider<Retrofit> componentProvider;

  private final Provider<LanguageRepository> userProvider;

  private final Provider<UserPrefs> contextProvider;

  private final Provider<PhotoRepository> accountProvider;

  /**
   * Supplies the TranslationManager that becomes the view model's dataStore field rather than a
   * constructor argument.
   */
  private final Provider<TranslationManager> injectorProvider;

  private final Provider<RemoteConfig> validatorProvider;

  public AccountViewModelProvider(Provider<Retrofit> componentProvider,
      Provider<LanguageRepository> userProvider, Provider<UserPrefs> contextProvider,
      Provider<PhotoRepository> accountProvider, Provider<TranslationManager> injectorProvider,
      Provider<RemoteConfig> validatorProvider) {
    this.componentProvider = componentProvider;
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.injectorProvider = injectorProvider;
    this.validatorProvider = validatorProvider;
  }

  public static AccountViewModelProvider create(Provider<Retrofit> componentProvider,
      Provider<LanguageRepository> userProvider, Provider<UserPrefs> contextProvider,
      Provider<PhotoRepository> accountProvider, Provider<TranslationManager> injectorProvider,
      Provider<RemoteConfig> validatorProvider) {
    return new AccountViewModelProvider(componentProvider, userProvider, contextProvider, accountProvider, injectorProvider, validatorProvider);
  }

  /**
   * Constructor-only path; the RemoteConfig and TranslationManager providers are not used here.
   */
  public static AccountViewModel2 newInstance(Retrofit component,
      LanguageRepository userSession, UserPrefs context, PhotoRepository accountService) {
    return new AccountViewModel2(component, userSession, context, accountService);
  }

  @Override
  public AccountViewModel2 get() {
    // Injection has to come after construction, and the constructor has already run loadAccount by
    // then, so that step does not depend on the injected fields.
    AccountViewModel2 instance = newInstance(componentProvider.get(), userProvider.get(), contextProvider.get(), accountProvider.get());
    AccountViewModelInjector.injectDataStore(instance, injectorProvider.get());
    AccountViewModelInjector.injectValidator(instance, validatorProvider.get());
    return instance;
  }
}
