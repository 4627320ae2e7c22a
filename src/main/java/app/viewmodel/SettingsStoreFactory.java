package app.viewmodel;

import V3.d_2;

import app.repository.SdCardDownloader;

import w4.a_2;

public final class SettingsStoreFactory implements d_2<SdCardViewModel> {
  private final a_2<SdCardDownloader> repositoryProvider;

  public SettingsStoreFactory(a_2<SdCardDownloader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SettingsStoreFactory create(a_2<SdCardDownloader> repositoryProvider) {
    return new SettingsStoreFactory(repositoryProvider);
  }

  /**
   * Builds one directly from a repository, without a provider.
   */
  public static SdCardViewModel newInstance(SdCardDownloader repository) {
    return new SdCardViewModel(repository);
  }

  /**
   * Each call reads the provider again and builds a new SdCardViewModel; nothing is cached here.
   */
  @Override
  public SdCardViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
