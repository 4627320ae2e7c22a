/*
 * Asks the user for a password and sends it off for validation. The dialog gets a
 * FeedbackViewModel and an AnalyticsTracker from the activity's ViewModel store, so both are
 * shared with other screens of that activity. Tapping the next button records a click, wraps the
 * typed text and a password rule in a PASSWORD_ENTER FeedbackRequest, and submits it. Results come
 * back through the view model's resultSubject, which the dialog subscribes to in onResume and
 * turns into an inline error on the password field. View fields are usable only between
 * onViewCreated, where they are bound, and onDestroyView, where they are cleared.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.FeedbackRequest;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.viewmodel.FeedbackViewModel;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;
import com.obvira.smartpixelator.util.ScreenUtils;

public class PasswordDialog extends BaseDialog {
    public static final String TAG = PasswordDialog.class.getSimpleName();

    @BindView(R.id.et_password)
    TextInputView passwordText;

    @BindView(R.id.tv_pass_change_title)
    TextView passChangeTitle;

    @BindView(R.id.btn_next)
    ShadowButton nextButton;

    @BindView(R.id.ll_container_password)
    LinearLayout container;

    /**
     * Set in onActivityCreated from the activity-scoped store and read only by onSaveClicked.
     */
    private AnalyticsTracker eventTracker;

    /**
     * Set in onCreate, before any view exists, so it is ready for both submitting and observing
     * once the dialog resumes.
     */
    private FeedbackViewModel accountViewModel;

    public static PasswordDialog newInstance() {
        return new PasswordDialog();
    }

    private Unbinder unbinder;

    /**
     * Each call adds a subscription to the base class's disposables, which routes view model
     * results to showPasswordError.
     */
    private void observeValidation() {
        disposables.add(accountViewModel.resultSubject.subscribe(this::showPasswordError));
    }

    /**
     * Only invalid results touch the field, using the error key the validation carries to look up
     * the text; a valid result leaves the field's current error as it is.
     */
    private void showPasswordError(FeedbackRequest request) {
        if (!request.getValidation().isValid()) {
            passwordText.setError(strings.get(request.getValidation().getErrorStringKey()));
        }
    }


    @Override
    protected void initStrings() {
        super.initStrings();
        passChangeTitle.setText(strings.get("set_delete_account"));
        passwordText.setTitle(strings.get("acc_password"));
        passwordText.setHint(strings.get("acc_password_tip_enter"));
        nextButton.setText(strings.get("next"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        eventTracker = ViewModelProviders.of(getActivity()).get(AnalyticsTracker.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built only for its side effects. The dialog's own layout is inflated
        // unattached, because the fragment manager adds the returned view to the container.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_password, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountViewModel = ViewModelProviders.of(getActivity()).get(FeedbackViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the next button; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_next)
    public void onSaveClicked() {
        // The click is tracked first. No check happens here: the password and its rule travel in
        // the request, the view model decides validity, and it answers through resultSubject.
        eventTracker.track(AnalyticsTracker.Action.CLICK);
        final FeedbackRequest request = new FeedbackRequest.Builder(FeedbackRequest.Type.PASSWORD_ENTER)
            .setPassword(new ValidableString(passwordText.getText(), ValidableString.PasswordRule.PASS_AT_LEAST_FIVE))
            .build();
        accountViewModel.submit(request);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields and removes the click listener before the base class
        // tears down the view; the null check covers a view that was never bound.
        if (unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the container a minimum width of 60% of the screen, rounded. On a 1080-pixel-wide
        // screen that is round(648.0) = 648 pixels. It is recomputed on every resume, so it
        // follows the current display metrics.
        final DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int width = Math.round(screenWidth * 0.60F);
        container.setMinimumWidth(width);
        observeValidation();
    }
}
