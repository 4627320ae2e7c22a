/*
 * Asks the account view model to send a password reset code to the entered email. onSendMailClick
 * builds a code-request form; results come back through three streams subscribed in onResume and
 * cleared in onPause. Loading toggles a progress indicator, validation state puts an error under
 * the field, and the send result either opens the reset-code screen or shows a message. Back
 * starts the sign-in screen without calling super, so this method does not finish the activity.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import app.common.Resource;
import app.databinding.TextInputPanelBinding;
import app.dialogs.BaseDialogFragment;
import response.ErrorResponse;
import response.UserIdResponse;
import app.viewmodel.AccountViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.AccountForm;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.exception.SmartDeviceException;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

/**
 * Requests a password reset code for the entered email
 */
public class ForgotPasswordActivity extends BindingActivity<TextInputPanelBinding> {

    /**
     * Used by both ViewModelProvider calls in onCreate, so it must be set before then; this class
     * never assigns it.
     */
    ViewModelFactory viewModelFactory;

    private TextInputPanelBinding binding;
    private AccountViewModel authViewModel;
    /**
     * Despite the field name, it holds the sound-effects view model and is used only to play click
     * and back sounds.
     */
    private SoundEffectsViewModel analytics;

    /**
     * Manages all background jobs
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void updateTexts() {
        // Every visible string is pulled again by translation key, so a language change is
        // reflected here. titleView carries the create-account link text.
        super.updateTexts();

        applyLocalizedText("acc_forgot_password");

        binding.footerView.setText(
                languageViewModel.getTranslatedString("acc_forgot_password_info")
        );

        binding.inputView.setTitle(
                languageViewModel.getTranslatedString("acc_email")
        );

        binding.inputView.setHint(
                languageViewModel.getTranslatedString("acc_email_tip_enter")
        );

        binding.shadowButton.setText(
                languageViewModel.getTranslatedString("acc_send_verification_mail")
        );

        binding.titleView.setText(
                languageViewModel.getTranslatedString("acc_no_account_create")
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateLayout(R.layout.include_acc_forgot_password);

        // The base class's binding is cast to this layout's binding type and kept for direct
        // access.
        binding = (TextInputPanelBinding) getBinding();

        authViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
        analytics = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

        // OR-ing in the underline flag keeps the existing paint flags while making the title look
        // like a link.
        binding.titleView.setPaintFlags(
                binding.titleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );

        binding.titleView.setOnClickListener(this::onNoAccountClick);
        getContainerBinding().backButton.setOnClickListener(this::onBackClick);
        binding.shadowButton.setOnClickListener(this::onSendMailClick);

        // Added only when missing, so a recreated activity reuses the restored helper instead of
        // adding a second one.
        if (getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The streams are subscribed before super.onResume, and again on every resume because
        // onPause clears them.
        observeSendResult();
        observeEmailValidation();
        observeLoading();

        // Focuses the email field only when nothing else holds focus, so a restored focus is not
        // taken away.
        if (getCurrentFocus() == null) {
            binding.inputView.requestFocus();
        }

        super.onResume();
    }

    private void observeLoading() {
        disposables.add(
                authViewModel.loadingSubject.subscribe(this::onLoadingStateChanged)
        );
    }

    private void observeSendResult() {
        disposables
                .add(
                        authViewModel.uploadResultSubject
                                .subscribe(this::onSendResult)
                );
    }

    private void observeEmailValidation() {
        disposables
                .add(
                        authViewModel.stateSubject
                                .subscribe(this::onEmailValidated));
    }

    /**
     * Does nothing when the helper fragment is not attached.
     */
    private void hideProgress() {
        UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelper != null) {
            uiHelper.dismissProgress();
        }
    }

    /**
     * Returns the shown dialog, or null when the helper fragment is not attached.
     */
    private BaseDialogFragment showMessage(String mes) {
        UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelper != null) {
            return uiHelper
                    .showMessage(mes);
        }

        return null;
    }

    private void onEmailValidated(AccountForm form) {
        // Only an invalid email sets an error, using the translated key from the form; a valid
        // result does not clear an earlier error here.
        if (!form.getUserId().isValid())
            binding.inputView
                    .setErrorMessage(languageViewModel.getTranslatedString(
                            form.getUserId().getErrorStringKey()
                    ));
    }

    private void showProgress() {
        UiHelperFragment uiHelper = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelper != null) {
            uiHelper.showProgress();
        }
    }

    private void onLoadingStateChanged(Boolean isLoading) throws Exception {
        if (isLoading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void onSendResult(Resource resource) throws Exception {
        // On success the returned user id and the email as currently typed are handed to the
        // reset-code screen.
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            //Show activity to reset password
            startActivity(
                    ResetPasswordCodeActivity
                            .createIntent(this,
                                    ((UserIdResponse) resource.getData())
                                            .getUserId(),
                                    binding.inputView.getText()
                            )
            );
        } else if (resource.getError() instanceof SmartDeviceException) {

            SmartDeviceException smartDeviceException =
                    ((SmartDeviceException) resource.getError());

            // Server error codes map to message keys. For example, inner code 825 shows
            // "acc_forgot_password_unknown_email", 702 shows
            // "acc_forgot_password_code_sent_error", and anything else shows the generic failure
            // key.
            if (smartDeviceException.getError() != null) {
                ErrorResponse error = smartDeviceException.getError();

                if (error.getInnerCode() == 825) {
                    showMessage("acc_forgot_password_unknown_email");
                } else if (error.getInnerCode() == 702) {
                    showMessage("acc_forgot_password_code_sent_error");
                } else {
                    showMessage("err_generic_fail");
                }
            } else {
                // Without a parsed error body, and for any other exception type below, the raw
                // exception message is shown as it is.
                showMessage(resource.getError().getMessage());
            }
        } else {
            showMessage(resource.getError().getMessage());
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes to the sign-in screen instead of calling super, so this method does not finish the
        // activity.
        analytics.playSound(SoundEffectsViewModel.Sound.BACK);

        startActivity(
                SignInActivity
                        .createIntent(this)
        );
    }

    public void onNoAccountClick(View view) {
        // Plays the click sound, then opens account creation from the underlined title.
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);

        startActivity(
                AccountCreationActivity
                        .createIntent(this));
    }

    /**
     * Sends mail with verification code
     */
    public void onSendMailClick(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);

        // The raw field text is wrapped with IS_EMAIL validation in a CODE_REQUEST form. Results
        // arrive through the streams subscribed in onResume, not as a return value.
        AccountForm form = new AccountForm.AccountFormBuilder(AccountForm.FormType.CODE_REQUEST)
                .withEmail(new ValidableString(binding.inputView.getText(),
                        ValidableString.ValidationType.IS_EMAIL))
                .build();

        authViewModel.handleUploadRequest(form);
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        // setFlags replaces any flags already on the intent. CLEAR_TOP with SINGLE_TOP reuses an
        // instance that is already on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
