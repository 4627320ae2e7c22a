/*
 * Dagger factory for LanguageViewModel: get takes one LanguageRepository from its provider and
 * passes it to the constructor through newInstance. No fields are set after construction, so
 * newInstance alone yields a complete instance.
 */
package app.viewmodel;

import dagger.internal.Factory;

import app.repository.LanguageRepository;

import javax.inject.Provider;

public final class LanguageViewModelProvider implements Factory<LanguageViewModel> {
  private final Provider<LanguageRepository> languageRepositoryProvider;

  public LanguageViewModelProvider(Provider<LanguageRepository> languageRepositoryProvider) {
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  public static LanguageViewModelProvider create(
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new LanguageViewModelProvider(languageRepositoryProvider);
  }

  public static LanguageViewModel newInstance(LanguageRepository languageRepository) {
    return new LanguageViewModel(languageRepository);
  }

  @Override
  public LanguageViewModel get() {
    return newInstance(languageRepositoryProvider.get());
  }
}
