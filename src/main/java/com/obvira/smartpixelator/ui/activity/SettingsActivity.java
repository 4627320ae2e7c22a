/*
 * Runs the general settings screen: volume and animation speed bars, switches for gallery access,
 * cellular data and tutorials, language choice, and entries that open account settings, password
 * change, analytics, feedback, the privacy and EULA pages, and device disconnect. View model
 * streams drive the controls. applyVolume and applySpeed take the seek-bar listeners off around
 * setProgress, so a value that comes from a stream is not sent back as a new request. Switch
 * initial states are set before their listeners are attached. onResume subscribes to the streams
 * and then asks the view models for fresh values, and onPause clears those subscriptions. The
 * gallery access switch uses a touch listener, and turning it on requires the math dialog to
 * return true.
 */
package com.obvira.smartpixelator.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import app.common.Resource;
import app.databinding.SettingsBinding;
import app.dialogs.AnalyticsDialogFragment;
import app.dialogs.ChangePasswordFragment;
import app.dialogs.FeedbackFragment;
import app.dialogs.LanguageFragment;
import app.dialogs.MathCaptchaDialog;
import app.repository.TranslationManager;
import navigation.DeviceNavigator;
import network.NetworkUtils;
import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.BleViewModel;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

public class SettingsActivity extends BluetoothActivity {

    /**
     * Passed to every ViewModelProvider in onCreate, so it must be set before onCreate runs.
     */
    ViewModelFactory viewModelFactory;
    TranslationManager localizer;
    private SettingsBinding binding;
    private AccountSettingsViewModel settingsViewModel;
    private BleViewModel deviceViewModel;
    private LanguageViewModel languageViewModel;

    private String directionMark;
    /**
     * Cleared in onPause and filled again in onResume; observeUser's onCreate subscription is also
     * cleared by the first pause.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // With both flags set, an existing instance in the task has the activities above it
        // finished and is reused instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void observeSpeed() {
        disposables.add(deviceViewModel.animationSpeed.subscribe(x -> applySpeed(x.intValue())));
    }

    private void observeErrorMessages(){
        disposables.add(settingsViewModel.messageSubject.subscribe(this::displayMessage));
    }

    private void observeLoading() {
        disposables.add(settingsViewModel.loadingSubject.subscribe(this::onLoadingChanged));
    }

    /**
     * While the device view model reports loading, the speed bar is disabled, through
     * setSpeedEnabled's negation.
     */
    private void observeSpeedEnabled() {
        disposables.add(deviceViewModel.loading.subscribe(this::setSpeedEnabled));
    }

    /**
     * Each Resource from translationResult goes to onProfileResult, which updates the language
     * label and direction.
     */
    private void observeProfile() {
        disposables.add(languageViewModel.translationResult.subscribe(this::onProfileResult));
    }

    private void observeVolume() {
        disposables.add(settingsViewModel.observeVolume().subscribe(x -> applyVolume(x.intValue())));
    }

