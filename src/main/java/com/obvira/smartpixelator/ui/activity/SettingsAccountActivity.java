/*
 * Shows the signed-in user's first name, last name and email, the marketing-offers switch, and the
 * logout and delete-account actions. updateTexts fills the labels from the localizer and the
 * fields from sessionViewModel's user, and logs out when there is no user. onResume subscribes to
 * the settings view model's message, loading, logout and opt-in streams, and onPause clears them.
 * Deleting runs in two steps: a confirmation dialog first, then a password entry dialog. All state
 * changes go through the view models, and the activity only mirrors their streams onto the views.
 */
package com.obvira.smartpixelator.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import app.databinding.SettingsFormBinding;
import app.dialogs.MessageDialogFragment;
import app.dialogs.PasswordEntryFragment;
import app.repository.TranslationManager;
import network.NetworkUtils;
import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.UserViewModel;

public class SettingsAccountActivity extends BluetoothActivity {

    /**
     * Dereferenced in updateTexts for every label, so it must be set before the first updateTexts
     * call.
     */
    TranslationManager localizer;
    private SettingsFormBinding binding;
    private UserViewModel sessionViewModel;
    private AccountSettingsViewModel settingsViewModel;
    private LanguageViewModel languageViewModel;

    /**
     * Kept outside the composite so onPause's clear does not drop it, and so each new confirmation
     * dialog can replace the previous dialog's subscription.
     */
    private Disposable deleteSubscription;

    /**
     * Final and only cleared, never disposed, so the same container can take the subscriptions
     * that onResume adds again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Prepended to each user field; it is empty for left-to-right languages and U+200F
     * (right-to-left mark) otherwise, so a Latin name such as "Ana" keeps right-to-left ordering.
     */
    private String directionMark = "";

    private void observeErrorMessages(){
        disposables.add(settingsViewModel.messageSubject.subscribe(this::displayMessage));
    }

    private void observeLoading() {
        disposables.add(settingsViewModel.loadingSubject.subscribe(this::updateLoading));
    }

