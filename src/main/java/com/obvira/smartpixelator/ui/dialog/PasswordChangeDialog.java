/*
 * Collects the current password and a new password entered twice, then submits them to
 * FeedbackViewModel as a PASSWORD_CHANGE FeedbackRequest. The save handler records a click and
 * wraps each text in a ValidableString under the PASS_AT_LEAST_FIVE rule before building the
 * request. Each resume registers showValidationErrors for the view model's validationResult, which
 * marks each invalid field with the message found under its error key. The window is sized to 60%
 * of the screen width and 90% of its height.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.y;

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

public class PasswordChangeDialog extends BaseDialog {

    /* Class */

    public static final String TAG = PasswordChangeDialog.class.getSimpleName();

    /* Logic */

    private FeedbackViewModel passwordViewModel;

    /* View models */

    private AnalyticsTracker analyticsViewModel;

    /* Views */

    @BindView(R.id.tv_pass_change_title)
    TextView passChangeTitle;
    @BindView(R.id.et_old_password)
    TextInputView oldPassText;
    @BindView(R.id.et_new_password)
    TextInputView newPassText;
    @BindView(R.id.et_new_password_check)
    TextInputView newPassCheckText;
    @BindView(R.id.btn_save)
    ShadowButton saveButton;
    @BindView(R.id.ll_container_password_change)
    LinearLayout container;

    /* Unbinder */

    private Unbinder unbinder;

    /* Constructor */

    public static PasswordChangeDialog newInstance() {
        return new PasswordChangeDialog();
    }

    /* Lifecycle */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // analyticsViewModel is set here, later than passwordViewModel in onCreate, and
        // onSaveClicked needs both.
        analyticsViewModel = y.b(getActivity()).a(AnalyticsTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so it exists before onResume registers observeValidation against it.
        passwordViewModel = y.b(getActivity()).a(FeedbackViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_password_change, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.b(this, view);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showValidationErrors is registered again on every resume and added to disposables.
        observeValidation();
    }

    /* Functional */

    @Override
    protected void initStrings() {
        super.initStrings();

        passChangeTitle.setText(StringsHelper.getString("set_change_your_pass"));
        oldPassText.setTitle(StringsHelper.getString("set_current_pass"));
        oldPassText.setHint(StringsHelper.getString("enter_here"));

        newPassText.setTitle(StringsHelper.getString("set_new_pass"));
        newPassText.setHint(StringsHelper.getString("enter_here"));

        newPassCheckText.setTitle(StringsHelper.getString("set_new_pass_check"));
        newPassCheckText.setHint(StringsHelper.getString("enter_here"));

        saveButton.setText(StringsHelper.getString("save"));
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Both the animation and the size are applied only when a window exists.
        if (e().getWindow() != null) {
            e().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;
            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics();
            // For example, a 1080 by 2160 pixel display gives 648 by 1944, since 1080 × 0.6 = 648
            // and 2160 × 0.9 = 1944, each rounded to an int.
            int width = Math.round(metrics.widthPixels * 0.6f);
            int height = Math.round(metrics.heightPixels * 0.9f);
            e().getWindow().setLayout(width, height);
        }
    }

    private void showValidationErrors(FeedbackRequest feedbackRequest) {
        // The three checks are independent, so every invalid field gets its own error, starting
        // from the confirmation field. Valid fields are left untouched; no earlier error is
        // cleared here.
        if (!feedbackRequest.getNewPasswordCheck().isValid()) {
            // The message comes from StringsHelper, using the key that the ValidableString reports
            // for its failure.
            newPassCheckText.showError(StringsHelper.getString(feedbackRequest.getNewPasswordCheck().getErrorStringKey()));
        }

        if (!feedbackRequest.getNewPassword().isValid()) {
            newPassText.showError(StringsHelper.getString(feedbackRequest.getNewPassword().getErrorStringKey()));
        }

        if (!feedbackRequest.getOldPassword().isValid()) {
            oldPassText.showError(StringsHelper.getString(feedbackRequest.getOldPassword().getErrorStringKey()));
        }
    }

    private void observeValidation() {
        disposables.c(passwordViewModel.validationResult.S(this::showValidationErrors));
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        analyticsViewModel.track(AnalyticsTracker.Action.CLICK);
        FeedbackRequest.Builder builder = new FeedbackRequest.Builder(FeedbackRequest.RequestType.PASSWORD_CHANGE);
        // All three inputs use the same PASS_AT_LEAST_FIVE rule, including the current password.
        builder.setOldPassword(new ValidableString(oldPassText.getText(), ValidableString.PasswordRule.PASS_AT_LEAST_FIVE));
        builder.setNewPassword(new ValidableString(newPassText.getText(), ValidableString.PasswordRule.PASS_AT_LEAST_FIVE));
        builder.setNewPasswordCheck(new ValidableString(newPassCheckText.getText(), ValidableString.PasswordRule.PASS_AT_LEAST_FIVE));
        // Nothing is checked in the dialog before submit; any errors shown arrive later through
        // validationResult.
        FeedbackRequest feedbackRequest = builder.build();

        passwordViewModel.submit(feedbackRequest);
    }

}
