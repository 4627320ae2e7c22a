/*
 * Supplies CameraStorageViewModel instances for dagger, building a new one from the
 * SdCardDownloader provider on each get() call, so each instance starts its own progress
 * subscription.
 */
package app.viewmodel;

import dagger.internal.Factory;

import app.repository.SdCardDownloader;

import javax.inject.Provider;

public final class CameraStorageViewModelFactory implements Factory<CameraStorageViewModel> {
  private final Provider<SdCardDownloader> repositoryProvider;

  public CameraStorageViewModelFactory(Provider<SdCardDownloader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CameraStorageViewModelFactory create(Provider<SdCardDownloader> repositoryProvider) {
    return new CameraStorageViewModelFactory(repositoryProvider);
  }

  /**
   * Creates the view model directly; its constructor subscribes to progress at once.
   */
  public static CameraStorageViewModel newInstance(SdCardDownloader repository) {
    return new CameraStorageViewModel(repository);
  }

  @Override
  public CameraStorageViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
