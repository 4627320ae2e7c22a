package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.lifecycle.ViewModel;

import app.common.FileUtils;
import app.common.SdCardPaths;
import app.common.Singleton;

import app.repository.PhotoRepository;

import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Plays per-step audio for one SD card exercise. playExercise must supply an SD card item before
 * step navigation, because stepBack, stepForward and isAssemblyStep dereference sdCardItem.
 */
public class ExerciseViewModel extends ViewModel implements ExerciseSessionController {
  private final Context context;

  private int sdCardId;

  private int stepIndex;

  private PlaybackState state;

  private MediaPlayer mediaPlayer;

  private final PhotoRepository repository;

  private SdCardItem sdCardItem;

  private boolean transitioning;

  private final PublishSubject<NavigationState> navigationSubject = PublishSubject.create();

  private final PublishSubject<Integer> stepSubject = PublishSubject.create();

  private final CompositeDisposable disposables = new CompositeDisposable();

  ExerciseViewModel(Context context, MediaPlayer mediaPlayer, PhotoRepository         repository
      ) {
    this.transitioning = false;
    this.mediaPlayer = mediaPlayer;
    this.context = context;
    this.state = PlaybackState.IDLE;
    this.repository = repository;
  }

  /* ================= Navigation helpers ================= */
  private void emitNavigationState() {
    navigationSubject.onNext(computeNavigationState());
  }

  private NavigationState computeNavigationState() {
    // With no item loaded the count is 0, so index 0 falls through to ONLY_NEXT.
    if (this.stepIndex == 0 && getStepCount() == 1) {
      return NavigationState.DONE;
    }
    if (this.stepIndex == 0) {
      return NavigationState.ONLY_NEXT;
    }
    if (this.stepIndex == getStepCount() - 1) {
      return NavigationState.ONLY_BACK_DONE;
    }
    return NavigationState.HAS_BOTH;
  }

  /* ================= Playback helpers ================= */
  private void prepareIntroTrack() {
    try {
      // stopExercise resets the player, returning it to the idle state that setDataSource
      // requires.
      if (mediaPlayer.isPlaying()) {
        stopExercise();
      }
      final File storageDir = FileUtils.getExternalStorageDir(context);
      if (storageDir == null) {
        return;
      }
      final String storageRoot = storageDir.getPath();
      String url = SdCardPaths.getAudioStartPath(storageRoot, sdCardId, sdCardItem);
      // With no start track nothing changes: state keeps its value and the current listeners stay.
      if (url == null) {
        return;
      }
      mediaPlayer.setDataSource(url);
      mediaPlayer.setLooping(false);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnPreparedListener(this::startIntroPlayback);
      mediaPlayer.setOnCompletionListener(this::finishPlayback);
      // Set before prepareAsync so that seekTo starts no new preparation until the prepared
      // callback moves state on.
      state = PlaybackState.PREPARING;
      mediaPlayer.prepareAsync();
    } catch (IOException | IllegalStateException e) {
      e.printStackTrace();
    }
  }

  private void prepareEndTrack() {
    try {
      if (mediaPlayer.isPlaying()) {
        stopExercise();
      }
      final File storageDir = FileUtils.getExternalStorageDir(context);
      if (storageDir == null) {
        return;
      }
      final String storageRoot = storageDir.getPath();
      String url = SdCardPaths.getAudioEndPath(storageRoot, sdCardId, sdCardItem);
      if (url == null) {
        return;
      }
      mediaPlayer.setDataSource(url);
      mediaPlayer.setLooping(false);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnPreparedListener(this::startEndPlayback);
      mediaPlayer.setOnCompletionListener(this::onEndCompletion);
      state = PlaybackState.PREPARING;
      mediaPlayer.prepareAsync();
    } catch (IOException | IllegalStateException e) {
      e.printStackTrace();
    }
  }

