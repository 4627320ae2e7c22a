package app.viewmodel;

import V3.d_2;

import app.repository.LanguageRepository;

import w4.a_2;

/**
 * A new LanguageViewModel on each get(), with the repository fetched from
 * languageRepositoryProvider every time.
 */
public final class LanguageViewModelProvider implements d_2<LanguageViewModel> {
  private final a_2<LanguageRepository> languageRepositoryProvider;

  public LanguageViewModelProvider(a_2<LanguageRepository> languageRepositoryProvider) {
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  public static LanguageViewModelProvider create(
      a_2<LanguageRepository> languageRepositoryProvider) {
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
