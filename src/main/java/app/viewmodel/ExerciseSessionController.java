package app.viewmodel;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import app.common.Singleton;

/**
 * Controller for exercise playback.
 */
public interface ExerciseSessionController {

  // Playback state enumeration
  enum PlaybackState {
    IDLE,
    PLAYING_START,
    PLAYING_BACKGROUND,
    PLAYING_END,
    /**
     * PREPARING is declared last; adding constants before it shifts every later ordinal() value.
     */
    PREPARING
  }

  // Navigation state enumeration
  enum NavigationState {
    HAS_BOTH,
    ONLY_BACK_DONE,
    ONLY_NEXT,
    /**
     * The trailing comma after DONE is allowed in Java and adds no constant.
     */
    DONE,
  }

  /**
   * Start playing an exercise
   * @param exercise The exercise to play
   */
  void playExercise(Exercise exercise);

  /**
   * Whether the current step is one of the assembly steps
   */
  boolean isAssemblyStep();

  /**
   * Stop the current playback
   */
  void stopExercise();

  /**
   * Observe playback progress updates
   */
  Observable<Integer> observeProgress();

  /**
   * Observe navigation state
   */
  Observable<NavigationState> observeNavigationState();

  /**
   * Shows the previous step for a moment, then the current one again
   */
  Single<Singleton> replayPreviousStep();

  /**
   * Moves to the previous step, if any
   */
  boolean stepBack();

  /**
   * Whether a delayed step transition is in progress
   */
  boolean isTransitioning();

  int getCurrentIndex();

  /**
   * Seek to specific position in current exercise
   * @param position Position in exercise sequence
   */
  void seekTo(int position);

  boolean stepForward();

  SdCardItem getSdCardItem();

  void setCameraPayload(CameraPayload cameraPayload);

  int getSdCardId();
}
