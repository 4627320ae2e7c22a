/*
 * Binds ForgotPasswordActivity's email input, info text and two buttons from a view hierarchy, and
 * routes taps on the no-account, send-email and back views to target's handlers. The constructor
 * fills target's fields and keeps every clickable view in a private field. unbind, valid once
 * after construction, nulls those fields, then detaches the listeners through the kept views.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    private ForgotPasswordActivity target;

    private View noAccountView;

    private View sendEmailView;

    /**
     * The back view has no field on target, so this is the only reference unbind can use to remove
     * its listener.
     */
    private View backView;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.email = Utils.d(source, R.id.et_email, "field 'email'", TextInputView.class);
        // Looked up once and used both as target.noAccountButton and as the click source for
        // onNoAccountClicked.
        view = Utils.findRequiredView(source, R.id.btn_no_have_account, "field 'noAccountButton' and method 'onNoAccountClicked'");
        target.noAccountButton = Utils.b(view, R.id.btn_no_have_account, "field 'noAccountButton'", TextView.class);
        noAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoAccountClicked();
            }
        });
        target.forgotPassInfo = Utils.d(source, R.id.tv_forgot_pass_info, "field 'forgotPassInfo'", TextView.class);
        // The send button is bound as a ShadowButton; its debounced listener calls onSendMailClick
        // once per burst of rapid taps.
        view = Utils.findRequiredView(source, R.id.btn_acc_send_email, "field 'sendEmailButton' and method 'onSendMailClick'");
        target.sendEmailButton = Utils.b(view, R.id.btn_acc_send_email, "field 'sendEmailButton'", ShadowButton.class);
        sendEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMailClick();
            }
        });
        // Handler-only binding: a missing ib_back id makes findRequiredView throw, even though no
        // field depends on it.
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
        ForgotPasswordActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing released
        // views.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.email = null;
        target.noAccountButton = null;
        target.forgotPassInfo = null;
        target.sendEmailButton = null;

        // Removing listeners drops the anonymous handlers that capture target, so the views no
        // longer reach the activity.
        this.noAccountView.setOnClickListener(null);
        this.noAccountView = null;
        this.sendEmailView.setOnClickListener(null);
        this.sendEmailView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
