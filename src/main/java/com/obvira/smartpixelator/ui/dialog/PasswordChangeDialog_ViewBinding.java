/*
 * Assigns PasswordChangeDialog's six view fields from source, including the container layout, and
 * sends save button clicks to onSaveClicked. unbind nulls those six fields and detaches the
 * listener, and may be called only once.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class PasswordChangeDialog_ViewBinding implements Unbinder {
  private PasswordChangeDialog target;

  /**
   * Kept so unbind detaches the listener from the same view it was set on.
   */
  private View saveButtonView;

  public PasswordChangeDialog_ViewBinding(final PasswordChangeDialog target, View source) {
    this.target = target;

    View view;
    target.container = c_2.d(source, R.id.ll_container_password_change, "field 'container'", LinearLayout.class);
    target.passChangeTitle = c_2.d(source, R.id.tv_pass_change_title, "field 'passChangeTitle'", TextView.class);
    target.oldPassText = c_2.d(source, R.id.et_old_password, "field 'oldPassText'", TextInputView.class);
    target.newPassText = c_2.d(source, R.id.et_new_password, "field 'newPassText'", TextInputView.class);
    target.newPassCheckText = c_2.d(source, R.id.et_new_password_check, "field 'newPassCheckText'", TextInputView.class);
    view = c_2.c(source, R.id.btn_save, "field 'saveButton' and method 'onSaveClicked'");
    // The save button view is fetched once and serves both as the saveButton field and as the
    // click source.
    target.saveButton = c_2.b(view, R.id.btn_save, "field 'saveButton'", ShadowButton.class);
    saveButtonView = view;
    // The listener captures target, so the button keeps the dialog reachable until unbind.
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordChangeDialog target = this.target;
    // target is cleared first, so a second unbind finds it null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.passChangeTitle = null;
    target.oldPassText = null;
    target.newPassText = null;
    target.newPassCheckText = null;
    target.saveButton = null;

    // Detaching the listener removes the button's reference to the dialog held through the
    // captured target.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
