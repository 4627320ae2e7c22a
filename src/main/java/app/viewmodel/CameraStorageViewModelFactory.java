package app.viewmodel;

import V3.d_2;

import app.repository.SdCardDownloader;

import w4.a_2;

public final class CameraStorageViewModelFactory implements d_2<CameraStorageViewModel> {
  private final a_2<SdCardDownloader> repositoryProvider;

  public CameraStorageViewModelFactory(a_2<SdCardDownloader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CameraStorageViewModelFactory create(a_2<SdCardDownloader> repositoryProvider) {
    return new CameraStorageViewModelFactory(repositoryProvider);
  }

  /**
   * Builds one directly from a repository without a provider.
   */
  public static CameraStorageViewModel newInstance(SdCardDownloader repository) {
    return new CameraStorageViewModel(repository);
  }

  /**
   * Reads the provider on every call, so each get() returns a new CameraStorageViewModel.
   */
  @Override
  public CameraStorageViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
