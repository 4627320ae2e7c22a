/*
 * Runs a multi-step kid profile form, with one fragment per step. The intent carries a short-flow
 * flag, and optionally a kid to edit and a user, wrapped with Parceler. onResume subscribes four
 * view-model streams into one CompositeDisposable: navigation, form completion, messages and
 * loading. onPause clears them, together with the two per-fragment subscriptions. Navigation
 * results either swap the step fragment and move the page indicator, or leave the screen. Each
 * swap re-subscribes to the current fragment's data-edit and profile-add streams.
 */
package com.obvira.smartpixelator.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.check.Checks;
import app.common.RemoteConfig;
import app.common.Singleton;
import app.databinding.OnboardingPageBinding;
import dagger.android.AndroidInjection;
import navigation.DeviceNavigator;
import org.parceler.Parcels;
import app.viewmodel.KidProfileViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.KidDataForm;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.fragment.BaseProfileFragment;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ProfileCreationActivity extends BaseActivity {
	private static final String TAG = ProfileCreationActivity.class.getSimpleName();

	@Inject ViewModelFactory viewModelFactory;
	@Inject RemoteConfig supportNavigator;
	private final CompositeDisposable subscriptions = new CompositeDisposable();
	private OnboardingPageBinding binding;
	private KidProfileViewModel profileViewModel;
	private BaseProfileFragment currentFragment;
	/**
	 * Tied to the fragment shown last. They are replaced on every fragment switch and disposed on
	 * pause.
	 */
	private Disposable dataEditSubscription, profileAddSubscription;
	/**
	 * Decides where both exits go: short flow returns a result to the caller, long flow continues
	 * to account activation or back to the welcome screen.
	 */
	private boolean isShortFlow;
	private SoundEffectsViewModel analyticsViewModel;

	/**
	 * Starts the long flow with no kid to edit.
	 */
	public static Intent createIntent(Context context, User user) {
		return createIntentWithKid(context, user, null, false);
	}

	public static Intent createIntentWithKid(Context context, User user, Kid kid, boolean isShort) {
		Intent intent = new Intent(context, ProfileCreationActivity.class);
		intent.putExtra("KEY_IS_SHORT", isShort);
		if (kid != null) {
			intent.putExtra("KEY_EDIT_PROFILE", Parcels.wrap(kid));
		}
		if (user != null) {
			intent.putExtra("KEY_USER", Parcels.wrap(user));
		}
		// With CLEAR_TOP and SINGLE_TOP, an instance already on the back stack is reused and the
		// activities above it are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		binding = OnboardingPageBinding.inflate(getLayoutInflater(), getRootLayout(), true);
		listenForKeyboard(binding.frameContainer);
		Bundle extras = getIntent().getExtras();
		// createIntentWithKid always puts KEY_IS_SHORT, so an intent built through it always has
		// extras. The reads below do not check again.
		Checks.checkNotNullMessage("Bundle is null. WTF.", extras);
		isShortFlow = extras.getBoolean("KEY_IS_SHORT", false);
		// A missing extra yields null here, which is why the kid and user are applied only when
		// present.
		Kid kid = (Kid) Parcels.unwrap(extras.getParcelable("KEY_EDIT_PROFILE"));
		User user = (User) Parcels.unwrap(extras.getParcelable("KEY_USER"));

		profileViewModel = new ViewModelProvider(this, viewModelFactory).get(KidProfileViewModel.class);
		profileViewModel.setEditMode(isShortFlow);
		analyticsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

		if (kid != null) {
			profileViewModel.setKidForm(new KidDataForm(kid));
		}
		if (user != null) {
			profileViewModel.setUser(user);
		}
		binding.closeButton.setOnClickListener(this::onBackClick);
		binding.startButton.setOnClickListener(this::onHelpClick);
		binding.pageIndicator.setPagesCount(profileViewModel.getStepCount() + 1);
		// center the pager according to the screen width once it has been laid out
		binding.parallaxBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself so the centering runs only after the first layout
				// pass. Removing from a dead observer throws, hence the isAlive check.
				if (binding.parallaxBackground.getViewTreeObserver().isAlive()) {
					binding.parallaxBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				centerPager();
			}
		});
		// add the UI helper fragment if it is not attached yet
		UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		// The fragment manager restores fragments after recreation. Looking the helper up by tag
		// first keeps a second helper from being added.
		if (uiHelperFragment == null) {
			getSupportFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All four subscriptions are made anew on each resume because onPause clears them.
		observeNavigation();
		observeFormValidation();
		observeMessages();
		observeLoading();
		supportNavigator.fetchConfig(this);
	}

	@Override
	protected void onPause() {
		SmartPixelatorApp.logMessage("Pause view " + getClass().getName());
		// clear rather than dispose keeps the composite usable for the next onResume.
		subscriptions.clear();
		disposeDataEditSubscription();
		disposeProfileAddSubscription();
		profileViewModel.clearRequests();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
		profileViewModel.nextStep();
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	public void onHelpClick(View v) {
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		DeviceNavigator.open(this, supportNavigator.getSupportUrl());
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		binding.startButton.setText(languageViewModel.getTranslatedString("help"));
	}

	private void observeNavigation() {
		subscriptions.add(profileViewModel
				.getStateObservable()
				.subscribe(this::handleNavigation));
	}

	private void observeFormValidation() {
		subscriptions.add(profileViewModel
				.completionSubject
				.subscribe(this::onFormValidated));
	}

	private void observeMessages() {
		subscriptions.add(profileViewModel
				.messageSubject
				.subscribe(this::showMessage));
	}

	private void observeLoading() {
		subscriptions.add(profileViewModel
				.loadingSubject
				.subscribe(this::onLoadingChanged));
	}

	private void subscribeDataEdit(Observable<Boolean> observable) {
		disposeDataEditSubscription();
		dataEditSubscription = observable.subscribe(this::onDataEditDone);
	}

	/**
	 * A null observable returns before anything is disposed, so an earlier profile-add
	 * subscription is left untouched in that case.
	 */
	private void subscribeProfileAdd(Observable<Singleton> observable) {
		if (observable == null) {
			return;
		}
		disposeProfileAddSubscription();
		profileAddSubscription = observable.subscribe(this::onProfileAdded);
	}

	/**
	 * Disposing and nulling makes repeated calls from onPause and from a new subscription
	 * harmless.
	 */
	private void disposeDataEditSubscription() {
		if (dataEditSubscription == null) {
			return;
		}
		dataEditSubscription.dispose();
		dataEditSubscription = null;
	}

	private void disposeProfileAddSubscription() {
		if (profileAddSubscription == null) {
			return;
		}

		profileAddSubscription.dispose();
		profileAddSubscription = null;
	}

	/**
	 * The three in-screen results share one branch. Position 0 shows the parallax background and
	 * any later step hides it. For example, position 2 hides the background, swaps the fragment
	 * and sets the indicator to page 2.
	 */
	private void handleNavigation(KidProfileViewModel.StepNavigator navigator) {
		switch (navigator.getResult()) {
			case NEXT_FRAGMENT:
			case PREVIOUS_FRAGMENT:
			case INIT:
				binding.closeButton.setVisibility(View.VISIBLE);
				if (navigator.getPosition() > 0) {
					binding.parallaxBackground.setVisibility(View.GONE);
				} else {
					binding.parallaxBackground.setVisibility(View.VISIBLE);
				}
				switchProfileFragment(navigator.getResult());
				binding.pageIndicator.setCurrentPage(navigator.getPosition());
				break;
			case PREVIOUS_ACTIVITY:
				// A signed-in user on the long flow is sent to a fresh welcome task. Otherwise
				// super.onBackPressed gives the default back behaviour, skipping this class's
				// override.
				if (profileViewModel.isSignedIn() && !isShortFlow) {
					startActivity(WelcomeActivity.createClearTaskIntent(this));
					finish();
				} else {
					super.onBackPressed();
				}
				break;
			case NEXT_ACTIVITY:
				// Short flow hands RESULT_OK back to the caller, while long flow opens account
				// activation. Both paths finish this screen.
				if (isShortFlow) {
					setResult(Activity.RESULT_OK, new Intent());
				} else {
					startActivity(AccountActivationActivity.createIntent(this));
				}
				finish();
				break;
		}
	}

	/**
	 * A fragment already attached under the same tag is reused, so a restored screen keeps its
	 * fragment instead of getting a duplicate. commitAllowingStateLoss lets the swap run even
	 * after state has been saved. Subscriptions always follow currentFragment, whether reused or
	 * new.
	 */
	private void switchProfileFragment(KidProfileViewModel.NavigationResult navigation) {
		Log.d(TAG, "Switch profile fragment: " + navigation);
		BaseProfileFragment fragment = profileViewModel.getCurrentFragment();
		currentFragment = (BaseProfileFragment) getSupportFragmentManager().findFragmentByTag(fragment.getFragmentTag());
		if (currentFragment == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fl_profile_fragment_container, fragment, fragment.getFragmentTag());
			transaction.commitAllowingStateLoss();
			currentFragment = fragment;
		}
		subscribeDataEdit(currentFragment.getDataEditDoneObservable());
		subscribeProfileAdd(currentFragment.getProfileAddObservable());
	}

	/**
	 * Relies on currentFragment having been set by an earlier navigation event.
	 */
	private void onFormValidated(Singleton singleton) throws Exception {
		currentFragment.onFormValidation();
	}

	private void onLoadingChanged(Boolean isLoading) throws Exception {
		if (isLoading) {
			showProgress();
		} else {
			hideProgress();
		}
	}

	private void onProfileAdded(Singleton singleton) throws Exception {
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		profileViewModel.resetForm();
	}

	/**
	 * The fragment's boolean is passed straight to the view model's name check.
	 */
	private void onDataEditDone(Boolean isDone) throws Exception {
		analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		profileViewModel.checkName(isDone);
	}

	private void showProgress() {
		// Loading is shown only by making the divider visible, not by a dialog.
		binding.divider.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		binding.divider.setVisibility(View.GONE);
	}

	private void showMessage(String message) {
		// Messages are dropped if the helper fragment is not attached.
		UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if (uiHelperFragment != null) {
			uiHelperFragment.showMessage(message);
		}
	}

	/**
	 * Negative equal side margins let a background wider than the screen overflow evenly on both
	 * sides. Example: a 1440 px view on a 1080 px screen gives (1440 − 1080) / 2 × −1 = −180 on
	 * left and right. Integer division rounds an odd difference down before negation.
	 */
	private void centerPager() {
		ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.parallaxBackground.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = binding.parallaxBackground.getMeasuredWidth();
		int newSize = (width - metrics.widthPixels) / 2 * -1;
		layoutParams.setMargins(newSize, 0, newSize, 0);
		binding.parallaxBackground.setLayoutParams(layoutParams);
	}
}
