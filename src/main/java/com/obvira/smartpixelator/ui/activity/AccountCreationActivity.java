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

/**
 * Collects sign-up fields into an ACC_CREATION FormData. Once the view model reports the step
 * done, the dialog must return true before the account is published.
 */
public class AccountCreationActivity extends BindingActivity<FormInputBinding> {

	private final a4.b_2 disposables = new a4.b_2();
	private FormInputBinding binding;
	private AccountViewModel2 accountViewModel;
	private SoundEffectsViewModel trackingViewModel;
	/**
	 * Package-private and not set in this class. It must be assigned before onCreate, which passes
	 * it to ViewModelProvider.
	 */
	ViewModelFactory factory;

	private void hideLoading() {
		binding.progressButton.hideProgress();;
		getBaseBinding().loadingOverlay.setVisibility(View.GONE);
	}

	private void onLoadingChanged(Boolean isLoading) throws Exception {
		if(isLoading) {
			showLoading();
		} else {
			hideLoading();
		}
	}

	/**
	 * Any emitted value opens the dialog; the value itself is ignored.
	 */
	private void onStepCompleted(Singleton value) throws Exception {
		showLegalDialog();
	}

	/**
	 * This activity is not finished here, unlike on the back and sign-in paths.
	 */
	private void navigateToProfile(User u) throws Exception {
		startActivity(ProfileCreationActivity.createIntent(this, u));
	}

	/**
	 * Scrolls only when the field's grandparent is a ScrollView. Scrolling to the container height
	 * brings the button into view.
	 */
	private void focusNextField() {
		ViewParent parent = binding.inputFive.getParent().getParent();
		if(parent instanceof ScrollView) {
			((ScrollView) parent).smoothScrollTo(0, binding.formContainer.getHeight());
		}
		binding.inputFive.clearFocus();
		binding.progressButton.requestFocus();
	}

