package app.viewmodel;

import V3.d_2;

import android.content.Context;

import app.repository.ApiRepository;
import app.repository.LanguageRepository;

import w4.a_2;

/**
 * Builds an AccountViewModel from the three held sources. Nothing is cached, so every get() call
 * returns a new view model.
 */
public final class ExtraServiceFactory implements d_2<AccountViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiRepository> configProvider;

  private final a_2<LanguageRepository> progressStoreProvider;

  public ExtraServiceFactory(a_2<Context> contextProvider,
      a_2<ApiRepository> configProvider,
      a_2<LanguageRepository> progressStoreProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.progressStoreProvider = progressStoreProvider;
  }

  public static ExtraServiceFactory create(a_2<Context> contextProvider,
      a_2<ApiRepository> configProvider,
      a_2<LanguageRepository> progressStoreProvider) {
    return new ExtraServiceFactory(contextProvider, configProvider, progressStoreProvider);
  }

  public static AccountViewModel newInstance(Context context, ApiRepository configRepository,
      LanguageRepository progressRepository) {
    return new AccountViewModel(context, configRepository, progressRepository);
  }

  @Override
  public AccountViewModel get() {
    // Each source's get() runs on every call, in constructor order: context, ApiRepository, then
    // LanguageRepository.
    return newInstance(contextProvider.get(), configProvider.get(), progressStoreProvider.get());
  }
}
