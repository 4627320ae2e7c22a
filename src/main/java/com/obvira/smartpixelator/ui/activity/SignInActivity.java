/*
 * Shows the email-and-password sign-in form inside the container's view stub and hands a FormData
 * to UserViewModel when the sign-in button is pressed. Feedback arrives through view-model streams
 * subscribed in onResume and disposed in onPause. Invalid fields get translated error messages,
 * the loading flag drives the progress button and loading overlay, error messages go to a
 * UiHelperFragment, and the activation status picks the next screen. Links in the form open
 * account creation or password recovery, and back replaces the task with the welcome screen.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.common.Singleton;
import app.databinding.ProgressButtonInputBinding;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.UserViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import io.reactivex.disposables.CompositeDisposable;

public class SignInActivity extends BindingActivity<ProgressButtonInputBinding> {
    private ProgressButtonInputBinding binding;
    private UserViewModel authViewModel;
    private SoundEffectsViewModel analyticsViewModel;

    /**
     * Holds the subscriptions made in onResume. onPause clears it before the next onResume
     * adds them again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Hides the viewModelFactory field inherited from ConnectivityGuardActivity; the
     * ViewModelProvider calls in onCreate read this one.
     */
    ViewModelFactory viewModelFactory;

    // ***************************************************************************
    // LIFECYCLE
    // ***************************************************************************

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing SignInActivity in the task, finishing the
        // activities above it, instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getBinding, whose value is set by the stub's inflate listener during
        // this call.
        inflateLayout(R.layout.include_acc_sign_in_form);

        binding = (ProgressButtonInputBinding) getBinding();
        // Scoped to this activity, so the same view-model instances survive configuration changes.
        authViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        analyticsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

        binding.subtitleText.setPaintFlags(binding.subtitleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.titleText.setPaintFlags(binding.subtitleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.subtitleText.setOnClickListener(this::onNoAccountClick);
        getContainerBinding().backButton.setOnClickListener(this::onBackClick);
        binding.progressButton.setOnClickListener(this::onSignInClick);
        binding.titleText.setOnClickListener(this::onForgotPasswordClick);

        FragmentManager fm = getSupportFragmentManager();
        // Added once by tag; showMessage looks it up and drops messages when it is missing.
        UiHelperFragment uiHelperFragment = (UiHelperFragment) fm.findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment == null) {
            fm.beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        binding.progressButton.showIcon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when nothing has focus, so focus restored by the system is kept.
        if (getCurrentFocus() == null)
            binding.firstInput.requestFocus();
        // Subscribed again on every resume because onPause clears all five subscriptions.
        subscribeSignInResult();
        subscribeLoading();
        subscribeMessages();
        subscribeNavigation();
        subscribeAccountStatus();
    }

    @Override
    protected void onPause() {
        // Clearing before super.onPause stops view-model events from reaching the views while
        // paused.
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void updateTexts() {
        super.updateTexts();

        applyLocalizedText("acc_sign_in_title");

        binding.firstInput.setTitle(languageViewModel.getTranslatedString("acc_email"));
        binding.firstInput.setHint(languageViewModel.getTranslatedString("acc_email_tip_enter"));
        binding.secondInput.setTitle(languageViewModel.getTranslatedString("acc_password"));
        binding.secondInput.setHint(languageViewModel.getTranslatedString("acc_password_tip_enter"));

        binding.progressButton.setText(languageViewModel.getTranslatedString("sign_in"));

        binding.subtitleText.setText(languageViewModel.getTranslatedString("acc_no_account_create"));
        binding.titleText.setText(languageViewModel.getTranslatedString("acc_forgot"));
    }

    @Override
    public void onBackPressed() {
        // Does not call super: instead of finishing only this screen, the NEW_TASK and CLEAR_TASK
        // intent replaces the whole task with WelcomeActivity.
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
        Intent intent = WelcomeActivity.createClearTaskIntent(this);
        startActivity(intent);
    }

    // ***************************************************************************
    // SUBSCRIPTIONS
    // ***************************************************************************

    private void subscribeMessages() {
        disposables.add(authViewModel.errorMessage.subscribe(this::showMessage));
    }

    private void subscribeLoading() {
        disposables.add(authViewModel.loading.subscribe(this::handleLoading));
    }

    private void subscribeNavigation() {
        // The password field's right-side button emits a Singleton and leads to the same screen as
        // the forgot-password link.
        disposables.add(binding.secondInput.getRightButtonObservable()
                .subscribe(this::navigateToForgotPassword));
    }

    private void subscribeSignInResult() {
        disposables.add(authViewModel.pendingAccount.subscribe(this::showFormErrors));
    }

    private void subscribeAccountStatus() {
        disposables.add(authViewModel.activationState.subscribe(this::navigateAfterSignIn));
    }

    // ***************************************************************************
    // UI HELPERS
    // ***************************************************************************

    private void showMessage(String message) {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelperFragment != null)
            uiHelperFragment.showMessage(message);
    }

    private void showFormErrors(FormData data) {
        // Each invalid field gets the translation of its error key; a valid field's current error
        // text is not touched here.
        if (!data.getEmail().isValid()) {
            String emailMessage = languageViewModel.getTranslatedString(data.getEmail().getErrorStringKey());
            binding.firstInput.setErrorMessage(emailMessage);
        }

        if (!data.getPassword().isValid()) {
            String passwordMessage = languageViewModel.getTranslatedString(data.getPassword().getErrorStringKey());
            binding.secondInput.setErrorMessage(passwordMessage);
        }
    }

    private void showLoading() {
        getContainerBinding().loadingView.setVisibility(View.VISIBLE);
        binding.progressButton.startLoading();
    }

    /**
     * The button animation stops before the overlay hides, the reverse of the order used by
     * showLoading.
     */
    private void hideLoading() {
        binding.progressButton.stopLoading();
        getContainerBinding().loadingView.setVisibility(View.GONE);
    }

    // ***************************************************************************
    // NAVIGATION
    // ***************************************************************************

    private void navigateToForgotPassword(Singleton ignored) throws Exception {
        Intent intent = ForgotPasswordActivity.getStartIntent(this);
        startActivity(intent);
    }

    /**
     * ERROR leads nowhere here; ACTIVE opens the intro with a clear-top intent, and every other
     * status opens account activation.
     */
    private void navigateAfterSignIn(UserViewModel.ActivationStatus status) throws Exception {
        if (status == UserViewModel.ActivationStatus.ERROR)
            return;

        if (status == UserViewModel.ActivationStatus.ACTIVE) {
            Intent intent = IntroActivity.createClearTopIntent(this);
            startActivity(intent);
        } else {
            Intent intent = AccountActivationActivity.createIntent(this);
            startActivity(intent);
        }
    }

    /**
     * Like the other stream handlers, it declares throws Exception to match the Rx Consumer
     * signature it is passed as.
     */
    private void handleLoading(Boolean loading) throws Exception {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    // ***************************************************************************
    // CLICK HANDLERS
    // ***************************************************************************

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onNoAccountClick(View view) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        Intent intent = AccountCreationActivity.createIntent(this);
        startActivity(intent);
    }

    public void onSignInClick(View view) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // The email is tagged IS_EMAIL and the password PASS_AT_LEAST_FIVE; this handler updates
        // no view itself, and the outcome reaches the screen through the streams subscribed in
        // onResume.
        FormData data = new FormData.FormDataBuilder(FormData.FormType.SIGN_IN)
                .setEmail(new ValidableString(binding.firstInput.getText(), ValidableString.ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(binding.secondInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .build();

        authViewModel.onAccountSelected(data);
    }

    public void onForgotPasswordClick(View view) {
        Intent intent = ForgotPasswordActivity.getStartIntent(this);
        startActivity(intent);
    }
}
