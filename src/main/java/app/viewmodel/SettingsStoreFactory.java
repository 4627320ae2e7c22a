/*
 * Supplies SdCardViewModel instances for dagger, building a new one from the SdCardDownloader
 * provider on each get() call; the static newInstance builds one from a given repository.
 */
package app.viewmodel;

import dagger.internal.Factory;

import app.repository.SdCardDownloader;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<SdCardViewModel> {
  private final Provider<SdCardDownloader> repositoryProvider;

  public SettingsStoreFactory(Provider<SdCardDownloader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SettingsStoreFactory create(Provider<SdCardDownloader> repositoryProvider) {
    return new SettingsStoreFactory(repositoryProvider);
  }

  public static SdCardViewModel newInstance(SdCardDownloader repository) {
    return new SdCardViewModel(repository);
  }

  @Override
  public SdCardViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
