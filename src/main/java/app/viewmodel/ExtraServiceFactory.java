/*
 * Supplies AccountViewModel instances for dependency injection. get() draws one value from each of
 * the three providers and passes them by position to newInstance, which calls the AccountViewModel
 * constructor.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import app.repository.ApiRepository;
import app.repository.LanguageRepository;

import javax.inject.Provider;

public final class ExtraServiceFactory implements Factory<AccountViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiRepository> configProvider;

  private final Provider<LanguageRepository> progressStoreProvider;

  /**
   * The field names do not match their types. By position, the ApiRepository provider feeds the
   * second constructor argument and the LanguageRepository provider feeds the third.
   */
  public ExtraServiceFactory(Provider<Context> contextProvider,
      Provider<ApiRepository> configProvider,
      Provider<LanguageRepository> progressStoreProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.progressStoreProvider = progressStoreProvider;
  }

  public static ExtraServiceFactory create(Provider<Context> contextProvider,
      Provider<ApiRepository> configProvider,
      Provider<LanguageRepository> progressStoreProvider) {
    return new ExtraServiceFactory(contextProvider, configProvider, progressStoreProvider);
  }

  public static AccountViewModel newInstance(Context context, ApiRepository configRepository,
      LanguageRepository progressRepository) {
    return new AccountViewModel(context, configRepository, progressRepository);
  }

  @Override
  public AccountViewModel get() {
    // This factory keeps no instance, so every get() call constructs a new AccountViewModel.
    return newInstance(contextProvider.get(), configProvider.get(), progressStoreProvider.get());
  }
}
