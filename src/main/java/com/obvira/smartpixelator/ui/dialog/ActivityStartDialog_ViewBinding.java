/*
 * Connects the dialog's fields and click handlers to views found by id in the inflated layout. The
 * constructor looks up each view as required, so a missing id or a wrong view type throws with the
 * quoted field name. The three buttons get debouncing click listeners that call the matching
 * handler on the target. unbind clears every bound field and listener and marks the binding spent,
 * so a second call throws IllegalStateException.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class ActivityStartDialog_ViewBinding implements Unbinder {
  private ActivityStartDialog target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View closeButtonView;

  private View helpButtonView;

  private View startButtonView;

  public ActivityStartDialog_ViewBinding(ActivityStartDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'closeButton' and method 'onCloseButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.btn_close, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // close, help or start runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'helpButton' and method 'onHelpClick'");
    target.helpButton = Utils.castView(view, R.id.btn_help, "field 'helpButton'", Button.class);
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.quantitiesRV = Utils.findRequiredViewAsType(source, R.id.quantities_rv, "field 'quantitiesRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'startButton' and method 'onStartButtonClicked'");
    target.startButton = Utils.castView(view, R.id.btn_start, "field 'startButton'", Button.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartButtonClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_ble_title, "field 'titleTV'", TextView.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.viewKonfetti2 = Utils.findRequiredViewAsType(source, R.id.viewKonfetti2, "field 'viewKonfetti2'", KonfettiView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityStartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above instead of touching
    // the fields again.
    this.target = null;

    target.closeButton = null;
    target.helpButton = null;
    target.imageView = null;
    target.quantitiesRV = null;
    target.startButton = null;
    target.titleTV = null;
    target.viewKonfetti = null;
    target.viewKonfetti2 = null;
    target.backgroundImageView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
