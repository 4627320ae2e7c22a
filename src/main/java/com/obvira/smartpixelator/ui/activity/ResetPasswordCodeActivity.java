/*
 * Handles the step where the user enters the reset code sent for their account. Verify first
 * checks the input locally for empty and fewer than six characters. It then sends the trimmed code
 * with the user id. Success opens ResetPasswordActivity with the same id and code. The underlined
 * title text works as a resend link, sending a new request for the stored email. Three view-model
 * streams drive the screen: verify result, loading and resend result. They are subscribed on
 * resume, cleared on pause and disposed on destroy.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.common.Resource;
import app.common.ToastHelper;
import app.databinding.BaseTextInputBinding;
import io.reactivex.disposables.CompositeDisposable;
import app.viewmodel.AccountViewModel;
import app.viewmodel.SoundEffectsViewModel;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.exception.SmartDeviceException;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import response.ErrorResponse;

public class ResetPasswordCodeActivity extends BindingActivity<BaseTextInputBinding> {
	private final CompositeDisposable subscriptions = new CompositeDisposable();
	private BaseTextInputBinding binding;
	private AccountViewModel resetCodeViewModel;
	private SoundEffectsViewModel analyticsViewModel;
	/**
	 * userEmail is read only by the resend action.
	 */
	private String userId, userEmail;

	public static Intent createIntent(Context context, String userId, String email) {
		Intent intent = new Intent(context, ResetPasswordCodeActivity.class);
		intent.putExtra("KEY_USER_ID", userId);
		intent.putExtra("KEY_USER_EMAIL", email);
		// setFlags replaces any flags on the intent with exactly these two.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateLayout(R.layout.include_acc_forgot_password_code);
		binding = (BaseTextInputBinding) getBinding();
		Bundle extras = getIntent().getExtras();
		// Without extras there is no user to verify, so the screen goes to sign-in and skips the
		// rest of setup.
		if (extras == null) {
			startActivity(SignInActivity.createIntent(this));
			finish();
			return;
		}
		userId = extras.getString("KEY_USER_ID");
		userEmail = extras.getString("KEY_USER_EMAIL");
		if (userId == null || userId.isEmpty()) {
			startActivity(SignInActivity.createIntent(this));
		}

		binding.actionButton.setOnClickListener(this::onVerifyCodeClick);
		getContainerBinding().backButton.setOnClickListener(this::onBackClick);
		binding.titleText.setOnClickListener(this::onResendCodeClick);
		// OR-ing the flag keeps the existing paint flags while adding the underline.
		binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		resetCodeViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountViewModel.class);
		analyticsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

		FragmentManager manager = getSupportFragmentManager();
		UiHelperFragment uiHelperFragment = (UiHelperFragment) manager.findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment == null) {
			getSupportFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
		}
	}

	@Override
	protected void onResume() {
		// Subscriptions are made anew on every resume because onPause clears them.
		observeVerifyResult();
		observeLoading();
		observeResendResult();
		if (getCurrentFocus() == null) {
			binding.inputView.requestFocus();
		}
		super.onResume();
	}

	public void onVerifyCodeClick(View v) {
		// The length rule counts the raw text but the request sends it trimmed. For example, "
		// 123456 " (8 characters) passes and sends 123456.
		if (TextUtils.isEmpty(binding.inputView.getText())) {
			binding.inputView.setErrorMessage(languageViewModel.getTranslatedString("acc_forgot_password_code_invalid"));
		} else if (binding.inputView.getText().length() < 6) {
			binding.inputView.setErrorMessage(languageViewModel.getTranslatedString("acc_forgot_password_code_too_short"));
		} else {
			analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

			resetCodeViewModel.requestPasswordReset(userId, binding.inputView.getText().trim());
		}
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		applyLocalizedText("acc_forgot_password_verify_your_acc");
		binding.subtitleText.setText(languageViewModel.getTranslatedString("acc_forgot_password_insert_code_info"));
		binding.inputView.setTitle(languageViewModel.getTranslatedString("acc_forgot_password_code_input_title"));
		binding.inputView.setHint(languageViewModel.getTranslatedString("enter_here"));
		binding.actionButton.setText(languageViewModel.getTranslatedString("acc_forgot_password_verify_my_acc"));
		binding.titleText.setText(languageViewModel.getTranslatedString("acc_forgot_password_code_resend"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		subscriptions.clear();
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	private void observeLoading() {
		subscriptions.add(resetCodeViewModel.loadingSubject.subscribe(this::onLoadingChanged));
	}

	private void observeVerifyResult() {
		subscriptions.add(resetCodeViewModel.verifyResultSubject.subscribe(this::onVerifyResult));
	}

	private void observeResendResult() {
		// The activity is passed as the context for the toast colour and text.
		subscriptions.add(resetCodeViewModel.signInResultSubject.subscribe(r -> onResendResult(this, r)));
	}

	private void onLoadingChanged(Boolean isLoading) throws Exception {
		if (isLoading) {
			showProgress();
		} else {
			hideProgress();
		}
	}

	private void onResendResult(Context context, Resource response) throws Exception {
		// Success only confirms that a new code was sent. Errors use the same layered mapping as
		// verification but know only inner code 702.
		if (response.getStatus() == Resource.Status.SUCCESS) {
			ToastHelper
					.makeToast(context,
							languageViewModel.getTranslatedString("acc_forgot_password_code_sent_info"),
							Toast.LENGTH_LONG,
							ContextCompat.getColor(context, R.color.colorPrimary))
					.show();
		} else if (response.getError() instanceof SmartDeviceException) {
			SmartDeviceException exc = (SmartDeviceException) response.getError();
			if (exc.getError() != null) {
				ErrorResponse error = exc.getError();
				if (error.getInnerCode() == 702) {
					showMessage("acc_forgot_password_code_sent_error_2");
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

	private void onVerifyResult(Resource response) throws Exception {
		if (response.getStatus() == Resource.Status.SUCCESS) {
			// The code is read again from the input at response time and passed on trimmed,
			// matching what was sent.
			startActivity(ResetPasswordActivity.createIntent(this, userId, binding.inputView.getText().trim()));
		} else if (response.getError() instanceof SmartDeviceException) {
			SmartDeviceException exc = (SmartDeviceException) response.getError();
			if (exc.getError() != null) {
				ErrorResponse error = exc.getError();
				if (error.getInnerCode() == 811) { // Code invalid
					showMessage("acc_forgot_password_code_incorrect");
				} else if (error.getInnerCode() == 812) { // Code expired
					showMessage("acc_forgot_password_code_expired");
				} else if (error.getInnerCode() == 702) {
					showMessage("acc_forgot_password_code_sent_error_2");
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dispose is final, unlike the clear in onPause, so the composite cannot be reused after
		// this.
		if (subscriptions != null && !subscriptions.isDisposed()) {
			subscriptions.dispose();
		}
	}

	/**
	 * Progress is delegated to the helper fragment and silently skipped if it is not attached.
	 */
	private void showProgress() {
		UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment != null) {
			uiHelperFragment.showProgress();
		}
	}

	private void hideProgress() {
		UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment != null) {
			uiHelperFragment.dismissProgress();
		}
	}

	private void showMessage(String message) {
		UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment != null) {
			uiHelperFragment.showMessage(message);
		}
	}

	public void onResendCodeClick(View v) {
		// The click sound plays before the request; the outcome arrives on signInResultSubject.
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		resetCodeViewModel.sendSignInRequest(userEmail);
	}
}
