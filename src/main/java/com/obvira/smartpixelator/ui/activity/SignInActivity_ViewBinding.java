/*
 * Binds a SignInActivity to its sign-in layout. The constructor stores the email and password
 * inputs and three buttons in the activity's fields, and routes debounced clicks on the
 * no-account, sign-in, forgot-password and back views to the matching handlers. The views that
 * carry listeners are kept here so that unbind can detach them after it clears the activity's
 * fields. unbind may be called only once.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind detects a repeat call by finding it null.
   */
  private SignInActivity target;

  private View noAccountView;

  private View signInView;

  private View forgotPasswordView;

  private View backView;

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, so construction either binds every
    // view or fails.
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", TextInputView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", TextInputView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_have_account, "field 'noAccountButton' and method 'onNoAccountClicked'");
    target.noAccountButton = Utils.castView(view, R.id.btn_no_have_account, "field 'noAccountButton'", TextView.class);
    noAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAccountClicked();
      }
    });
    // The sign-in button is cast to ShadowProgressButton, so a layout that puts another view type
    // under this id fails at this cast.
    view = Utils.findRequiredView(source, R.id.btn_acc_sign_in, "field 'signInButton' and method 'onSignInClick'");
    target.signInButton = Utils.castView(view, R.id.btn_acc_sign_in, "field 'signInButton'", ShadowProgressButton.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'forgotPasswordButton' and method 'onForgotPasswordClick'");
    target.forgotPasswordButton = Utils.castView(view, R.id.btn_forgot_password, "field 'forgotPasswordButton'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    // The back view has no activity field and is looked up only to receive a click listener.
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    // Only the five fields set in the constructor are reset; the back view was never stored on the
    // activity.
    target.email = null;
    target.password = null;
    target.noAccountButton = null;
    target.signInButton = null;
    target.forgotPasswordButton = null;

    // Detaching the listeners stops clicks on views that outlive the binding from reaching the
    // activity.
    noAccountView.setOnClickListener(null);
    noAccountView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
