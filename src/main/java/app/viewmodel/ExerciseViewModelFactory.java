package app.viewmodel;

import V3.d_2;

import android.content.Context;
import android.media.MediaPlayer;

import app.repository.PhotoRepository;

import w4.a_2;

/**
 * Builds ExerciseViewModel. Its constructor is package-private, so outside this package instances
 * come from here or from newInstance.
 */
public final class ExerciseViewModelFactory implements d_2<ExerciseViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<MediaPlayer> playerProvider;

  private final a_2<PhotoRepository> repositoryProvider;

  public ExerciseViewModelFactory(a_2<Context> contextProvider, a_2<MediaPlayer> playerProvider,
      a_2<PhotoRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExerciseViewModelFactory create(a_2<Context> contextProvider,
      a_2<MediaPlayer> playerProvider, a_2<PhotoRepository> repositoryProvider) {
    return new ExerciseViewModelFactory(contextProvider, playerProvider, repositoryProvider);
  }

  public static ExerciseViewModel newInstance(Context context, MediaPlayer mediaPlayer,
      PhotoRepository repository) {
    return new ExerciseViewModel(context, mediaPlayer, repository);
  }

  @Override
  public ExerciseViewModel get() {
    // Each call builds a new view model that releases its MediaPlayer when cleared. A player
    // shared by two view models would be released by whichever clears first.
    return newInstance(contextProvider.get(), playerProvider.get(), repositoryProvider.get());
  }
}
