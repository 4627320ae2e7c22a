package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.lifecycle.ViewModel;

import app.common.Singleton;

import app.repository.PhotoRepository;

import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import java.util.concurrent.TimeUnit;

/**
 * Step navigation driven by a CameraPayload. setCameraPayload must run before anything that counts
 * steps, because getStepCount dereferences payload.
 */
public class ExerciseCameraViewModel extends ViewModel implements ExerciseSessionController {
  private final Context context;

  private int stepIndex;

  private PlaybackState state;

  private MediaPlayer mediaPlayer;

  private final PhotoRepository repository;

  private boolean transitioning;

  private CameraPayload payload;

  private final PublishSubject<NavigationState> navigationSubject = PublishSubject.create();

  private final PublishSubject<Integer> stepSubject = PublishSubject.create();

  private final CompositeDisposable disposables = new CompositeDisposable();

  ExerciseCameraViewModel(Context context, MediaPlayer mediaPlayer, PhotoRepository         repository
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
    // Example with 4 steps: index 0 gives ONLY_NEXT, 1 and 2 give HAS_BOTH, and 3 gives
    // ONLY_BACK_DONE. A single step gives DONE.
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
  private void playFirstStep() {
  }

  private void playMiddleStep() {
  }

  private void playLastStep() {
  }

  /* ================= Public API ================= */
  public int getStepCount() {
    return payload.getNumOfSteps();
  }

  public void setTransitioning(boolean value) {
    this.transitioning = value;
  }

  @Override
  public void playExercise(Exercise exercise) {
    throw new RuntimeException("Wrong ViewModel. Should use ExerciseViewModel instead.");
  }

  /**
   * Get current step position
   */
  @Override
  public int getCurrentIndex() {
    return stepIndex;
  }

  /**
   * Moves to the previous step, if any. Returns true only when it is one of the regular steps
   */
  @Override
  public boolean stepBack() {
    // At step 0 the index stays and false is returned. Otherwise it moves back one and returns
    // true.
    int prevStep = stepIndex - 1;
    if (prevStep >= 0 && prevStep < payload.getNumOfSteps()) {
      seekTo(prevStep);
      return true;
    } else if (prevStep >= payload.getNumOfSteps() && prevStep < getStepCount()) {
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
    // stepIndex itself is not changed here. isTransitioning reports true until resumeAfterDelay
    // re-sends the current index.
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
    // Going back to IDLE lets a later seekTo pass its state checks again.
    this.state = PlaybackState.IDLE;
    mediaPlayer.stop();
    mediaPlayer.reset();
  }

  @Override
  public Observable<Integer> observeProgress() {
    return stepSubject;
  }

  /* Moves to the given step and broadcasts it */
  @Override
  public void seekTo(int position) {
    if (position == 0 && this.stepIndex == 0 && state != PlaybackState.PREPARING &&
      state != PlaybackState.PLAYING_START) {
      playFirstStep();
    }
    // prepare for intro playback
    if (position == 0 && state != PlaybackState.PREPARING &&
      state != PlaybackState.PLAYING_START) {
      playFirstStep();
    }
    // prepare for end playback
    else if (position == getStepCount() - 1 && state != PlaybackState.PREPARING &&
      state != PlaybackState.PLAYING_END) {
      playLastStep();
    }
    // prepare for middle step playback
    else if (position > 0 && position < getStepCount() - 1 &&
      state != PlaybackState.PREPARING && state != PlaybackState.PLAYING_BACKGROUND) {
      playMiddleStep();
    }
    // update and broadcast new step position
    this.stepIndex = position;
    emitNavigationState();
    this.stepSubject.onNext(this.stepIndex);
  }

  /**
   * Whether the current step is an assembly step; never the case here
   */
  @Override
  public boolean isAssemblyStep() {
    return false;
  }

  /**
   * Moves to the next step, if any. Returns true only when it is one of the regular steps
   */
  @Override
  public boolean stepForward() {
    int nextStep = stepIndex + 1;
    if (nextStep >= 0 && nextStep < payload.getNumOfSteps()) {
      seekTo(nextStep);
      return true;
    } else if (nextStep >= payload.getNumOfSteps() && nextStep < getStepCount()) {
      seekTo(nextStep);
    }
    return false;
  }

  @Override
  public void setCameraPayload(CameraPayload payload) {
    this.payload = payload;
  }

  @Override
  public Observable<NavigationState> observeNavigationState() {
    // computeNavigationState runs when this method is called, so the payload must already be set.
    return Observable.just(computeNavigationState())
      .mergeWith(navigationSubject);
  }

  /**
   * Id of the SD card of the current exercise
   */
  @Override
  public int getSdCardId() {
    throw new RuntimeException("Wrong ViewModel. Should use ExerciseViewModel instead.");
  }

  /**
   * Get the current sdCard item
   */
  @Override
  public SdCardItem getSdCardItem() {
    throw new RuntimeException("Wrong ViewModel. Should use ExerciseViewModel instead.");
  }

  @Override
  protected void onCleared() {
    disposables.clear();
    // mediaPlayer is null afterwards, so stopExercise must not run after onCleared.
    mediaPlayer.release();
    mediaPlayer = null;
    super.onCleared();
  }
}
