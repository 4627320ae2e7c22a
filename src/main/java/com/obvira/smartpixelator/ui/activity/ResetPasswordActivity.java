/*
 * Final step of a password reset. The user id and reset code come from the intent, and the user
 * types the new password twice. The click builds a PASSWORD_RESET form with both fields under
 * PASS_AT_LEAST_FIVE and hands it to the view model with the id and code. The view model answers
 * on two streams. stateSubject carries the validated form for field errors. resetResultSubject
 * carries the server result, which becomes a success dialog leading to sign-in, or a message
 * chosen by error code. Both streams are subscribed on resume and cleared on pause.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.common.Resource;
import app.databinding.TwoInputBinding;
import app.dialogs.BaseDialogFragment;
import app.dialogs.MessageDialogFragment;
import io.reactivex.disposables.CompositeDisposable;
import app.viewmodel.AccountViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.AccountForm;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.exception.SmartDeviceException;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import javax.inject.Inject;

import response.ErrorResponse;

public class ResetPasswordActivity extends BindingActivity<TwoInputBinding> {
	/**
	 * One factory builds both the account and sound view models.
	 */
	@Inject ViewModelFactory resetViewModelFactory;
	private final CompositeDisposable subscriptions = new CompositeDisposable();
	private TwoInputBinding binding;
	private AccountViewModel resetViewModel;
	private String userId, resetCode;
	private SoundEffectsViewModel analyticsViewModel;

	public static Intent createIntent(Context context, String userId, String code) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		intent.putExtra("KEY_USER_ID", userId);
		intent.putExtra("KEY_CODE", code);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateLayout(R.layout.include_acc_reset_password);
		// The layout must be inflated before getBinding returns this screen's binding.
		binding = (TwoInputBinding) getBinding();
		Bundle extras = getIntent().getExtras();
		// Without extras there is no user id or code to reset with, so the screen hands over to
		// sign-in and stops setup here.
		if (extras == null) {
			startActivity(SignInActivity.createIntent(this));
			finish();
			return;
		}
		userId = extras.getString("KEY_USER_ID");
		if (userId == null || userId.isEmpty()) {
			startActivity(SignInActivity.createIntent(this));
		}
		resetCode = extras.getString("KEY_CODE");

		resetViewModel = new ViewModelProvider(this, resetViewModelFactory).get(AccountViewModel.class);
		analyticsViewModel = new ViewModelProvider(this, resetViewModelFactory).get(SoundEffectsViewModel.class);
		binding.actionButton.setOnClickListener(this::onResetPasswordClick);
		getContainerBinding().backButton.setOnClickListener(this::onBackClick);

		FragmentManager manager = getSupportFragmentManager();
		UiHelperFragment uiHelperFragment = (UiHelperFragment) manager.findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment == null) {
			getSupportFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus goes to the first field only when nothing holds focus, so focus restored after
		// recreation is kept.
		if (getCurrentFocus() == null) {
			binding.firstInput.requestFocus();
		}
		observeResetResult();
		observeFormValidation();
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		applyLocalizedText("acc_forgot_password");
		binding.titleText.setText(languageViewModel.getTranslatedString("acc_verified_info"));
		binding.firstInput.setTitle(languageViewModel.getTranslatedString("acc_new_password"));
		binding.firstInput.setHint(languageViewModel.getTranslatedString("acc_password_tip_enter"));
		binding.secondInput.setTitle(languageViewModel.getTranslatedString("acc_new_password_re"));
		binding.secondInput.setHint(languageViewModel.getTranslatedString("acc_password_tip_enter"));
		binding.actionButton.setText(languageViewModel.getTranslatedString("acc_reset_password"));
	}

	@Override
	protected void onPause() {
		// clear keeps the composite usable for the subscriptions added again on resume.
		subscriptions.clear();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
		startActivity(SignInActivity.createIntent(this));
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	public void onResetPasswordClick(View v) {
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

		// Both fields get the same rule. Whether the two values match is not checked here.
		AccountForm form = new AccountForm.AccountFormBuilder(AccountForm.FormType.PASSWORD_RESET)
				.withPassword(new ValidableString(binding.firstInput.getText(),
						new ValidableString.ValidationType[]{ValidableString.ValidationType.PASS_AT_LEAST_FIVE}))
				.withPasswordCheck(new ValidableString(binding.secondInput.getText(),
						new ValidableString.ValidationType[]{ValidableString.ValidationType.PASS_AT_LEAST_FIVE}))
				.build();

		resetViewModel.verifyAccount(form, userId, resetCode);
	}

	private void observeFormValidation() {
		subscriptions.add(resetViewModel.stateSubject
				                .subscribe(this::showValidationErrors));
	}

	private void observeResetResult() {
		subscriptions.add(resetViewModel.resetResultSubject
				                .subscribe(this::onResetResult));
	}

	private void showValidationErrors(AccountForm form) {
		// Only invalid fields receive a message. This method does not clear a message already
		// shown on a now-valid field.
		if (!form.getPassword().isValid()) {
			binding.firstInput.setErrorMessage(languageViewModel.getTranslatedString(form.getPassword().getErrorStringKey()));
		}
		if (!form.getPasswordCheck().isValid()) {
			binding.secondInput.setErrorMessage(languageViewModel.getTranslatedString(form.getPasswordCheck().getErrorStringKey()));
		}
	}

	private void onResetResult(Resource response) throws Exception {
		// Non-success results are mapped in layers. A SmartDeviceException with an ErrorResponse
		// picks a translation key by inner code, falling back to err_generic_fail. One without an
		// ErrorResponse, and any other error, shows the exception's own message.
		if (response.getStatus() == Resource.Status.SUCCESS) {
			// show dialog
			MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance("acc_password_recovery_successfull", "ok");
			dialogFragment.show(getSupportFragmentManager(), MessageDialogFragment.TAG);
			// Any choice in the dialog leads to sign-in through SuccessConsumer.
			dialogFragment.choiceSubject.subscribe(new SuccessConsumer(this));
		} else if (response.getError() instanceof SmartDeviceException) {
			SmartDeviceException exc = (SmartDeviceException) response.getError();
			if (exc.getError() != null) {
				ErrorResponse error = exc.getError();
				if (error.getInnerCode() == 811) { // Code invalid
					showMessage("acc_forgot_password_code_incorrect");
				} else if (error.getInnerCode() == 812) { // Code expired
					showMessage("acc_forgot_password_code_expired");
				} else if (error.getInnerCode() == 829) { // Password too short
					showMessage("acc_input_pass_short_error");
				} else {
					showMessage("err_generic_fail");
				}
			} else {
				showMessage(response.getError().getMessage());
			}
		} else {
			showMessage(response.getError().getMessage());
		}
	}

	/**
	 * Returns the dialog the helper shows, or null when the helper fragment is not attached.
	 */
	private BaseDialogFragment showMessage(String message) {
		UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment != null) {
			return uiHelperFragment.showMessage(message);
		}

		return null;
	}
}