	/**
	 * Returning false leaves the event unconsumed, so the default Done handling still runs. The
	 * focus move follows 500 ms later.
	 */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			new Handler().postDelayed(this::focusNextField, 500);
		}
		return false;
	}

	/**
	 * Filter predicate: only true answers reach onLegalConfirmed.
	 */
	private static boolean isConfirmed(Boolean dialogClickType) throws Exception {
		return dialogClickType;
	}

	private void onLegalConfirmed(Boolean aBoolean) throws Exception {
		accountViewModel.publishAccount();
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, AccountCreationActivity.class);
	}

	private void observeMessages() {
		disposables.a(accountViewModel.errorMessage.T(this::showMessage));
	}

	private void observeLoading() {
		disposables.a(accountViewModel.loading.T(this::onLoadingChanged));
	}

	private void observeStepResults() {
		disposables.a(accountViewModel.navigation.T(this::onStepCompleted));
	}

	/**
	 * This stream carries FormData, which is shown as per-field errors.
	 */
	private void observeFormErrors() {
		disposables.a(accountViewModel.accountSaved.T(this::showFormErrors));
	}

	/**
	 * Values are converted with User::from before navigation.
	 */
	private void observeUserCreated() {
		disposables.a(accountViewModel.accountUpdated
				.K(User::from)
				.T(this::navigateToProfile));
	}

	/**
	 * Only the last field, inputSix, reacts to Done. It is rebound on each resume, and the new
	 * listener replaces the old one.
	 */
	private void bindEditorAction() {
		binding.inputSix.getInputText().setOnEditorActionListener(((v, actionId, event) ->
				AccountCreationActivity.this.onEditorAction(v, actionId, event)));
	}

	/**
	 * Dropped when the helper fragment is not attached.
	 */
	private void showMessage(String message) {
		UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if(helper != null) {
			helper.showMessage(message);
		}
	}

	/**
	 * Any dialog already under the tag goes through f() before a new one is shown. The
	 * subscription result is not kept in disposables; the annotation silences that lint check.
	 */
	@SuppressLint("CheckResult")
	private void showLegalDialog() {
		MathCaptchaDialog dialog = (MathCaptchaDialog) getSupportFragmentManager()
				.findFragmentByTag(MathCaptchaDialog.TAG);
		if(dialog != null) {
			dialog.f();
		}
		dialog = MathCaptchaDialog.newInstance();
		dialog.r(getSupportFragmentManager(), MathCaptchaDialog.TAG);

		dialog.resultSubject.x(AccountCreationActivity::isConfirmed)
				.T(this::onLegalConfirmed);
	}

	/**
	 * Field mapping: inputThree first name, inputFour last name, inputOne email, inputTwo email
	 * confirmation, inputFive password, inputSix password confirmation. Valid fields are not
	 * touched, so an earlier error is not cleared here.
	 */
	private void showFormErrors(FormData data) {
		if(!data.getFirstName().isValid()) {
			binding.inputThree.setError(Strings.getString(data.getFirstName().getErrorStringKey()));
		}
		if(!data.getLastName().isValid()) {
			binding.inputFour.setError(Strings.getString(data.getLastName().getErrorStringKey()));
		}
		if(!data.getEmail().isValid()) {
			binding.inputOne.setError(Strings.getString(data.getEmail().getErrorStringKey()));
		}
		if(!data.getEmailConfirm().isValid()) {
			binding.inputTwo.setError(Strings.getString(data.getEmailConfirm().getErrorStringKey()));
		}
		if(!data.getPassword().isValid()) {
			binding.inputFive.setError(Strings.getString(data.getPassword().getErrorStringKey()));
		}
		if(!data.getPasswordConfirm().isValid()) {
			binding.inputSix.setError(Strings.getString(data.getPasswordConfirm().getErrorStringKey()));
		}
	}

	private void showLoading() {
		getBaseBinding().loadingOverlay.setVisibility(View.VISIBLE);
		binding.progressButton.showProgress();
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		setTitle("acc_lets_create");
		binding.inputThree.setTitle(Strings.getString("acc_first_name"));
		binding.inputFour.setTitle(Strings.getString("acc_last_name"));
		binding.inputOne.setTitle(Strings.getString("acc_email"));
		binding.inputOne.setHint(Strings.getString("acc_valid_email_tip"));
		binding.inputTwo.setTitle(Strings.getString("acc_confirm_email"));
		binding.inputTwo.setHint(Strings.getString("acc_valid_email_tip"));
		binding.inputFive.setTitle(Strings.getString("acc_password"));
		binding.inputFive.setHint(Strings.getString("acc_password_tip_create"));
		binding.inputSix.setTitle(Strings.getString("acc_confirm_pass"));
		binding.inputSix.setHint(Strings.getString("acc_password_tip_create"));
		binding.checkBox.setText(Strings.getString("acc_send_offers"));
		binding.progressButton.setText(Strings.getString("next"));
		binding.footerView.setText(Strings.getString("acc_secure"));
		binding.titleView.setText(Strings.getString("acc_already_have"));
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
		startActivity(WelcomeActivity.createRestartIntent(this));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateLayout(R.layout.form_input);
		binding = (FormInputBinding) getBinding();

		accountViewModel = new ViewModelProvider(this, factory).get(AccountViewModel2.class);
		trackingViewModel = new ViewModelProvider(this, factory).get(SoundEffectsViewModel.class);

		binding.titleView.setPaintFlags(binding.titleView.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
		// Offers enrolment starts unchecked on every creation.
		binding.checkBox.setChecked(false);
		binding.progressButton.setOnClickListener(this::onNextClick);
		binding.titleView.setOnClickListener(this::onHaveAccountClick);
		getBaseBinding().backButton.setOnClickListener(this::onBackClick);

		// Added only when missing, so recreation does not attach a second helper.
		UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if(helper == null) {
			getSupportFragmentManager().p()
					.add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
					.h();
		}

		updateTexts();

	}

	/**
	 * Finishes so this form does not stay under the sign-in screen.
	 */
	public void onHaveAccountClick(View v) {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		startActivity(SignInActivity.createIntent(this));
		finish();
	}

	/**
	 * All six fields are set because ACC_CREATION validation reads every one. Equality of the
	 * confirm fields is checked by FormData.validate, not here.
	 */
	public void onNextClick(View view) {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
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

		accountViewModel.submitAccount(form, this);
	}

	@Override
	protected void onPause() {
		// cancelRegistration runs on every pause, including rotation and moving to the background.
		SmartPixelatorApp.logMessage("Pause view " + this.getClass().getName());
		accountViewModel.cancelRegistration();
		disposables.d();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmartPixelatorApp.logMessage("Resume view " + this.getClass().getName());

		observeFormErrors();
		bindEditorAction();
		observeUserCreated();
		observeLoading();
		observeMessages();
		observeStepResults();

		// Focus goes to the first name only when nothing is focused, so focus restored from saved
		// state is kept.
		if(getCurrentFocus() == null) {
			binding.inputThree.requestFocus();
		}
	}
}
