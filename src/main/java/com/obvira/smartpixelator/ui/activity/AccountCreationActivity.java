/*
 * Registration form screen wired to AccountViewModel2 through Rx streams. The Next button packs
 * the six inputs and the offers checkbox into an ACC_CREATION FormData and submits it. The view
 * model answers on separate streams: accountSaved returns the form so invalid fields can be
 * marked, and navigation opens the MathCaptchaDialog. accountUpdated returns the created account,
 * which is mapped to a User that opens ProfileCreationActivity. A true captcha result calls
 * publishAccount. All stream subscriptions except the dialog's are added in onResume and cleared
 * in onPause, where the registration is also cancelled. Back restarts the welcome flow, and the
 * underlined title link switches to sign-in.
 */
package com.obvira.smartpixelator.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import app.common.Singleton;
import app.databinding.FormInputBinding;
import app.dialogs.MathCaptchaDialog;
import app.viewmodel.AccountViewModel2;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

public class AccountCreationActivity extends BindingActivity<FormInputBinding> {

	/**
	 * Holds the view-model subscriptions made in onResume. clear() in onPause empties it but keeps
	 * it usable for the next resume.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	private FormInputBinding binding;
	private AccountViewModel2 accountViewModel;
	private SoundEffectsViewModel trackingViewModel;
	/**
	 * Passed to ViewModelProvider for both view models in onCreate, so it has to be set before
	 * onCreate runs.
	 */
	ViewModelFactory factory;

	private void hideLoading() {
		binding.progressButton.stopLoading();;
		getContainerBinding().loadingView.setVisibility(View.GONE);
	}

	private void onLoadingChanged(Boolean isLoading) throws Exception {
		if(isLoading) {
			showLoading();
		} else {
			hideLoading();
		}
	}

	/**
	 * The emitted value carries no data; any navigation event opens the captcha dialog.
	 */
	private void onStepCompleted(Singleton value) throws Exception {
		showLegalDialog();
	}

	/**
	 * This path does not call finish(), so the form stays underneath the profile screen.
	 */
	private void navigateToProfile(User u) throws Exception {
		startActivity(ProfileCreationActivity.createIntent(this, u));
	}

