/*
 * Binds a WelcomeActivity to its layout. The constructor stores the background video view and four
 * buttons in the activity's fields and sends debounced clicks on those buttons to the activity's
 * handlers. Each button's view is also kept in this class, because unbind must remove its click
 * listener after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as already cleared.
   */
  private WelcomeActivity target;

  /**
   * One saved view per button, kept only so unbind can remove its click listener.
   */
  private View alreadyHaveAccountView;

  private View languageView;

  private View haveSsView;

  private View noSsView;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The video view is stored without a listener, so nothing here starts or controls playback.
    target.videoBackground = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'videoBackground'", VideoView.class);
    // Each button follows the same steps: find the view, cast it for the field, keep it for
    // unbind, then attach a click listener.
    view = Utils.findRequiredView(source, R.id.btn_already_have_account, "field 'alreadyHaveAccountButton' and method 'onHaveAccountClicked'");
    target.alreadyHaveAccountButton = Utils.castView(view, R.id.btn_already_have_account, "field 'alreadyHaveAccountButton'", TextView.class);
    alreadyHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lang_selection, "field 'languageButton' and method 'onLanguageClicked'");
    // The language button is cast to a plain Button, while the two buttons below are cast to
    // ShadowButton. A layout that changes these types fails at the cast.
    target.languageButton = Utils.castView(view, R.id.btn_lang_selection, "field 'languageButton'", Button.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClicked();
      }
    });
    // The ids btn_have_ss and btn_dont_have_ss route to onHaveProjectorClicked and
    // onNoProjectorClicked, so the handler names differ from the field and id names.
    view = Utils.findRequiredView(source, R.id.btn_have_ss, "field 'haveSsButton' and method 'onHaveProjectorClicked'");
    target.haveSsButton = Utils.castView(view, R.id.btn_have_ss, "field 'haveSsButton'", ShadowButton.class);
    haveSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveProjectorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dont_have_ss, "field 'noSsButton' and method 'onNoProjectorClicked'");
    target.noSsButton = Utils.castView(view, R.id.btn_dont_have_ss, "field 'noSsButton'", ShadowButton.class);
    noSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoProjectorClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call fails at the check above.
    this.target = null;

    target.videoBackground = null;
    target.alreadyHaveAccountButton = null;
    target.languageButton = null;
    target.haveSsButton = null;
    target.noSsButton = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    alreadyHaveAccountView.setOnClickListener(null);
    alreadyHaveAccountView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    haveSsView.setOnClickListener(null);
    haveSsView = null;
    noSsView.setOnClickListener(null);
    noSsView = null;
  }
}
