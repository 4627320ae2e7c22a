/*
 * Shows the account-confirmation step and reacts to EmailVerificationViewModel through four Rx
 * subjects. onCreate inflates the layout, creates the view models, adds a UiHelperFragment if none
 * exists, and sets texts and click listeners. onResume subscribes to the loading, message,
 * activation and countdown streams and restarts the countdown. onPause drops every subscription,
 * so events arrive only while the screen is resumed. Continue asks the view model to activate the
 * account, and a true activation result opens IntroActivity. The underlined title view doubles as
 * the resend link and is not clickable while the countdown runs.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import app.databinding.ProgressButtonPanelBinding;
import app.dialogs.ConfirmDialogFragment;
import app.viewmodel.EmailVerificationViewModel;
import app.viewmodel.SoundEffectsViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class AccountActivationActivity extends BindingActivity<ProgressButtonPanelBinding> {

	/**
	 * Holds every subscription made on this screen. onPause clears it instead of disposing it, so
	 * the same container accepts new subscriptions on the next onResume.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	private ProgressButtonPanelBinding binding;
	private EmailVerificationViewModel emailVerificationViewModel;
	private SoundEffectsViewModel trackingViewModel;

	/**
	 * Only a true value navigates; false leaves the user on this screen.
	 */
	private void onEmailConfirmed(Boolean isConfirmed) throws Exception {
		if(isConfirmed) {
			startActivity(IntroActivity.createClearTopIntent(this));
			finish();
		}
	}

	private void updateResendTimer(Long seconds) throws Exception {
		
		// Zero means the wait is over, so the link shows its label again and becomes clickable.
		// Any other value is shown as elapsed time, for example 75 gives "01:15", and clicks stay
		// blocked so no second resend can start mid-countdown.
		if(seconds == 0){
			binding.titleView.setClickable(true);
			binding.titleView.setText(languageViewModel.getTranslatedString("acc_conf_resend"));
		}else{
			String countdown = DateUtils.formatElapsedTime(seconds);
			binding.titleView.setText(countdown);
			binding.titleView.setClickable(false);
		}
	}

	/**
	 * Only YES triggers a resend; the dialog is dismissed for any click type.
	 */
	private void handleResendChoice(ConfirmDialogFragment confirmDialog, ConfirmDialogFragment.ClickType clickType) throws Exception {
		if(clickType == ConfirmDialogFragment.ClickType.YES_CLICK) {
			emailVerificationViewModel.resendConfirmation(this);
		}
		confirmDialog.dismiss();
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, AccountActivationActivity.class);
	}

	private void observeEmailConfirmation() {
		disposables.add(emailVerificationViewModel.activatedSubject.subscribe(this::onEmailConfirmed));
	}

	private void observeMessages() {
		disposables.add(emailVerificationViewModel.messageSubject.subscribe(this::showMessage));
	}

	private void observeLoading() {
		disposables.add(emailVerificationViewModel.loadingSubject.subscribe(this::setLoading));
	}

	private void observeResendTimer() {
		disposables.add(emailVerificationViewModel.countdownSubject.subscribe(this::updateResendTimer));
	}

	private void showMessage(String message) {
		UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		// If no helper fragment is registered under its tag, the message is dropped without
		// notice.
		if(helper == null) {
			return;
		}
		helper.showTranslatedMessage(message);
	}

	private void setLoading(boolean isLoading) {
		// The container's loading view and the button's spinner switch together.
		getLoadingView().setVisibility(isLoading ? View.VISIBLE : View.GONE);
		if(isLoading) {
			binding.progressButton.startLoading();
		} else {
			binding.progressButton.stopLoading();
		}
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		
		// INVISIBLE hides the base layout's title but keeps its space, which GONE would not.
		getTitleView().setVisibility(View.INVISIBLE);
		binding.valueView.setText(languageViewModel.getTranslatedString("acc_conf_title"));
		binding.labelView.setText(languageViewModel.getTranslatedString("acc_conf_msg"));
		binding.progressButton.setText(languageViewModel.getTranslatedString("c_ontinue"));
		binding.titleView.setText(languageViewModel.getTranslatedString("acc_conf_resend"));

		// Listeners are set here, so every updateTexts() call rebinds them; the call from onCreate
		// is what first wires the buttons.
		getBackButton().setOnClickListener(this::onBackClick);
		binding.progressButton.setOnClickListener(this::onContinueClick);
		binding.titleView.setOnClickListener(this::onResendEmailClick);
	}

	public void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
		// Back does not return to the previous screen: it restarts the welcome flow and finishes
		// this one.
		startActivity(WelcomeActivity.createRestartIntent(this));
		finish();
	}

	public void onContinueClick(View view) {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		// Nothing is returned here. Loading state, messages and the activation outcome come back
		// through the subjects subscribed in onResume.
		emailVerificationViewModel.activateAccount(this, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SmartPixelatorApp.logMessage("Create view " + this.getClass().getName());

		inflateLayout(R.layout.include_acc_activation);
		binding = (ProgressButtonPanelBinding) getBinding();

		emailVerificationViewModel = new ViewModelProvider(this, viewModelFactory).get(EmailVerificationViewModel.class);
		trackingViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

		// Adds the message helper only when none exists under its tag, so recreating the activity
		// does not add a second one.
		UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if(helper == null) {
			getSupportFragmentManager().beginTransaction()
					.add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
					.commitAllowingStateLoss();
		}

		// OR-ing in the flag underlines the resend link and keeps the existing paint flags.
		binding.titleView.setPaintFlags(binding.titleView.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
		updateTexts();
		// Shows the indicator as page index 2 of 3 pages.
		getProgressIndicator().setPagesCount(3);
		getProgressIndicator().setCurrentPage(2);
		getProgressIndicator().setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		SmartPixelatorApp.logMessage("Pause view " + this.getClass().getName());
		// Ends every subscription in the container, including any open resend dialog's click
		// subscription.
		disposables.clear();

		super.onPause();
	}

	public void onResendEmailClick(View view) {
		trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		
		ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance();
		confirmDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
		// A new dialog and subscription are made for each click. The lambda captures this dialog,
		// so the handler dismisses the right instance.
		disposables.add(confirmDialog.clickRelay.subscribe(clickType -> handleResendChoice(confirmDialog, clickType)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmartPixelatorApp.logMessage("Resume view " + this.getClass().getName());

		// Subscribing before resumeCountdown means any values it emits right away already have an
		// observer.
		observeLoading();
		observeMessages();
		observeEmailConfirmation();
		observeResendTimer();

		emailVerificationViewModel.resumeCountdown();
	}
}
