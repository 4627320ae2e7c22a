/*
 * Binds an ExerciseStepsActivity to its step navigation buttons, exercise image views, image
 * container, periscope view and volume slider. Clicks on back, next, replay, done and close are
 * forwarded to no-argument handlers on the activity. Four of the five clickable views are also
 * stored on the activity, while close is reached only through viewClose. unbind clears the nine
 * fields and the five listeners, and it can run only once.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.PeriscopeView;
import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public class ExerciseStepsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and that null is how a second unbind call is detected.
   */
  private ExerciseStepsActivity target;

  private View viewBack;

  private View viewNext;

  private View viewReplay;

  private View viewDone;

  private View viewClose;

  public ExerciseStepsActivity_ViewBinding(final ExerciseStepsActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the other screens, ib_back is also stored on the activity here as backButton, in
    // addition to getting its click handler.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'backButton' and method 'onBackClick'");
    target.backButton = Utils.b(view, R.id.ib_back, "field 'backButton'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_next, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = Utils.b(view, R.id.ib_next, "field 'nextButton'", ImageButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_replay, "field 'replayButton' and method 'onReplayClick'");
    target.replayButton = Utils.b(view, R.id.ib_replay, "field 'replayButton'", ImageButton.class);
    viewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayClick();
      }
    });
    target.exerciseImage = Utils.d(source, R.id.iv_exercise_image, "field 'exerciseImage'", PixelGridView.class);
    target.exerciseAnimationImage = Utils.d(source, R.id.iv_exercise_animation, "field 'exerciseAnimationImage'", ImageView.class);
    // exerciseContainer is a plain View, so the result of findRequiredView is assigned without any
    // type argument.
    target.exerciseContainer = Utils.findRequiredView(source, R.id.v_image_container, "field 'exerciseContainer'");
    view = Utils.findRequiredView(source, R.id.ib_done, "field 'doneButton' and method 'onDoneClick'");
    target.doneButton = Utils.b(view, R.id.ib_done, "field 'doneButton'", ImageButton.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
    target.periscopeView = Utils.d(source, R.id.periscope_view, "field 'periscopeView'", PeriscopeView.class);
    target.volumeSliderView = Utils.d(source, R.id.v_volume_slider, "field 'volumeSliderView'", VolumeSliderView.class);
    // Close is bound only for its click; viewClose is the binding's only handle on it.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseStepsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target right after the check makes a repeat unbind throw instead of working on
    // fields that are already null.
    this.target = null;

    target.backButton = null;
    target.nextButton = null;
    target.replayButton = null;
    target.exerciseImage = null;
    target.exerciseAnimationImage = null;
    target.exerciseContainer = null;
    target.doneButton = null;
    target.periscopeView = null;
    target.volumeSliderView = null;

    // Each listener captured target, so removing them releases the activity; each view field is
    // nulled right after its listener is removed.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
