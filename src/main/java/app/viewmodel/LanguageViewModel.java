package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.common.Resource;
import app.repository.LanguageRepository;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import java.util.List;

import v4.a_2;
import v4.b_2;

public class LanguageViewModel extends ViewModel {
    public static final String TAG = "h0";

    public final b_2<Resource<List<Language>>> languageListResult = b_2.b0();
    public final b_2<Resource<Language>> translationResult = b_2.b0();
    /**
     * Starts as WAITING, and resetState puts it back there.
     */
    public final a_2<DownloadState> downloadState = a_2.c0(DownloadState.WAITING);

    private final a4.b_2 disposables = new a4.b_2();
    /**
     * Kept apart from disposables, so clearing translation work leaves the current-language
     * subscription and pending selectLanguage checks running.
     */
    private final a4.b_2 translationDisposables = new a4.b_2();

    private LanguageRepository languageRepository;

    public LanguageViewModel(LanguageRepository languageRepository) {
        this.languageRepository = languageRepository;
    }

    // Runs the download, then loads the stored translation and makes it the current language
    private void downloadTranslation(W3.b_2 source, Language language) {
        // Clearing first keeps at most one translation job at a time. loadLanguages clears the
        // same container, so either call cancels what the other started.
        translationDisposables.d();
        translationDisposables.a(source
                .n(Z3.a_2.a())
                .h(() -> setWaiting())
                .k(disposable -> setDownloading(disposable))
                .o()
                .g(new c4.a_2() {
                    private void onTranslationReady(Language lang, TranslationInfo translation) throws Exception {
                        languageRepository.setCurrentLanguage(lang);
                        Log.d(TAG, "Translation ready for: " + lang.getLanguageName());
                        SmartPixelatorApp.logMessage("Translation ready for: " + lang.getLanguageName());
                        downloadState.e(DownloadState.DOWNLOAD_FINISHED);
                    }

                    // Only English falls back to the built-in strings and becomes current. For any
                    // other language the current language is left as it was. Either way the state
                    // ends at DOWNLOAD_FINISHED.
                    private void onTranslationMissing(Language lang, Throwable error) throws Exception {
                        String tag = LanguageViewModel.TAG;
                        Log.e(tag, "Translation not found in local storage: " + lang.getLanguageName());
                        if (lang.equals(languageRepository.englishLanguage())) {
                            Log.e(tag, "Will use default strings");
                            SmartPixelatorApp.logMessage("Will use default strings");
                            languageRepository.setCurrentLanguage(lang);
                        }
                        downloadState.e(DownloadState.DOWNLOAD_FINISHED);
                    }

                    @Override
                    public void run() throws Exception {
                        // The database load joins translationDisposables too, so
                        // clearTranslationJobs covers a load still in progress.
                        translationDisposables.a(
                                languageRepository.loadTranslationFromDb(language.getLanguageCode())
                                        .p(
                                                translation -> onTranslationReady(language, translation),
                                                error -> onTranslationMissing(language, error)
                                        )
                        );
                    }
                })
                .q()
        );
    }

    private void setWaiting() throws Exception {
        downloadState.e(DownloadState.WAITING);
    }

    private void setDownloading(a4.c_2 disposable) throws Exception {
        downloadState.e(DownloadState.DOWNLOADING);
    }

    private void onLanguageListLoaded(LanguageList list) throws Exception {
        languageListResult.e(new Resource<>(list.languageList));
        SmartPixelatorApp.logMessage("Language list downloaded: " + list.version);
    }

    private void onLanguageListError(Throwable error) throws Exception {
        languageListResult.e(new Resource<>(error));
        SmartPixelatorApp.logMessage("Language list download failed");
    }

    private void onTranslationLoaded(Language language) throws Exception {
        translationResult.e(new Resource<>(language));
    }

    private void onTranslationError(Throwable error) throws Exception {
        translationResult.e(new Resource<>(error));
    }

    public void clearTranslationJobs() {
        translationDisposables.d();
    }

    public W3.b_2 observeLanguageSelection() {
        return languageRepository.seedLanguagesAsync();
    }

    public W3.u_2<Language> getLanguageList() {
        return languageRepository.loadCurrentLanguage()
                .l(u4.a_2.d());
    }

    public String getCurrentLocale() {
        return languageRepository.getCurrentLanguageCode();
    }

    /**
     * Returns languageRepository.englishLanguage(), whatever language is selected.
     */
    public Language getCurrentLanguage() {
        return languageRepository.englishLanguage();
    }

    public W3.u_2<Boolean> observeTranslationReady() {
        return languageRepository.hasLanguages()
                .l(u4.a_2.d());
    }

    public void loadLanguages() {
        translationDisposables.d();
        translationDisposables.a(
                languageRepository.downloadLanguageList()
                        .m(languageRepository.getLanguages())
                        .k(list -> markCurrentLanguage(list))
                        .l(Z3.a_2.a())
                        .p(list -> onLanguageListLoaded(list),
                                error -> onLanguageListError(error))
        );
    }

    public void subscribeToCurrentLanguage() {
        disposables.a(languageRepository.observeCurrentLanguage()
                .N(Z3.a_2.a())
                .U(language -> onTranslationLoaded(language),
                        error -> onTranslationError(error))
        );
    }

    public void selectLanguage(Language language) {
        // Kept in disposables rather than translationDisposables, so clearTranslationJobs doesn't
        // stop the existence check.
        disposables.a(languageRepository.hasTranslation(language.getLanguageCode())
                .o(new c4.c_2<Boolean>() {
                    @Override
                    public void accept(Boolean exists) throws Exception {
                        SmartPixelatorApp.logMessage("Translation for language " + language.getLanguageName() + " exist in database: " + exists);
                        W3.b_2 source;
                        // A local copy goes through getTranslation; otherwise the translation is
                        // fetched with downloadTranslation. Both paths then share the same job and
                        // state handling.
                        if (exists) {
                            Log.d(LanguageViewModel.TAG, "Local Translation found for language: " + language.getLanguageName() + ". Will check for new version from backend.");
                            source = languageRepository.getTranslation(language.getLanguageCode());
                        } else {
                            Log.d(LanguageViewModel.TAG, "No Translation found locally for language: " + language.getLanguageName() + ". Will try to get from backend.");
                            source = languageRepository.downloadTranslation(language.getLanguageCode());
                        }
                        downloadTranslation(source, language);
                    }
                }));
    }

    /**
     * Flags only the first entry whose code equals the current code, and nothing if none match.
     * The list is changed in place and returned.
     */
    private LanguageList markCurrentLanguage(LanguageList list) {
        String currentLanguageCode = languageRepository.getCurrentLanguageCode();

        for (Language language : list.languageList) {
            if (language.getLanguageCode().equals(currentLanguageCode)) {
                language.setCurrent(true);
                break;
            }
        }
        return list;
    }

    public void resetState() {
        downloadState.e(DownloadState.WAITING);
    }

    @Override
    protected void onCleared() {
        disposables.d();
        clearTranslationJobs();
        super.onCleared();
    }

    public enum DownloadState {
        DOWNLOADING,
        DOWNLOAD_FINISHED,
        WAITING
    }
}
