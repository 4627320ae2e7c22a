/*
 * Binds ResetPasswordActivity's two password inputs, info text and reset button from a view
 * hierarchy, and routes taps on the reset and back views to target's handlers. Both clickable
 * views are kept here. unbind, valid once after construction, nulls target's four fields and then
 * removes both listeners.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {

    private ResetPasswordActivity target;

    private View resetPassView;

    /**
     * The back view has no field on target, so unbind reaches its listener only through this
     * reference.
     */
    private View backView;

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The new password and its repeat are separate TextInputView fields; both ids must exist
        // in the layout.
        target.newPassword = Utils.d(source, R.id.et_new_password, "field 'newPassword'", TextInputView.class);
        target.newPasswordCheck = Utils.d(source, R.id.et_new_password_check, "field 'newPasswordCheck'", TextInputView.class);
        target.forgotPassInfo = Utils.d(source, R.id.tv_forgot_pass_info, "field 'forgotPassInfo'", TextView.class);
        // Looked up once and used both as the ShadowButton field and as the click source for
        // onResetClick.
        view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'resetPassButton' and method 'onResetClick'");
        target.resetPassButton = Utils.b(view, R.id.btn_reset_password, "field 'resetPassButton'", ShadowButton.class);
        resetPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetClick();
            }
        });
        // Handler-only binding: ib_back must exist, but only its debounced tap reaches target.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the four field references so the activity no longer holds its views.
        target.newPassword = null;
        target.newPasswordCheck = null;
        target.forgotPassInfo = null;
        target.resetPassButton = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        this.resetPassView.setOnClickListener(null);
        this.resetPassView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
