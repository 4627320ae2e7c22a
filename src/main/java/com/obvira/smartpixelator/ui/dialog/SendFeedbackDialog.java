/*
 * Collects a subject and a message in a dialog that slides in from the bottom and is sixty percent
 * of the screen wide, then hands them to FeedbackViewModel as a SEND_FEEDBACK request. The view
 * model and the analytics tracker both come from the activity, so other screens of that activity
 * share them. onViewCreated binds the views. onResume subscribes to validationResult, which puts
 * error text on invalid fields, and to progress, which closes the dialog when it turns false.
 * onDestroyView releases the bindings and the subscriptions.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.FeedbackRequest;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.FeedbackViewModel;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;
import com.obvira.smartpixelator.util.ScreenUtils;

public class SendFeedbackDialog extends BaseDialog {

    public static final String TAG = SendFeedbackDialog.class.getSimpleName();
    /**
     * Taken from the activity in onCreate; its validationResult and progress streams drive this
     * dialog's error display and dismissal.
     */
    private FeedbackViewModel viewModel;
    private Unbinder unbinder;
    private AnalyticsTracker analyticsTracker;

    @BindView(R.id.ll_container_send_feedback)
    FrameLayout container;
    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.et_subject)
    TextInputView subjectEditText;
    @BindView(R.id.et_message)
    TextInputView messageText;
    @BindView(R.id.btn_send)
    ShadowButton sendButton;

    public static SendFeedbackDialog newInstance() {
        return new SendFeedbackDialog();
    }

    /**
     * Only false acts: the dialog closes once progress ends, and true leaves it unchanged.
     */
    private void showProgress(boolean show) {
        if (!show) {
            dismiss();
        }
    }
    
    /**
     * Each call adds two subscriptions to disposables, and onDestroyView disposes them.
     */
    private void bindObservers() {
        disposables.add(viewModel.validationResult
                .subscribe(this::showValidationErrors));

        disposables.add(viewModel.progress
                .subscribe(this::showProgress));
    }

    /**
     * Subject and message are checked separately, so both fields can show an error at once; a
     * valid field is left untouched.
     */
    private void showValidationErrors(FeedbackRequest request) {
        if (!request.getSubject().isValid()) {
            // The error text is looked up by the key that the invalid ValidableString carries.
            subjectEditText.setError(strings.getString(
                    request.getSubject().getErrorStringKey()));
        }

        if (!request.getMessage().isValid()) {
            messageText.setError(strings.getString(
                    request.getMessage().getErrorStringKey()));
        }
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        titleText.setText(strings.getString("set_sf_title"));
        subjectEditText.setTitle(strings.getString("set_sf_subject"));
        subjectEditText.setHint(strings.getString("enter_here"));
        messageText.setTitle(strings.getString("set_sf_msg"));
        messageText.setHint(strings.getString("enter_here"));
        sendButton.setText(strings.getString("set_sf_btn"));
    }

    @Override
    protected void adjustWindowWidth() {
        super.adjustWindowWidth();
        // The window can be null; then neither the animation nor the width is applied.
        if (getDialog().getWindow() != null) {
            // This changes the attributes object that setAttributes writes back below.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;

            // Example: on a display 1080 pixels wide, 1080 × 0.6 = 648, so the window is 648
            // pixels wide.
            int width = Math.round(ScreenUtils.getDisplayMetrics()
                    .widthPixels * 0.6f);

            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = width;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Taken from the activity, not scoped to this dialog.
        analyticsTracker = ViewModelProviders.of(getActivity())
                .get(AnalyticsTracker.class);
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonClicked() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity())
                .get(FeedbackViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Back presses and outside taps do not close the dialog; the close button and the end of
        // progress do.
        setCancelable(false);
        View v = inflater.inflate(R.layout.dialog_send_feedback, container, false);
        // Tapping outside the inputs hides the keyboard
        v.setOnClickListener(v1 -> {
            InputMethodManager imm = (InputMethodManager) v1.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null; the tap then does nothing.
            if (imm != null) {
                imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated never ran, so nothing is unbound in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // This ends the subscriptions made in bindObservers so that their handlers no longer touch
        // the views unbind has just cleared.
        disposables.dispose();

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observers are attached on each resume, after onViewCreated has bound the views, because
        // their handlers write to those views.
        bindObservers();
        subjectEditText.requestFocus();
    }

    @OnClick(R.id.btn_send)
    public void onSendClicked() {
        // The click is recorded before the request is built.
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);

        FeedbackRequest.Builder builder =
                new FeedbackRequest.Builder(
                FeedbackRequest.RequestType.SEND_FEEDBACK);
        // Each field travels with its rule; showValidationErrors later reads isValid on the
        // FeedbackRequest that validationResult emits.
        builder.setSubject(new ValidableString(subjectEditText.getText()
                , ValidableString.PasswordRule.SUBJECT_NOT_EMPTY));
        builder.setMessage(new ValidableString(messageText.getText()
                , ValidableString.PasswordRule.MESSAGE_NOT_EMPTY));

        FeedbackRequest request = builder.build();

        viewModel.sendFeedback(request);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView has returned the inflated view, so the view
        // fields are still unset during onCreateView.
        unbinder = ButterKnife.bind(this, view);
    }
}