    /**
     * UiHelperFragment is added with an asynchronous commit in onCreate, so a message that arrives
     * before the fragment is attached finds no fragment and is dropped.
     */
    private void displayMessage(String message) {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelperFragment != null) {
            uiHelperFragment.showMessage(message);
        }
    }

    /**
     * Runs when the loading flag is true: it closes any open password entry dialog and passes
     * false to showProgress.
     */
    private void hideLoading() {
        PasswordEntryFragment pwdDialog = (PasswordEntryFragment) getSupportFragmentManager().findFragmentByTag(PasswordEntryFragment.TAG);
        if (pwdDialog != null) pwdDialog.dismiss();

        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        if (uiHelperFragment != null) {
            uiHelperFragment.showProgress(false);
        }
    }

    private void dismissProgress() {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.dismissProgress();
        }
    }

    @SuppressLint("CheckResult")
    private void observeLanguage() {
        disposables.add(languageViewModel.getLanguageList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLayoutDirection));
    }

    /**
     * Only the right-to-left case changes the scroll view's direction. updateTexts runs afterwards
     * so the user fields are rewritten with the new mark.
     */
    private void applyLayoutDirection(Language language) throws Exception {
        if (language.getRightToLeft()) {
            binding.scrollView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            directionMark = "\u200F";
        } else {
            directionMark = "";
        }
        updateTexts();
    }

    private void navigateToWelcome() throws Exception {
        startActivity(WelcomeActivity.createRestartIntent(this));
    }

    private void showLogoutError(Throwable throwable) throws Exception {
        Toast.makeText(this, "Error on logout", Toast.LENGTH_SHORT).show();
    }

    /**
     * Filter predicate for logoutSubject; it unboxes the emitted Boolean.
     */
    private static boolean isTrue(Boolean bool) throws Exception {
        return bool;
    }

    /**
     * The argument is ignored; the filter in observeLogout already lets only true values through.
     */
    private void onLogoutComplete(Boolean aBoolean) throws Exception {
        startActivity(WelcomeActivity.createRestartIntent(this));
    }

    /**
     * true goes to hideLoading and false to dismissProgress.
     */
    private void updateLoading(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            hideLoading();
        } else {
            dismissProgress();
        }
    }

    private void updateOffersSwitch(Boolean aBoolean) throws Exception {
        binding.toggleSwitch.setChecked(aBoolean);
    }

    /**
     * The switch is flipped here, and the negation of the flipped state is sent; for example,
     * checked becomes unchecked and true is sent.
     */
    private void onOffersSwitchClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        binding.toggleSwitch.setChecked(!binding.toggleSwitch.isChecked());
        settingsViewModel.setEmailSubscription(!binding.toggleSwitch.isChecked());
    }

    /**
     * Any choice other than YES_CLICK does nothing. Any password dialog already showing under the
     * same tag is dismissed first, so only one is shown.
     */
    private void onDeleteConfirmed(MessageDialogFragment.Choice choice) throws Exception {
        if (choice == MessageDialogFragment.Choice.YES_CLICK) {
            PasswordEntryFragment pwdDialog = (PasswordEntryFragment) getSupportFragmentManager().findFragmentByTag(PasswordEntryFragment.TAG);
            if (pwdDialog != null) pwdDialog.dismiss();

            PasswordEntryFragment.newInstance().show(getSupportFragmentManager(), PasswordEntryFragment.TAG);
        }
    }

    /**
     * SINGLE_TOP reuses the instance when it is already at the top of the task instead of stacking
     * a second one.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingsAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Success opens the welcome screen and an error shows a toast. Because the subscription sits
     * in the composite, a pause before completion disposes it and neither path runs.
     */
    private void logout() {
        disposables.add(sessionViewModel.syncUserData()
                .subscribe(this::navigateToWelcome, this::showLogoutError));
    }

    private void observeLogout(){
        disposables.add(settingsViewModel.logoutSubject
                .filter(SettingsAccountActivity::isTrue)
                .subscribe(this::onLogoutComplete));
    }

    public void observeOffers() {
        disposables.add(settingsViewModel.observeMarketingOptIn()
                .subscribe(this::updateOffersSwitch));
    }

    /**
     * Called again from applyLayoutDirection whenever the language changes, so the fields always
     * carry the current direction mark.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void updateTexts() {
        super.updateTexts();
        binding.labelTwo.setText(localizer.getTranslatedString("set_account"));
        binding.labelOne.setText(localizer.getTranslatedString("set_account_details"));
        binding.labelFive.setText(localizer.getTranslatedString("acc_first_name"));
        binding.labelSix.setText(localizer.getTranslatedString("acc_last_name"));
        binding.labelFour.setText(localizer.getTranslatedString("acc_email"));
        binding.labelSeven.setText(localizer.getTranslatedString("set_logout"));
        binding.labelThree.setText(localizer.getTranslatedString("set_delete_account"));
        binding.labelEight.setText(localizer.getTranslatedString("acc_send_offers"));

        User currentUser = sessionViewModel.getUser();

        // Without a user the screen cannot be filled, so it logs the event and logs out, which
        // ends on the welcome screen.
        if (currentUser == null) {
            SmartPixelatorApp.logMessage("currentUser is null ! " + SettingsAccountActivity.this.getClass().getName());
            logout();
        } else {
            binding.nameInput.setText(directionMark + currentUser.getFirstName());  // first name
            binding.phoneInput.setText(directionMark + currentUser.getLastName());  // last name
            binding.emailInput.setText(directionMark + currentUser.getEmail());     // email
        }
    }

    public void onBackClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartPixelatorApp.logMessage("Create view " + SettingsAccountActivity.this.getClass().getName());
        // The binding must exist before observeLanguage, because applyLayoutDirection and
        // updateTexts write to its views.
        binding = SettingsFormBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        sessionViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);
        languageViewModel = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);
        // This subscription joins the same composite as the onResume ones, so the first onPause
        // clears it, and onResume does not add it back.
        observeLanguage();

        listenForKeyboard(binding.rootLayout);

        //bind event handlers to views
        binding.toggleSwitch.setOnClickListener(this::onOffersSwitchClick);
        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.bannerContainer.setOnClickListener(this::onLogoutClick);
        binding.adContainer.setOnClickListener(this::onDeleteClick);


        final FragmentManager fragmentMgr = getSupportFragmentManager();
        // After recreation the fragment manager restores the tagged fragment, so a second one is
        // added only when none is found.
        if ((UiHelperFragment) fragmentMgr.findFragmentByTag(UiHelperFragment.TAG) == null) {
            fragmentMgr.beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commit();
        }
    }

    public void onDeleteClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Offline, the key is pushed into messageSubject and reaches displayMessage only while the
        // onResume subscriptions are active.
        if (!NetworkUtils.isConnected(this)) {
            settingsViewModel.messageSubject.onNext("err_net_not_connected");
            return;
        }

        // Closes a confirmation dialog that may still be open so only one is shown.
        MessageDialogFragment dlg = (MessageDialogFragment) getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);
        if (dlg != null) dlg.dismiss();

        //prompt user for confirmation
        dlg = MessageDialogFragment.newInstanceWithNegative("set_acc_delete_message","delete","cancel");
        dlg.sizedToScreen = true;
        dlg.show(getSupportFragmentManager(), MessageDialogFragment.TAG);
        // Disposing the previous subscription keeps a stale dialog's choice from also opening
        // password entry.
        if (deleteSubscription != null && !deleteSubscription.isDisposed())
            deleteSubscription.dispose();
        deleteSubscription = dlg.choiceSubject
                .subscribe(this::onDeleteConfirmed);
    }

    public void onLogoutClick(View view) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        logout();
    }

    @Override
    protected void onPause() {
        SmartPixelatorApp.logMessage("Pause view " + SettingsAccountActivity.this.getClass().getName());
        // clear disposes everything in the composite but keeps it usable for the next onResume.
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartPixelatorApp.logMessage("Resume view " + SettingsAccountActivity.this.getClass().getName());

        // These four subscriptions are recreated on each resume because onPause cleared them.
        observeOffers();
        observeLoading();
        observeErrorMessages();
        observeLogout();
    }
}