  private void prepareBackgroundTrack() {
    try {
      if (mediaPlayer.isPlaying()) {
        stopExercise();
      }
      final String url;
      // With no external storage directory the url stays null and nothing plays.
      if (FileUtils.getExternalStorageDir(context) != null) {
        url = SdCardPaths.getBackgroundAudioPath(FileUtils.getExternalStorageDir(context).getPath(),
          sdCardId, sdCardItem);
      } else {
        url = null;
      }

      if (url == null) {
        return;
      }
      mediaPlayer.setDataSource(url);
      mediaPlayer.setLooping(true);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      // No completion listener is set here. The track loops until it is stopped.
      mediaPlayer.setOnPreparedListener(this::startBackgroundPlayback);
      state = PlaybackState.PREPARING;
      mediaPlayer.prepareAsync();
    } catch (IOException | IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /* ================= Playback callbacks ================= */
  private void startIntroPlayback(MediaPlayer mp) {
    state = PlaybackState.PLAYING_START;
    mediaPlayer.start();
  }

  private void startEndPlayback(MediaPlayer mp) {
    state = PlaybackState.PLAYING_END;
    mediaPlayer.start();
  }

  private void onEndCompletion(MediaPlayer mp) {
    // After the end track, nothing else is prepared and the player stays idle.
    stopExercise();
    mediaPlayer.setOnCompletionListener(null);
  }

  private void startBackgroundPlayback(MediaPlayer mp) {
    state = PlaybackState.PLAYING_BACKGROUND;
    mediaPlayer.start();
  }

  private void finishPlayback(MediaPlayer mp) {
    stopExercise();
    // When the intro finishes, the looping background track takes over.
    prepareBackgroundTrack();
    mediaPlayer.setOnCompletionListener(null);
  }

  /* ================= Public API ================= */
  public int getStepCount() {
    if (sdCardItem == null) {
      return 0;
    } else {
      // Regular steps come first, then assembly steps. Example: 5 regular plus 2 assembly gives 7
      // steps, with indices 0–4 regular and 5–6 assembly.
      return sdCardItem.getNumOfSteps() + sdCardItem.getAssemblySteps().size();
    }
  }

  public void setTransitioning(boolean value) {
    this.transitioning = value;
  }

  @Override
  public void playExercise(Exercise item) {

    // A null item or a null SD card leaves the previous id and item in place.
    if (item != null && item.getSdCard() != null) {
      sdCardId = item.getSdCard().getId();
      sdCardItem = item.getSdCard().getSdCardItemById(item.getExerciseId());
    }
  }

  /**
   * Get current step position
   */
  @Override
  public int getCurrentIndex() {
    return stepIndex;
  }

  /**
   * Moves to the previous step, if any. Returns true only when it leaves one of the regular steps
   */
  @Override
  public boolean stepBack() {
    int prevStep = stepIndex - 1;
    // Example with 5 regular and 2 assembly steps: from 3 it moves to 2 and returns true. From 5
    // or 6 it moves to 4 or 5 but returns false, as the projector stayed on 4. At 0 it stays.
    if (prevStep >= 0 && stepIndex < sdCardItem.getNumOfSteps()) {
      seekTo(prevStep);
      return true;
    } else if (prevStep >= 0 && prevStep < getStepCount()) {
      seekTo(prevStep);
    }
    return false;
  }

  /**
   * Whether a delayed step transition is in progress
   */
  @Override
  public boolean isTransitioning() {
    return transitioning;
  }

  @Override
  public Single<Singleton> replayPreviousStep() {
    // nothing to go back to on the first step
    if (this.stepIndex == 0) {
      return Single.just(Singleton.INSTANCE);
    }
    // stepIndex is unchanged. isTransitioning stays true until resumeAfterDelay re-sends the current
    // index one second later.
    setTransitioning(true);
    // show the previous step now and return to the current one after a second
    this.stepSubject.onNext(this.stepIndex - 1);
    return Single.just(Singleton.INSTANCE)
      .delay(1L, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map(this::resumeAfterDelay);
  }

  private Singleton resumeAfterDelay(Singleton v) throws Exception {
    setTransitioning(false);
    stepSubject.onNext(stepIndex);
    return v;
  }

  @Override
  public void stopExercise() {
    this.state = PlaybackState.IDLE;
    mediaPlayer.stop();
    mediaPlayer.reset();
  }

  @Override
  public Observable<Integer> observeProgress() {
    return stepSubject;
  }

  /* Moves to the given step and starts the matching audio track */
  @Override
  public void seekTo(int position) {
    if (position == 0 && this.stepIndex == 0 && state != PlaybackState.PREPARING &&
      state != PlaybackState.PLAYING_START) {
      prepareIntroTrack();
    }
    // prepare for intro playback
    if (position == 0 && state != PlaybackState.PREPARING &&
      state != PlaybackState.PLAYING_START) {
      prepareIntroTrack();
    }
    // prepare for end playback
    else if (position == getStepCount() - 1 && state != PlaybackState.PREPARING &&
      state != PlaybackState.PLAYING_END) {
      prepareEndTrack();
    }
    // prepare for background playback
    if (state != PlaybackState.PREPARING && state != PlaybackState.PLAYING_BACKGROUND) {
      prepareBackgroundTrack();
    }
    // update and broadcast new step position
    this.stepIndex = position;
    emitNavigationState();
    this.stepSubject.onNext(this.stepIndex);
  }

  /**
   * Whether the current step is one of the assembly steps
   */
  @Override
  public boolean isAssemblyStep() {
    // Reduces to numOfSteps <= stepIndex < getStepCount. With 5 regular and 2 assembly steps, only
    // indices 5 and 6 qualify.
    return (stepIndex < 0 || stepIndex >= sdCardItem.getNumOfSteps()) &&
      stepIndex >= sdCardItem.getNumOfSteps() && stepIndex < getStepCount();
  }

  /**
   * Moves to the next step, if any. Returns true only when it is one of the regular steps
   */
  @Override
  public boolean stepForward() {
    int nextStep = stepIndex + 1;
    // Same 5+2 example: from 3 to 4 returns true, and from 4 to 5 it moves but returns false. At 6
    // it stays and returns false.
    if (nextStep >= 0 && nextStep < sdCardItem.getNumOfSteps()) {
      seekTo(nextStep);
      return true;
    } else if (nextStep >= sdCardItem.getNumOfSteps() && nextStep < getStepCount()) {
      seekTo(nextStep);
    }
    return false;
  }

  @Override
  public void setCameraPayload(CameraPayload item) {
    throw new RuntimeException("Wrong ViewModel. Should use ExerciseCameraViewModel instead.");
  }

  @Override
  public Observable<NavigationState> observeNavigationState() {
    return Observable.just(computeNavigationState())
      .mergeWith(navigationSubject);
  }

  /**
   * Id of the SD card of the current exercise
   */
  @Override
  public int getSdCardId() {
    return sdCardId;
  }

  /**
   * Get the current sdCard item
   */
  @Override
  public SdCardItem getSdCardItem() {
    return sdCardItem;
  }

  @Override
  protected void onCleared() {
    disposables.clear();
    // mediaPlayer is null afterwards, so no playback method may run after onCleared.
    mediaPlayer.release();
    mediaPlayer = null;
    super.onCleared();
  }
}
