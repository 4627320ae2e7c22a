/*
 * Binds the consent layout's title, message, operation, error, answer input and submit views to
 * the matching ConsentDialog fields, and forwards taps on the submit view to onSubmitAnswer.
 * ConsentDialog builds this through ButterKnife.bind in onViewCreated and calls unbind from
 * onDestroyView, after which its view fields are null again. Each lookup fails with its
 * description text when the id is missing or the view has another type.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ConsentDialog_ViewBinding implements Unbinder {
    private ConsentDialog target;

    private View submitButtonView;

    public ConsentDialog_ViewBinding(ConsentDialog target, View source) {
        this.target = target;

        target.consentTitle = Utils.findRequiredViewAsType(source, R.id.tv_consent_title, "field 'consentTitle'", TextView.class);
        target.consentMessage = Utils.findRequiredViewAsType(source, R.id.tv_consent_message, "field 'consentMessage'", TextView.class);
        target.consentOperation = Utils.findRequiredViewAsType(source, R.id.tv_consent_operation, "field 'consentOperation'", TextView.class);
        target.consentError = Utils.findRequiredViewAsType(source, R.id.tv_consent_error, "field 'consentError'", TextView.class);
        target.consentOperationResult = Utils.findRequiredViewAsType(source, R.id.tv_consent_operation_result, "field 'consentOperationResult'", EditText.class);
        View view;
        // Looked up once as a plain View so it can fill the consentSubmit field and also carry the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'consentSubmit' and method 'onSubmitAnswer'");
        target.consentSubmit = Utils.castView(view, R.id.btn_submit, "field 'consentSubmit'", ShadowButton.class);
        submitButtonView = view;
        // The debouncing listener turns a quick double tap into a single onSubmitAnswer call, so
        // one tap does not raise failedAttempts twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitAnswer();
            }
        });
    }

    @Override
    public void unbind() {
        ConsentDialog target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consentTitle = null;
        target.consentMessage = null;
        target.consentOperation = null;
        target.consentError = null;
        target.consentOperationResult = null;
        target.consentSubmit = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