	private void focusNextField() {
		// Looks two levels up from inputFive. Only if that ancestor is a ScrollView does it scroll
		// to the form's full height, which brings the bottom and the Next button into view.
		ViewParent parent = binding.inputFive.getParent().getParent();
		if(parent instanceof ScrollView) {
			((ScrollView) parent).smoothScrollTo(0, binding.formContainer.getHeight());
		}
		binding.inputFive.clearFocus();
		binding.progressButton.requestFocus();
	}

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Runs focusNextField 500 ms later on this thread's looper instead of during the key
			// handling itself.
			new Handler().postDelayed(this::focusNextField, 500);
		}
		// Returning false leaves the action unconsumed, so the default Done handling still runs.
		return false;
	}

	/**
	 * Filter predicate for the dialog result. It unboxes the Boolean, so only true passes.
	 */
	private static boolean isConfirmed(Boolean dialogClickType) throws Exception {
		return dialogClickType;
	}

	/**
	 * The emitted value is ignored because the filter has already let only confirmations through.
	 */
	private void onLegalConfirmed(Boolean aBoolean) throws Exception {
		accountViewModel.publishAccount();
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, AccountCreationActivity.class);
	}

	private void observeMessages() {
		disposables.add(accountViewModel.errorMessage.subscribe(this::showMessage));
	}

	private void observeLoading() {
		disposables.add(accountViewModel.loading.subscribe(this::onLoadingChanged));
	}

	private void observeStepResults() {
		disposables.add(accountViewModel.navigation.subscribe(this::onStepCompleted));
	}

	private void observeFormErrors() {
		disposables.add(accountViewModel.accountSaved.subscribe(this::showFormErrors));
	}

	/**
	 * Each emission is converted with User::from and opens the profile screen for that user.
	 */
	private void observeUserCreated() {
		disposables.add(accountViewModel.accountUpdated
				.map(User::from)
				.subscribe(this::navigateToProfile));
	}

	private void bindEditorAction() {
		// Only inputSix, the last field, gets the Done handler that moves focus to the button.
		binding.inputSix.getInputText().setOnEditorActionListener(((v, actionId, event) ->
				AccountCreationActivity.this.onEditorAction(v, actionId, event)));
	}

	/**
	 * The text is shown as it comes from the view model; it is dropped if no helper fragment is
	 * registered under its tag.
	 */
	private void showMessage(String message) {
		UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if(helper != null) {
			helper.showMessage(message);
		}
	}

	/**
	 * Any dialog already under the tag is dismissed before a new one is shown. The
	 * subscription result is not kept in disposables; the annotation silences that lint check.
	 */
	@SuppressLint("CheckResult")
	private void showLegalDialog() {
		MathCaptchaDialog dialog = (MathCaptchaDialog) getSupportFragmentManager()
				.findFragmentByTag(MathCaptchaDialog.TAG);
		if(dialog != null) {
			dialog.dismiss();
		}
		dialog = MathCaptchaDialog.newInstance();
		dialog.show(getSupportFragmentManager(), MathCaptchaDialog.TAG);

		// Only a true result passes the filter; a false result leaves the account unpublished.
		dialog.resultSubject.filter(AccountCreationActivity::isConfirmed)
				.subscribe(this::onLegalConfirmed);
	}

	/**
	 * Each invalid field gets an error, looked up by the key its ValidableString reports and then
	 * translated. Fields that are valid are left untouched.
	 */
	private void showFormErrors(FormData data) {
		if(!data.getFirstName().isValid()) {
			binding.inputThree.setErrorMessage(languageViewModel.getTranslatedString(data.getFirstName().getErrorStringKey()));
		}
		if(!data.getLastName().isValid()) {
			binding.inputFour.setErrorMessage(languageViewModel.getTranslatedString(data.getLastName().getErrorStringKey()));
		}
		if(!data.getEmail().isValid()) {
			binding.inputOne.setErrorMessage(languageViewModel.getTranslatedString(data.getEmail().getErrorStringKey()));
		}
		if(!data.getEmailConfirm().isValid()) {
			binding.inputTwo.setErrorMessage(languageViewModel.getTranslatedString(data.getEmailConfirm().getErrorStringKey()));
		}
		if(!data.getPassword().isValid()) {
			binding.inputFive.setErrorMessage(languageViewModel.getTranslatedString(data.getPassword().getErrorStringKey()));
		}
		if(!data.getPasswordConfirm().isValid()) {
			binding.inputSix.setErrorMessage(languageViewModel.getTranslatedString(data.getPasswordConfirm().getErrorStringKey()));
		}
	}

	private void showLoading() {
		getContainerBinding().loadingView.setVisibility(View.VISIBLE);
		binding.progressButton.startLoading();
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		applyLocalizedText("acc_lets_create");
		binding.inputThree.setTitle(languageViewModel.getTranslatedString("acc_first_name"));
		binding.inputFour.setTitle(languageViewModel.getTranslatedString("acc_last_name"));
		binding.inputOne.setTitle(languageViewModel.getTranslatedString("acc_email"));
		binding.inputOne.setHint(languageViewModel.getTranslatedString("acc_valid_email_tip"));
		binding.inputTwo.setTitle(languageViewModel.getTranslatedString("acc_confirm_email"));
		binding.inputTwo.setHint(languageViewModel.getTranslatedString("acc_valid_email_tip"));
		binding.inputFive.setTitle(languageViewModel.getTranslatedString("acc_password"));
		binding.inputFive.setHint(languageViewModel.getTranslatedString("acc_password_tip_create"));
		binding.inputSix.setTitle(languageViewModel.getTranslatedString("acc_confirm_pass"));
		binding.inputSix.setHint(languageViewModel.getTranslatedString("acc_password_tip_create"));
		binding.checkBox.setText(languageViewModel.getTranslatedString("acc_send_offers"));
		binding.progressButton.setText(languageViewModel.getTranslatedString("next"));
		binding.footerView.setText(languageViewModel.getTranslatedString("acc_secure"));
		binding.titleView.setText(languageViewModel.getTranslatedString("acc_already_have"));
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Restarts the welcome flow instead of returning to the previous screen.
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
		startActivity(WelcomeActivity.createRestartIntent(this));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateLayout(R.layout.include_acc_creation_form);
		binding = (FormInputBinding) getBinding();

		accountViewModel = new ViewModelProvider(this, factory).get(AccountViewModel2.class);
		trackingViewModel = new ViewModelProvider(this, factory).get(SoundEffectsViewModel.class);

		binding.titleView.setPaintFlags(binding.titleView.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
		// Offers enrolment starts unchecked, so setOffersEnroll sends false unless the user ticks
		// the box.
		binding.checkBox.setChecked(false);
		binding.progressButton.setOnClickListener(this::onNextClick);
		binding.titleView.setOnClickListener(this::onHaveAccountClick);
		getContainerBinding().backButton.setOnClickListener(this::onBackClick);

		UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		// Adds the message helper only when none is registered under its tag, so recreating the
		// activity does not add a second one.
		if(helper == null) {
			getSupportFragmentManager().beginTransaction()
					.add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
					.commit();
		}

		updateTexts();

	}

	/**
	 * Switches to sign-in and finishes this form.
	 */
	public void onHaveAccountClick(View v) {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		startActivity(SignInActivity.createIntent(this));
		finish();
	}

	public void onNextClick(View view) {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		// inputOne is the email, inputTwo the email confirmation, inputThree the first name,
		// inputFour the last name, inputFive the password and inputSix the password confirmation.
		// Both email fields use IS_EMAIL and both password fields use PASS_AT_LEAST_FIVE. Equality
		// between the pairs is checked by FormData.validate(), not here.
		FormData form = new FormData.FormDataBuilder(FormData.FormType.ACC_CREATION)
				.setFirstName(new ValidableString(binding.inputThree.getText(),
						ValidableString.ValidationType.FNAME_NOT_EMPTY))
				.setLastName(new ValidableString(binding.inputFour.getText(),
						ValidableString.ValidationType.LNAME_NOT_EMPTY))
				.setEmail(new ValidableString(binding.inputOne.getText(),ValidableString.ValidationType.IS_EMAIL))
				.setEmailConfirm(new ValidableString(binding.inputTwo.getText(),ValidableString.ValidationType.IS_EMAIL))
				.setPassword(new ValidableString(binding.inputFive.getText(),ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
				.setPasswordConfirm(new ValidableString(binding.inputSix.getText(),ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
				.setOffersEnroll(binding.checkBox.isChecked())
				.setLanguage(accountViewModel.getUserName())
				.build();

		// Results come back asynchronously on the subscribed streams, not as a return value.
		accountViewModel.submitAccount(form, this);
	}

	@Override
	protected void onPause() {
		SmartPixelatorApp.logMessage("Pause view " + this.getClass().getName());
		// Cancels any registration still in flight before clearing the subscriptions that would
		// receive its results.
		accountViewModel.cancelRegistration();
		disposables.clear();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmartPixelatorApp.logMessage("Resume view " + this.getClass().getName());

		// Each onResume makes fresh subscriptions and onPause clears them, so they are never
		// doubled. The editor listener is set again here, replacing the previous one.
		observeFormErrors();
		bindEditorAction();
		observeUserCreated();
		observeLoading();
		observeMessages();
		observeStepResults();

		// Focuses the first-name field only when nothing holds focus, which keeps the user's place
		// after a pause.
		if(getCurrentFocus() == null) {
			binding.inputThree.requestFocus();
		}
	}
}
