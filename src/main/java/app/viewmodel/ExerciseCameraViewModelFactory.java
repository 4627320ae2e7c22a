/*
 * Builds ExerciseCameraViewModel instances for dependency injection. get() asks each of the three
 * providers for a value and passes them to newInstance in context, player, repository order.
 * newInstance calls the view model's package-private constructor, so code outside this package can
 * build one only through this factory.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;
import android.media.MediaPlayer;

import app.repository.PhotoRepository;

import javax.inject.Provider;

public final class ExerciseCameraViewModelFactory implements Factory<ExerciseCameraViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaPlayer> playerProvider;

  private final Provider<PhotoRepository> repositoryProvider;

  public ExerciseCameraViewModelFactory(Provider<Context> contextProvider,
      Provider<MediaPlayer> playerProvider, Provider<PhotoRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExerciseCameraViewModelFactory create(Provider<Context> contextProvider,
      Provider<MediaPlayer> playerProvider, Provider<PhotoRepository> repositoryProvider) {
    return new ExerciseCameraViewModelFactory(contextProvider, playerProvider, repositoryProvider);
  }

  public static ExerciseCameraViewModel newInstance(Context context, MediaPlayer mediaPlayer,
      PhotoRepository repository) {
    return new ExerciseCameraViewModel(context, mediaPlayer, repository);
  }

  @Override
  public ExerciseCameraViewModel get() {
    // Each call creates a new view model with the player just requested. The view model releases
    // that player in onCleared, so one player must not be handed to two instances.
    return newInstance(contextProvider.get(), playerProvider.get(), repositoryProvider.get());
  }
}
