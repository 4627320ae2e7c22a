package app.viewmodel;

import V3.d_2;

import android.content.Context;
import android.media.MediaPlayer;

import app.repository.PhotoRepository;

import w4.a_2;

/**
 * Builds ExerciseCameraViewModel. Its constructor is package-private, so code outside
 * app.viewmodel gets instances from here or from newInstance.
 */
public final class ExerciseCameraViewModelFactory implements d_2<ExerciseCameraViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<MediaPlayer> playerProvider;

  private final a_2<PhotoRepository> repositoryProvider;

  public ExerciseCameraViewModelFactory(a_2<Context> contextProvider,
      a_2<MediaPlayer> playerProvider, a_2<PhotoRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ExerciseCameraViewModelFactory create(a_2<Context> contextProvider,
      a_2<MediaPlayer> playerProvider, a_2<PhotoRepository> repositoryProvider) {
    return new ExerciseCameraViewModelFactory(contextProvider, playerProvider, repositoryProvider);
  }

  public static ExerciseCameraViewModel newInstance(Context context, MediaPlayer mediaPlayer,
      PhotoRepository repository) {
    return new ExerciseCameraViewModel(context, mediaPlayer, repository);
  }

  @Override
  public ExerciseCameraViewModel get() {
    // A new view model is built on every get(). Each one releases the MediaPlayer it receives in
    // onCleared.
    return newInstance(contextProvider.get(), playerProvider.get(), repositoryProvider.get());
  }
}
