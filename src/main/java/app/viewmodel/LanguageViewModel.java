/*
 * Manages the app's language: it loads the language list, tracks the current language, and for a
 * selected language fetches its translation and makes that language current. selectLanguage checks
 * for a stored translation, chooses either a refresh or a first download, and hands that
 * Completable to downloadTranslation, which reports progress on downloadState and then loads the
 * translation from the database. Work is split over two containers: disposables holds the
 * current-language and selection subscriptions, and translationDisposables holds the language-list
 * load and the translation download. loadLanguages and downloadTranslation each clear
 * translationDisposables first, so starting either one cancels the other.
 */
package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.common.Resource;
import app.repository.LanguageRepository;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import java.util.List;

public class LanguageViewModel extends ViewModel {
    public static final String TAG = "h0";

    public final PublishSubject<Resource<List<Language>>> languageListResult = PublishSubject.create();
    public final PublishSubject<Resource<Language>> translationResult = PublishSubject.create();
    /**
     * Starts at WAITING, so a subscriber always receives a state at once.
     */
    public final BehaviorSubject<DownloadState> downloadState = BehaviorSubject.createDefault(DownloadState.WAITING);

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable translationDisposables = new CompositeDisposable();

    private LanguageRepository languageRepository;

    public LanguageViewModel(LanguageRepository languageRepository) {
        this.languageRepository = languageRepository;
    }

    // Runs the download, then loads the stored translation and makes it the current language
    private void downloadTranslation(Completable source, Language language) {
        // Clearing first disposes any earlier download or list load; a disposed download passes
        // through doOnDispose and resets the state to WAITING.
        translationDisposables.clear();
        translationDisposables.add(source
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> setWaiting())
                .doOnSubscribe(disposable -> setDownloading(disposable))
                .onErrorComplete()
                .doOnComplete(new Action() {
                    private void onTranslationReady(Language lang, TranslationInfo translation) throws Exception {
                        languageRepository.setCurrentLanguage(lang);
                        Log.d(TAG, "Translation ready for: " + lang.getLanguageName());
                        SmartPixelatorApp.logMessage("Translation ready for: " + lang.getLanguageName());
                        downloadState.onNext(DownloadState.DOWNLOAD_FINISHED);
                    }

                    private void onTranslationMissing(Language lang, Throwable error) throws Exception {
                        String tag = LanguageViewModel.TAG;
                        Log.e(tag, "Translation not found in local storage: " + lang.getLanguageName());
                        // Only English becomes current without a stored translation; for any other
                        // language the current language stays as it was, yet the state still
                        // reaches DOWNLOAD_FINISHED.
                        if (lang.equals(languageRepository.englishLanguage())) {
                            Log.e(tag, "Will use default strings");
                            SmartPixelatorApp.logMessage("Will use default strings");
                            languageRepository.setCurrentLanguage(lang);
                        }
                        downloadState.onNext(DownloadState.DOWNLOAD_FINISHED);
                    }

                    @Override
                    public void run() throws Exception {
                        // The database load goes into the same container, so clearTranslationJobs
                        // or a new selection also stops it.
                        translationDisposables.add(
                                languageRepository.loadTranslationFromDb(language.getLanguageCode())
                                        .subscribe(
                                                translation -> onTranslationReady(language, translation),
                                                error -> onTranslationMissing(language, error)
                                        )
                        );
                    }
                })
                .subscribe()
        );
    }

    private void setWaiting() throws Exception {
        downloadState.onNext(DownloadState.WAITING);
    }

    private void setDownloading(Disposable disposable) throws Exception {
        downloadState.onNext(DownloadState.DOWNLOADING);
    }

    private void onLanguageListLoaded(LanguageList list) throws Exception {
        languageListResult.onNext(new Resource<>(list.languageList));
        SmartPixelatorApp.logMessage("Language list downloaded: " + list.version);
    }

    private void onLanguageListError(Throwable error) throws Exception {
        languageListResult.onNext(new Resource<>(error));
        SmartPixelatorApp.logMessage("Language list download failed");
    }

    private void onTranslationLoaded(Language language) throws Exception {
        translationResult.onNext(new Resource<>(language));
    }

    private void onTranslationError(Throwable error) throws Exception {
        translationResult.onNext(new Resource<>(error));
    }

    /**
     * Disposing a running download from here sets downloadState back to WAITING through
     * doOnDispose.
     */
    public void clearTranslationJobs() {
        translationDisposables.clear();
    }

    public Completable observeLanguageSelection() {
        return languageRepository.seedLanguagesAsync();
    }

    /**
     * Returns the repository's loadCurrentLanguage result, delivered on a new thread rather than
     * the main thread.
     */
    public Single<Language> getLanguageList() {
        return languageRepository.loadCurrentLanguage()
                .observeOn(Schedulers.newThread());
    }

    public String getCurrentLocale() {
        return languageRepository.getCurrentLanguageCode();
    }

    /**
     * Returns the repository's English language, not the one currently selected.
     */
    public Language getCurrentLanguage() {
        return languageRepository.englishLanguage();
    }

    public Single<Boolean> observeTranslationReady() {
        return languageRepository.hasLanguages()
                .observeOn(Schedulers.newThread());
    }

    public void loadLanguages() {
        translationDisposables.clear();
        translationDisposables.add(
                languageRepository.downloadLanguageList()
                        .onErrorResumeNext(languageRepository.getLanguages())
                        .map(list -> markCurrentLanguage(list))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> onLanguageListLoaded(list),
                                error -> onLanguageListError(error))
        );
    }

    public void subscribeToCurrentLanguage() {
        disposables.add(languageRepository.observeCurrentLanguage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(language -> onTranslationLoaded(language),
                        error -> onTranslationError(error))
        );
    }

    public void selectLanguage(Language language) {
        // There is no observeOn here, so accept runs on whatever thread hasTranslation emits on,
        // and downloadTranslation then moves its own callbacks to the main thread. A failed check
        // is only logged, and downloadState is left unchanged.
        disposables.add(languageRepository.hasTranslation(language.getLanguageCode())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean exists) throws Exception {
                        SmartPixelatorApp.logMessage("Translation for language " + language.getLanguageName() + " exist in database: " + exists);
                        Completable source;
                        // Example: a language with a stored translation uses getTranslation to
                        // check for a newer version, and one without uses downloadTranslation;
                        // both then go through downloadTranslation in the same way.
                        if (exists) {
                            Log.d(LanguageViewModel.TAG, "Local Translation found for language: " + language.getLanguageName() + ". Will check for new version from backend.");
                            source = languageRepository.getTranslation(language.getLanguageCode());
                        } else {
                            Log.d(LanguageViewModel.TAG, "No Translation found locally for language: " + language.getLanguageName() + ". Will try to get from backend.");
                            source = languageRepository.downloadTranslation(language.getLanguageCode());
                        }
                        downloadTranslation(source, language);
                    }
                }, error -> Log.e(LanguageViewModel.TAG, "Translation check failed for language: " + language.getLanguageName(), error)));
    }

    /**
     * Marks the first entry whose code equals the current code and stops. No flags are cleared,
     * and if no code matches nothing is marked; the same list object is returned.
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
        downloadState.onNext(DownloadState.WAITING);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        clearTranslationJobs();
        super.onCleared();
    }

    /**
     * DOWNLOADING is set on subscribe, DOWNLOAD_FINISHED after the database lookup whether or not
     * it succeeds, and WAITING at start, on dispose and on resetState.
     */
    public enum DownloadState {
        DOWNLOADING,
        DOWNLOAD_FINISHED,
        WAITING
    }
}
