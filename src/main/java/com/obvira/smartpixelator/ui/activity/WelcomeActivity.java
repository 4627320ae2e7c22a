/*
 * Runs the welcome screen: a looping background video, a language button, and entries for users
 * who own a projector, who don't, or who already have an account. Each resume starts the video and
 * subscribes to activation, message and translation results from the view models. It then
 * disconnects a BLE client that is connected or connecting and, when a network is available,
 * checks for a forced update before offering the device-pair dialog. Everything subscribed in
 * onResume sits in one CompositeDisposable that onPause clears while stopping the video.
 * Navigation goes through DevicePairActivity with a NextScreen value for intro, sign-in or account
 * activation.
 */
package com.obvira.smartpixelator.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import dagger.android.AndroidInjection;

import app.ble.ClientState;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.BaseAnalytics;
import app.common.ForceUpdateManager;
import app.common.RemoteConfig;
import app.common.Resource;
import app.databinding.VideoPlayerBinding;
import app.dialogs.DevicePairFragment;
import app.dialogs.LanguageFragment;
import app.repository.AppPreferences;
import navigation.DeviceNavigator;
import network.NetworkUtils;
import app.viewmodel.BleViewModel;
import app.viewmodel.EmailVerificationViewModel;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.UserViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

public class WelcomeActivity extends BaseActivity {

    private VideoPlayerBinding binding;
    private LanguageViewModel welcomeViewModel;
    private BleViewModel devicePairViewModel;
    private SoundEffectsViewModel analyticsViewModel;
    private UserViewModel authViewModel;
    private EmailVerificationViewModel activationViewModel;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Hides BaseActivity's viewModelFactory; WelcomeActivity_MembersInjector fills this field, and
     * the providers in onCreate read it.
     */
    ViewModelFactory viewModelFactory;

    BaseAnalytics sessionManager;

    ForceUpdateManager pairingManager;

    AppPreferences preferences;

    RemoteConfig deviceRepository;

    // ***************************************************************************
    // LIFECYCLE
    // ***************************************************************************

    public static Intent createRestartIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NO_HISTORY keeps this activity out of the back stack once the user leaves it; NEW_TASK
        // with CLEAR_TASK removes every other activity in the task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createClearTaskIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // Same as createRestartIntent but without NO_HISTORY, so the welcome screen stays on the
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so BaseActivity's onCreate and onStart find their fields
        // set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        SmartPixelatorApp.logMessage("Create view " + getClass().getName());

