/*
 * Connects a ResetPasswordCodeActivity to the views inside a source layout. The constructor looks
 * up each required view by id, stores it in the activity's fields, and routes clicks on the
 * verify, resend and back views to the activity's handlers. The views that carry listeners are
 * also kept in this class so that unbind can detach those listeners later. The constructor runs
 * first, and unbind may run only once per instance.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class ResetPasswordCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call is detected.
   */
  private ResetPasswordCodeActivity target;

  private View verifyCodeView;

  private View resendCodeView;

  private View backView;

  public ResetPasswordCodeActivity_ViewBinding(final ResetPasswordCodeActivity target,
      View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a click listener, so it can be
    // cast and kept before the listener is attached.
    View view;
    target.codeInfoText = Utils.findRequiredViewAsType(source, R.id.tv_pass_code_info, "field 'codeInfoText'", TextView.class);
    target.inputCodeText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'inputCodeText'", TextInputView.class);
    // The description string only feeds the error raised when the id is missing from source. The
    // same view backs both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'verifyCodeButton' and method 'onVerifyCodeClick'");
    target.verifyCodeButton = Utils.castView(view, R.id.btn_verify_code, "field 'verifyCodeButton'", ShadowButton.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'resendCodeButton' and method 'onResendCodeClick'");
    target.resendCodeButton = Utils.castView(view, R.id.btn_resend_code, "field 'resendCodeButton'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCodeClick();
      }
    });
    // The back view gets only a listener, so it is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes a repeated unbind fail at the check above
    // instead of touching views that were already nulled.
    this.target = null;

    target.codeInfoText = null;
    target.inputCodeText = null;
    target.verifyCodeButton = null;
    target.resendCodeButton = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
