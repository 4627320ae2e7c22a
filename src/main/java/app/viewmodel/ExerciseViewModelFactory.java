/*
 * Builds ExerciseViewModel instances for dependency injection. get() takes one value from each
 * provider and passes them in context, player, repository order to newInstance, which calls the
 * package-private constructor.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;
import android.media.MediaPlayer;

import app.repository.PhotoRepository;

import javax.inject.Provider;

public final class ExerciseViewModelFactory implements Factory<ExerciseViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaPlayer> playerProvider;

  private final Provider<PhotoRepository> repositoryProvider;

  public ExerciseViewModelFactory(Provider<Context> contextProvider, Provider<MediaPlayer> playerProvider,
      Provider<PhotoRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExerciseViewModelFactory create(Provider<Context> contextProvider,
      Provider<MediaPlayer> playerProvider, Provider<PhotoRepository> repositoryProvider) {
    return new ExerciseViewModelFactory(contextProvider, playerProvider, repositoryProvider);
  }

  public static ExerciseViewModel newInstance(Context context, MediaPlayer mediaPlayer,
      PhotoRepository repository) {
    return new ExerciseViewModel(context, mediaPlayer, repository);
  }

  @Override
  public ExerciseViewModel get() {
    // Each call returns a new view model with no SD card item, so getStepCount reports 0 until
    // playExercise sets one. The view model releases the player it receives when cleared, so that
    // player belongs to it alone.
    return newInstance(contextProvider.get(), playerProvider.get(), repositoryProvider.get());
  }
}