    /**
     * Reads the switch itself rather than isChecked; both hold the same state here. It also fires
     * on programmatic setChecked, which is why bindSwitches runs before this listener is attached.
     */
    public void onCellularDataChanged(CompoundButton compoundButton, boolean isChecked) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        settingsViewModel.setCellularDataAccess(binding.cellularDataSwitch.isChecked());
    }

    public void onTutorialsChanged(CompoundButton compoundButton, boolean isChecked) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        settingsViewModel.setShowTutorials(binding.tutorialsSwitch.isChecked());
    }

    /**
     * Any progress change, from the user or from code, requests a toggle; the progress value
     * itself is not passed on. With the max of 1 set in initSpeedRange, the bar works as a
     * two-position toggle.
     */
    private void bindSpeedListener() {
        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                deviceViewModel.requestAnimationSpeedToggle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Every progress change, including each step of a drag, is forwarded to setVolume. The PING on
     * release lets the user hear the final level.
     */
    private void bindVolumeListener() {
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                settingsViewModel.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.PING);
            }
        });
    }

    private void displayMessage(String message) {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelperFragment != null) {
            uiHelperFragment.showMessage(message);
        }
    }

    /**
     * Dismisses any math dialog still showing before a new one is shown, so only one is open.
     */
    @SuppressLint("CheckResult")
    private void showGalleryAccessDialog() {
        MathCaptchaDialog mathDialog = (MathCaptchaDialog) getSupportFragmentManager().findFragmentByTag(MathCaptchaDialog.TAG);
        if (mathDialog != null) mathDialog.dismiss();

        //prompt user for confirmation
        mathDialog = MathCaptchaDialog.newInstance();
        mathDialog.show(getSupportFragmentManager(), MathCaptchaDialog.TAG);
        // Only a true result reaches onGalleryAccessConfirmed; other results leave the switch unchanged.
        mathDialog.resultSubject
                .filter(SettingsActivity::isTrue)
                .subscribe(this::onGalleryAccessConfirmed);
    }

    /**
     * Runs when the loading flag is true: it closes an open change-password dialog and passes
     * false to showProgress.
     */
    private void hideLoading() {
        ChangePasswordFragment pwdDialog = (ChangePasswordFragment) getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
        if (pwdDialog != null) pwdDialog.dismiss();

        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.showProgress(false);
        }
    }

    private void clearSeekBarListener(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * The listener is detached around setProgress so the value received does not call
     * requestAnimationSpeedToggle again. For example, with the bar at 0 and the stream emitting 1,
     * the bar moves to 1 and no toggle is requested. An equal value changes nothing.
     */
    private void applySpeed(int x) {
        if (binding.speedSeekBar.getProgress() != x) {
            clearSeekBarListener(binding.speedSeekBar);
            binding.speedSeekBar.setProgress(x);
            bindSpeedListener();
        }
    }

    /**
     * Both branches set the content layout direction explicitly, so switching back from a
     * right-to-left language restores left to right.
     */
    private void applyLayoutDirection(Language language) {
        if (language.getRightToLeft()) {
            binding.contentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            directionMark = "\u200F";
        } else {
            binding.contentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            directionMark = "";
        }
    }

    /**
     * Same guard as applySpeed. Without detaching, setProgress would call setVolume with the
     * value just received.
     */
    private void applyVolume(int x) {
        // For example, with the bar at 3 and the stream emitting 5, the bar moves to 5 quietly; a
        // repeat of 5 is ignored.
        if (binding.volumeSeekBar.getProgress() != x) {
            clearSeekBarListener(binding.volumeSeekBar);
            binding.volumeSeekBar.setProgress(x);
            bindVolumeListener();
        }
    }

    private void setSpeedEnabled(boolean b) {
        binding.speedSeekBar.setEnabled(!b);
    }

    private void dismissProgress() {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.dismissProgress();
        }
    }

    /**
     * The range is set before the listener is attached, so any progress adjustment caused by
     * setMax does not request a toggle.
     */
    private void initSpeedRange() {
        binding.speedSeekBar.setMax(1);
        bindSpeedListener();
    }

    /**
     * Subscribes to the language list on the main thread and applies each language's layout
     * direction through onUserLoaded.
     */
    @SuppressLint("CheckResult")
    private void observeUser() {
        disposables.add(languageViewModel.getLanguageList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserLoaded));
    }

    /**
     * Reads the stored preferences before onCreate attaches the checked-change listeners, so these
     * setChecked calls neither write back nor play a click.
     */
    private void bindSwitches() {
        binding.galleryAccessSwitch.setChecked(settingsViewModel.isGalleryAccessAllowed());
        binding.cellularDataSwitch.setChecked(settingsViewModel.isCellularDataAllowed());
        binding.tutorialsSwitch.setChecked(settingsViewModel.shouldShowTutorials());
    }

    /**
     * The maximum comes from the view model, so the bar's range matches the volume scale that
     * setVolume receives.
     */
    private void initVolumeRange() {
        binding.volumeSeekBar.setMax(settingsViewModel.getMaxVolume());
        bindVolumeListener();
    }

    private void onUserLoaded(Language language) throws Exception {
        applyLayoutDirection(language);
    }

    private void onLoadingChanged(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            hideLoading();
        } else {
            dismissProgress();
        }
    }

    /**
     * On SUCCESS the selected language's name is shown, the language is loaded and its direction
     * applied. Any other status falls back to the view model's current language name. The SUCCESS
     * branch assumes getData is non-null.
     */
    private void onProfileResult(Resource<Language> languageResource) throws Exception {
        if (languageResource.getStatus() == Resource.Status.SUCCESS) {
            binding.languageValue.setText(languageResource.getData().getLanguageName());
            loadLanguage(false);
            applyLayoutDirection(languageResource.getData());
        } else {
            binding.languageValue.setText(languageViewModel.getCurrentLanguage().getLanguageName());
        }
    }

    /**
     * Only ACTION_DOWN is handled, and returning true for it keeps the switch from toggling
     * itself. Turning access on goes through the math dialog, while turning it off takes effect at
     * once.
     */
    private boolean onGalleryAccessTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!binding.galleryAccessSwitch.isChecked()) {
                showGalleryAccessDialog();
            } else {
                binding.galleryAccessSwitch.setChecked(false);
                settingsViewModel.setGalleryAccess(false);
            }
            pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
            return true;
        }
        return false;
    }

    private static boolean isTrue(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    /**
     * The dialog is shown only while the switch is off, so a confirmed result normally turns it on
     * and stores true.
     */
    private void onGalleryAccessConfirmed(Boolean aBoolean) throws Exception {
        binding.galleryAccessSwitch.setChecked(!binding.galleryAccessSwitch.isChecked());
        settingsViewModel.setGalleryAccess(binding.galleryAccessSwitch.isChecked());
    }

    @Override
    protected void updateTexts() {
        super.updateTexts();
        binding.titleText.setText(localizer.getTranslatedString("set_settings"));
        binding.generalHeader.setText(localizer.getTranslatedString("set_general"));
        binding.volumeLabel.setText(localizer.getTranslatedString("set_volume"));
        binding.speedLabel.setText(localizer.getTranslatedString("set_speed"));
        binding.galleryAccessLabel.setText(localizer.getTranslatedString("set_gallery_access"));
        binding.cellularDataLabel.setText(localizer.getTranslatedString("set_use_cellular_data"));
        binding.accountLabel.setText(localizer.getTranslatedString("set_account"));
        binding.accountSettingsLabel.setText(localizer.getTranslatedString("set_account_settings"));
        binding.changePasswordLabel.setText(localizer.getTranslatedString("set_change_pass"));
        binding.supportInfoLabel.setText(localizer.getTranslatedString("set_support_info"));
        binding.privacyLabel.setText(localizer.getTranslatedString("set_privacy"));
        binding.termsLabel.setText(localizer.getTranslatedString("set_terms"));
        binding.selectLanguageLabel.setText(localizer.getTranslatedString("set_select_language"));
        binding.analyticsLabel.setText(localizer.getTranslatedString("set_analytics"));
        binding.disconnectButton.setText(localizer.getTranslatedString("set_disconnect_from_device"));
        binding.feedbackButton.setText(localizer.getTranslatedString("set_send_feedback"));
        binding.tutorialsLabel.setText(localizer.getTranslatedString("set_show_tutorials"));
        binding.versionLabel.setText(localizer.getTranslatedString("set_version"));
        // The U+200E left-to-right mark keeps the version string in left-to-right order inside
        // right-to-left layouts.
        binding.versionValue.setText("\u200E1.47.0 (180)");
    }

    public void onAccountSettingsClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        startActivity(SettingsAccountActivity.createIntent(this));
    }

    public void onAnalyticsClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Any analytics dialog still showing under the tag is dismissed first, so only one is
        // shown.
        AnalyticsDialogFragment dlg = (AnalyticsDialogFragment) getSupportFragmentManager().findFragmentByTag(AnalyticsDialogFragment.TAG);
        if (dlg != null) dlg.dismiss();
        AnalyticsDialogFragment.newInstance().show(getSupportFragmentManager(), AnalyticsDialogFragment.TAG);
    }

    public void onBackClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
        this.onBackPressed();
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartPixelatorApp.logMessage("Create view " + SettingsActivity.this.getClass().getName());
        binding = SettingsBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);
        deviceViewModel = new ViewModelProvider(this, viewModelFactory).get(BleViewModel.class);
        languageViewModel = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);

        // observeUser runs here rather than in onResume, so it is active from creation onward.
        observeUser();
        // Switch values and seek-bar ranges are set before the click and change listeners below
        // are attached.
        bindSwitches();
        initVolumeRange();
        initSpeedRange();

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.accountSettingsButton.setOnClickListener(this::onAccountSettingsClick);
        binding.privacyButton.setOnClickListener(this::onPrivacyClick);
        binding.eulaButton.setOnClickListener(this::onEulaClick);
        binding.passwordChangeButton.setOnClickListener(this::onPasswordChangeClick);
        binding.cellularDataSwitch.setOnCheckedChangeListener(this::onCellularDataChanged);
        binding.tutorialsSwitch.setOnCheckedChangeListener(this::onTutorialsChanged);
        binding.languageValue.setOnClickListener(this::onLanguageValueClick);
        binding.analyticsButton.setOnClickListener(this::onAnalyticsClick);
        binding.disconnectButton.setOnClickListener(this::onDisconnectClick);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick);

        final FragmentManager fragmentMgr = getSupportFragmentManager();
        if ((UiHelperFragment) fragmentMgr.findFragmentByTag(UiHelperFragment.TAG) == null) {
            fragmentMgr.beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
        }
        // A touch listener is used instead of a checked-change listener; see onGalleryAccessTouch.
        binding.galleryAccessSwitch.setOnTouchListener(this::onGalleryAccessTouch);
    }

    public void onDisconnectClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Only the device view model is called; the screen stays open.
        deviceViewModel.disconnect();
    }

    public void onEulaClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        if (!NetworkUtils.isConnected(this)) {
            settingsViewModel.messageSubject.onNext("err_net_not_connected");
            return;
        }

        // "en" maps to an empty segment so English uses the unprefixed page path, while any other
        // locale, such as "de", is inserted as the leading path segment.
        String lang = languageViewModel.getCurrentLocale();
        lang = lang.equals("en")?"":languageViewModel.getCurrentLocale();

        if (lang == "")
            DeviceNavigator.open(this, "https://www.toycompany.example/smart-pixelator/eula/");
        else
            DeviceNavigator.open(this,  "https://www.toycompany.example/" + lang + "/smart-pixelator/eula/");
    }

    public void onFeedbackClick(View view) {
        // The network check comes before the click sound, so an offline tap here plays no sound,
        // unlike the other handlers.
        if (!NetworkUtils.isConnected(this)) {
            settingsViewModel.messageSubject.onNext("err_net_not_connected");
            return;
        }
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        FeedbackFragment.newInstance().show(getSupportFragmentManager(), FeedbackFragment.TAG);
    }

    public void onLanguageValueClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Any language dialog still showing is dismissed before a new one is shown, so only one is
        // open.
        LanguageFragment langFragment = (LanguageFragment) getSupportFragmentManager().findFragmentByTag(LanguageFragment.TAG);
        if (langFragment != null) langFragment.dismiss();
        LanguageFragment.newInstance().show(getSupportFragmentManager(), LanguageFragment.TAG);
    }

    public void onPasswordChangeClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        if (!NetworkUtils.isConnected(this)) {
            settingsViewModel.messageSubject.onNext("err_net_not_connected");
            return;
        }
        ChangePasswordFragment.newInstance().show(getSupportFragmentManager(), ChangePasswordFragment.TAG);
    }

    @Override
    protected void onPause() {
        SmartPixelatorApp.logMessage("Pause view " + SettingsActivity.this.getClass().getName());
        disposables.clear();
        super.onPause();
    }

    public void onPrivacyClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        if (!NetworkUtils.isConnected(this)) {
            settingsViewModel.messageSubject.onNext("err_net_not_connected");
            return;
        }

        // Same locale mapping as onEulaClick: "en" gives the unprefixed path, and any other locale
        // becomes the leading path segment.
        String lang = languageViewModel.getCurrentLocale();
        lang = lang.equals("en")?"":languageViewModel.getCurrentLocale();

        if (lang == "")
            DeviceNavigator.open(this, "https://www.toycompany.example/smart-pixelator/privacy-policy/");
        else
            DeviceNavigator.open(this,  "https://www.toycompany.example/" + lang + "/smart-pixelator/privacy-policy/");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartPixelatorApp.logMessage("Resume view " + SettingsActivity.this.getClass().getName());

        observeSpeedEnabled();
        observeVolume();
        observeSpeed();
        observeErrorMessages();
        observeLoading();
        // Called after observeSpeed has subscribed, so a speed value produced in reply already has
        // an observer.
        deviceViewModel.requestAnimationSpeed();
        observeProfile();
        // Called after observeProfile for the same reason: the resulting translationResult
        // emission finds its subscriber in place.
        languageViewModel.subscribeToCurrentLanguage();
    }
}