        binding = VideoPlayerBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        welcomeViewModel = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);
        devicePairViewModel = new ViewModelProvider(this, viewModelFactory).get(BleViewModel.class);
        authViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        analyticsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);
        activationViewModel = new ViewModelProvider(this, viewModelFactory).get(EmailVerificationViewModel.class);

        // cancelButton shows the current language abbreviation and opens the language picker;
        // primaryButton is the entry for users without a projector.
        binding.cancelButton.setOnClickListener(this::onLanguageClick);
        binding.secondaryButton.setOnClickListener(this::onHaveProjectorClick);
        binding.primaryButton.setOnClickListener(this::onNoProjectorClick);
        binding.titleText.setOnClickListener(this::onHaveAccountClick);

        // showMessage hands the activation errors to this helper.
        if (getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        // Loads with checkCache true here, on top of the load with false that BaseActivity makes
        // in every onStart; each completion runs updateTexts again.
        loadLanguage(true);
    }

    @Override
    protected void onPause() {
        SmartPixelatorApp.logMessage("Pause view " + getClass().getName());
        // stopPlayback releases the player, so onResume sets the video URI again before starting.
        binding.videoView.stopPlayback();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartPixelatorApp.logMessage("Resume view " + getClass().getName());
        startBackgroundVideo();
        observeActivation();
        observeMessages();
        observeDeviceState();
        welcomeViewModel.subscribeToCurrentLanguage();

        // A connection left open by another screen is closed whenever the welcome screen resumes.
        if (devicePairViewModel.getState() == ClientState.CONNECTED || devicePairViewModel.getState() == ClientState.CONNECTING)
            devicePairViewModel.disconnect();

        // Runs last, after the subscriptions are in place.
        checkPairingPermission();
    }

    @Override
    protected void updateTexts() {
        super.updateTexts();
        // Uses the TranslationManager inherited from BaseActivity, not welcomeViewModel.
        binding.secondaryButton.setText(languageViewModel.getTranslatedString("wel_have_smart_pixelator"));
        binding.primaryButton.setText(languageViewModel.getTranslatedString("wel_no_smart_pixelator"));

        // With an existing session the link offers signing in with a different account.
        if (authViewModel.hasSession()) {
            binding.titleText.setText(languageViewModel.getTranslatedString("acc_different_account_sign_in"));
        } else {
            binding.titleText.setText(languageViewModel.getTranslatedString("acc_already_have"));
        }
    }

    // ***************************************************************************
    // SUBSCRIPTIONS
    // ***************************************************************************

    private void observeActivation() {
        disposables.add(activationViewModel.activatedSubject.subscribe(this::onActivationChecked));
    }

    private void observeMessages() {
        disposables.add(activationViewModel.messageSubject.subscribe(this::showMessage));
    }

    private void observeDeviceState() {
        // Under Rx rules an error ends this subscription, so after handleDeviceError no further
        // translation results arrive until the next onResume subscribes again.
        disposables.add(welcomeViewModel.translationResult.subscribe(this::onLanguageLoaded, this::handleDeviceError));
    }

    // ***************************************************************************
    // LOGIC
    // ***************************************************************************

    private void startBackgroundVideo() {
        // The android.resource scheme with the package name and raw resource id addresses the
        // video bundled in the app.
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sp_webanimation);
        // Looping is set once the player is prepared; the listener is registered again with the
        // URI on every resume.
        binding.videoView.setOnPreparedListener(WelcomeActivity::configurePlayer);
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.start();
    }

    private static void configurePlayer(MediaPlayer player) {
        player.setLooping(true);
        // The video alone does not keep the screen awake.
        player.setScreenOnWhilePlaying(false);
    }

    private void openIntro() {
        // finish removes the welcome screen, unlike the non-activated branch of
        // onActivationChecked, which keeps it.
        Intent introIntent = DevicePairActivity.createIntent(this, DevicePairActivity.NextScreen.INTRO);
        startActivity(introIntent);
        finish();
    }

    private void onActivationChecked(Boolean activated) throws Exception {
        // When not activated, DevicePairActivity opens towards account activation and this screen
        // stays underneath.
        if (activated) {
            openIntro();
        } else {
            Intent introIntent =
                    DevicePairActivity.createIntent(this, DevicePairActivity.NextScreen.ACCOUNT_ACTIVATION);
            startActivity(introIntent);
        }
    }

    private void onLanguageLoaded(Resource<Language> languageResource) throws Exception {
        // On success the button shows the loaded language and translations reload so updateTexts
        // runs again; on any other status the button falls back to the current language.
        if (languageResource.getStatus() == Resource.Status.SUCCESS) {
            Language language = languageResource.getData();
            binding.cancelButton.setText(language.getLanguageAbbreviation());
            loadLanguage(false);
        } else {
            binding.cancelButton.setText(welcomeViewModel.getCurrentLanguage().getLanguageAbbreviation());
        }
    }

    private void handleDeviceError(Throwable throwable) throws Exception {
        binding.cancelButton.setText(welcomeViewModel.getCurrentLanguage().getLanguageAbbreviation());
    }

    private void handlePairingCheck(Boolean updateAvailable) throws Exception {
        // true shows the forced-update dialog in place of the pair dialog.
        if (updateAvailable) {
            pairingManager.showUpdateDialog(this);
        } else {
            showSetupFragment();
        }
    }

    // ***************************************************************************
    // UI HELPERS
    // ***************************************************************************

    private void showSetupFragment() {
        // isPaused is true once instance state is saved, when committing the transaction below
        // would throw.
        if (isPaused())
            return;

        // Without analytics consent the pair dialog is not offered at all.
        if (!preferences.hasAnalyticsConsent())
            return;

        String tag = DevicePairFragment.TAG;
        // An existing instance is dismissed, and a new instance is always added.
        DevicePairFragment fragment = (DevicePairFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null)
            fragment.dismiss();

        fragment = DevicePairFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(fragment, tag)
                .commit();
    }

    private void showMessage(String message) {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG);
        if (null == uiHelperFragment) return;

        uiHelperFragment.showMessage(message);
    }


    // ***************************************************************************
    // CLICK HANDLERS
    // ***************************************************************************

    private void checkPairingPermission() {
        final boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            // Subscribed before checkForUpdate is triggered, so a result it emits reaches
            // handlePairingCheck; the subscription is cleared with the rest in onPause.
            disposables.add(pairingManager.getUpdateAvailable()
                    .subscribe(this::handlePairingCheck));
            pairingManager.checkForUpdate();
        } else {
            // Offline, the update check is skipped and the pair dialog is offered directly.
            showSetupFragment();
        }
    }

    public void onHaveAccountClick(View view) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        Intent signInIntent = DevicePairActivity.createIntent(this, DevicePairActivity.NextScreen.SIGN_IN);
        startActivity(signInIntent);
        finish();
    }

    public void onHaveProjectorClick(View view) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Without a session the user goes to AssembleActivity and this screen closes.
        if (!authViewModel.hasSession()) {
            Intent intent = AssembleActivity.createIntent(this);
            startActivity(intent);
            finish();
            return;
        }

        User currentUser = authViewModel.getUser();
        // A session with no stored user leads nowhere.
        if (null == currentUser) {
            return;
        }

        // Analytics are logged only when email, first name and last name are all non-empty; the
        // navigation below runs either way.
        if (!TextUtils.isEmpty(currentUser.getEmail())
                && !TextUtils.isEmpty(currentUser.getFirstName())
                && !TextUtils.isEmpty(currentUser.getLastName())) {
            sessionManager.logSessionStart(currentUser);
            sessionManager.logLanguageChange(welcomeViewModel.getCurrentLocale(), BaseAnalytics.ScreenName.WelcomeScreen);
        }

        // An activated user goes straight to the intro; otherwise activation is requested from
        // activationViewModel and this method starts no screen itself.
        if (currentUser.getActivationStatus()) {
            openIntro();
        } else {
            activationViewModel.activateAccount(this, false);
        }
    }

    public void onLanguageClick(View view) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        String tag = LanguageFragment.TAG;
        // Uses the same replace pattern as showSetupFragment: dismiss any existing instance, then a
        // fresh one is added.
        LanguageFragment languageFragment = (LanguageFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (languageFragment != null)
            languageFragment.dismiss();

        languageFragment = LanguageFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(languageFragment, tag)
                .commit();
    }

    public void onNoProjectorClick(View view) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Opens the buy URL taken from RemoteConfig.
        DeviceNavigator.open(this, deviceRepository.getBuyUrl());
    }

}
