/*
 * Shows a landscape splash screen that makes sure a language is selected, waits for a delay, then
 * replaces the task with the welcome screen. The chain starts when BaseActivity's onStart
 * translation load finishes and calls updateTexts. checkLanguageExists either loads the language
 * list at once or first waits for a language selection, loadCurrentLanguage selects the language,
 * and proceed subscribes to the delay that calls openWelcome. Every step is held in one
 * CompositeDisposable that onPause clears, which also cancels a pending navigation.
 */
package com.obvira.smartpixelator.ui.activity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.common.Singleton;
import app.databinding.ActivitySplashScreenBinding;
import app.viewmodel.DelayViewModel;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Injected here and hiding BaseActivity's field of the same name; the providers in onCreate
     * read this one.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    private ActivitySplashScreenBinding binding;
    private DelayViewModel splashViewModel;
    /**
     * Hides BaseActivity's TranslationManager field of the same name, so inside this class the
     * name means the LanguageViewModel, while BaseActivity.loadLanguage still uses its own field.
     */
    private LanguageViewModel languageViewModel;
    private CompositeDisposable disposables = new CompositeDisposable();

    // ************************************************************************
    // LIFECYCLE
    // ************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are set before BaseActivity's
        // onCreate and onStart use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        SmartPixelatorApp.logMessage("Create view " + getClass().getName());

        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        splashViewModel = new ViewModelProvider(this, viewModelFactory).get(DelayViewModel.class);
        languageViewModel = new ViewModelProvider(this, viewModelFactory).get(LanguageViewModel.class);
    }

    @Override
    protected void onPause() {
        SmartPixelatorApp.logMessage("Pause view " + getClass().getName());
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartPixelatorApp.logMessage("Resume view " + getClass().getName());

    }

    @Override
    protected void updateTexts() {
        super.updateTexts();
        checkLanguageExists();
    }

    // ***************************************************************************
    // LOGIC
    // ***************************************************************************

    private void loadCurrentLanguage() {
        // Success and error both continue to proceed, so a failed language load never keeps the
        // app on the splash screen.
        disposables.add(languageViewModel.getLanguageList()
                .map(this::requestTranslationUpdate)
                .subscribe(new Consumer<Language>() {
                    @Override
                    public void accept(Language language) throws Exception {
                        SmartPixelatorApp.logMessage("[" + getClass().getName() + "] getCurrentLanguage success/complete");
                        proceed();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SmartPixelatorApp.logMessage("[" + getClass().getName() + "] getCurrentLanguage error/exception");
                        proceed();
                    }
                }));
    }

    /**
     * Used as a map step for its side effect: it selects the language and passes it on unchanged.
     */
    private Language requestTranslationUpdate(Language language) throws Exception {
        SmartPixelatorApp.logMessage("Requesting translation update for: " + language.getLanguageName());
        languageViewModel.selectLanguage(language);
        return language;
    }

    // ***************************************************************************
    // NAVIGATION
    // ***************************************************************************

    private void openWelcome(Singleton ignored) throws Exception {
        Intent intent = WelcomeActivity.createRestartIntent(SplashScreenActivity.this);
        startActivity(intent);
        // finish is called as well, although CLEAR_TASK in the restart intent already clears this
        // task.
        finish();
    }

    private void retryLoad() throws Exception {
        loadCurrentLanguage();
    }

    // ***************************************************************************
    // RX CHAINS
    // ***************************************************************************

    private void proceed() {
        disposables.add(splashViewModel.observeAfterDelay()
                .subscribe(this::openWelcome));
    }

    private void checkLanguageExists() {
        disposables.add(languageViewModel.observeTranslationReady()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean status) throws Exception {
                        SmartPixelatorApp.logMessage("[" + getClass().getName() + "] CheckIfLanguageExist success/complete. status: " + status);
                        // false waits for a language selection and then loads; true loads the
                        // current language straight away.
                        if (!status) {
                            downloadLanguages();
                        } else {
                            loadCurrentLanguage();
                        }
                    }
                }));
    }

    private void downloadLanguages() {
        // retryLoad takes no value, so it runs on the main thread when the selection stream
        // completes.
        disposables.add(languageViewModel.observeLanguageSelection()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::retryLoad));
    }
}
