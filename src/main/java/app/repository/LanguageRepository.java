/*
 * Manages the selectable languages and their translation strings. The current language code is
 * kept in Prefs under KEY_CURRENT_LANG with "en" as the default. Language lists and translations
 * are fetched through the KidApi proxy and kept through the database's language DAO.
 * Current-language lookups fall back to an English Language built in code when the DAO lookup
 * fails, and writes are wrapped in Completables that run on the IO scheduler once subscribed. The
 * database field is filled after construction, and public methods such as getLanguages and
 * hasLanguages reach the DAO as soon as they are invoked, so it must be set before they are used.
 */
package app.repository;

import retrofit2.Retrofit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import storage.Prefs;

import android.util.Log;

import network.KidApi;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.LocalizedStrings;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import response.LanguageResponse;
import response.TranslationData;
import response.TranslationResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;

import retrofit2.HttpException;

public class LanguageRepository {

    ///////////////////////////////////
    //// Injected Dependencies
    ///////////////////////////////////

    private final KidApi api;
    /**
     * Holds only the current language code. The KEY_CURRENT_LANG key and the "en" default are
     * repeated in setCurrentLanguage, getCurrentLanguageCode and both current-language streams, so
     * a change must touch all of them.
     */
    private final Prefs prefs;

    /**
     * The constructor does not set this; LanguageRepositoryInjector fills it in afterwards. Until
     * then every database.getLanguageDao() call throws NullPointerException.
     */
    AppDatabase database;

    /**
     * The API proxy is built right away, while database stays null until
     * LanguageRepositoryFactory.get calls LanguageRepositoryInjector.injectDatabase just after
     * this constructor returns.
     */
    LanguageRepository(Prefs prefs, Retrofit retrofit) {
        api = retrofit.create(KidApi.class);
        this.prefs = prefs;
    }

    ///////////////////////////////////
    //// Public Interface
    ///////////////////////////////////

    public Language englishLanguage() {
        // A new English Language is built on each call. It is both the only row that
        // seedDefaultLanguages stores and the fallback that loadLanguageSingle and
        // observeLanguageByCode use when a lookup errors.
        return new Language("English", "en", "eng", false, true);
    }

    public void setCurrentLanguage(Language language) {
        prefs.put("KEY_CURRENT_LANG", language.getLanguageCode());
    }

    public String getCurrentLanguageCode() {
        return prefs.get("KEY_CURRENT_LANG", String.class, "en");
    }


    // Observe the current language from single shared source
    public Observable<Language> observeCurrentLanguage() {
        // The stored code, or "en", is emitted first, and each later change triggers a new DAO
        // lookup. flatMap does not cancel an earlier lookup when a newer code arrives.
        return prefs.observe("KEY_CURRENT_LANG", String.class, "en").subscribeOn(Schedulers.io())
                .doOnNext(languageCode -> logLanguageObserved(languageCode))
                .flatMap(languageCode -> observeLanguageByCode(languageCode));
    }


    // Deferred load the current language from single shared source
    public Single<Language> loadCurrentLanguage() {
        // The code is read from prefs when this method is called, because it is evaluated as the
        // argument to Single.just.
        return Single.just(prefs.get("KEY_CURRENT_LANG", String.class, "en"))
                .flatMap(languageCode -> loadLanguageSingle(languageCode));
    }


    /**
     * Loads the whole stored LanguageList and scans it in memory. A missing code or a null list
     * gives null from findLanguageByCode. RxJava 2 does not let map emit null, so the Single fails
     * with NullPointerException, and the callers' onErrorResumeNext turn that failure into
     * English.
     */
    private Single<Language> getLanguageForCode2(String code) {
        SmartPixelatorApp.logMessage("Call getLanguageForCode(" + code + ")");
        return database.getLanguageDao()
                .getAll().subscribeOn(Schedulers.io())
                .map(languageList -> findLanguageByCode(code, languageList));
    }


    /**
     * Logs under the DB_ISSUES tag, then returns the DAO's Single. The DAO is reached when this
     * method is called, not on subscribe.
     */
    public Single<TranslationInfo> loadTranslationFromDb(String languageCode) {
        SmartPixelatorApp.logTagged("DB_ISSUES", getClass().getSimpleName() + " - getTranslation from db (" + languageCode + ")");
        return database.getLanguageDao()
                .findById(languageCode).subscribeOn(Schedulers.io());
    }


    /**
     * Refreshes one stored translation: it reads the local row, requests it from the server with a
     * version number, maps the response to a TranslationInfo and writes it back with the DAO's
     * update. If any LocalizedStrings field is null in the stored translation, version 0 is sent
     * instead of the stored one. For example, a stored version 3 with one null key is requested as
     * 0, while a complete version 3 is requested as 3.
     */
    public Completable getTranslation(String languageCode) {

        return loadTranslationFromDb(languageCode)
                .subscribeOn(Schedulers.io())
                // try to fetch from network
                .flatMapObservable(new Function<TranslationInfo, ObservableSource<? extends TranslationResponse>>() {
                    @Override
                    public ObservableSource<? extends TranslationResponse> apply(TranslationInfo translationInfo) throws Exception {
                        // check translation info object
                        int version = translationInfo.version;

                        // check if all fields are not null(!)
                        Field[] fields = LocalizedStrings.class.getDeclaredFields();
                        int nullFieldCount = 0;
                        for (Field f : fields) {
                            // skip the $change field
                            if (!f.getName().equals("$change")) {
                                if (f.get(translationInfo.translation) == null) {
                                    Log.e("Translation key ", f.getName() + " is null - remove from Translation.java or download from backend again!");
                                    nullFieldCount++;
                                }
                            }
                        }

                        if (nullFieldCount > 0) {
                            return api.fetchTranslation(languageCode, 0);
                        } else {
                            return api.fetchTranslation(languageCode, version);
                        }

                    }
                })
                // safety fallback on errors
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends TranslationResponse>>() {
                    @Override
                    public ObservableSource<? extends TranslationResponse> apply(Throwable throwable) throws Exception {
                        // Errors from the database read, the reflection check or the first request
                        // all arrive here. Any that is not an HttpException gets one more request
                        // with version 0.
                        if (throwable instanceof HttpException) {
                            return null;
                        } else {
                            Log.d("Translation", "should not get here!");
                            return api.fetchTranslation(languageCode, 0);
                        }
                    }
                })
                .map(languageResponse -> toTranslationResult(languageCode, languageResponse))
                .flatMapCompletable(translation -> saveTranslationAsync(translation));

    }

    /**
     * Chains four steps: count the active languages (0 on error), pass that count to
     * fetchLanguages, insert the converted list, then re-read everything from the DAO.
     * getLanguages() is called while the chain is being built, so database must already be set,
     * but its Single is subscribed only after the insert completes.
     */
    public Single<LanguageList> downloadLanguageList() {
        SmartPixelatorApp.logMessage("Download language list");
        return getLanguageCount().subscribeOn(Schedulers.io())
                .flatMapObservable(languageCountResponse -> {
                    return api.fetchLanguages(languageCountResponse);
                }).map(languageResponse -> toLanguageList(languageResponse))
                .flatMapCompletable(languageList -> saveLanguageListAsync(languageList))
                .andThen(getLanguages());
    }


    // seed database with the default language
    public Completable seedLanguagesAsync() {
        // fromAction defers the insert until subscription and runs it on IO. The seeded list has
        // version 0 and holds English only.
        return Completable.fromAction(() -> seedDefaultLanguages()).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike getTranslation, this skips the local check and always asks for version 0. No
     * subscribeOn is added before the request.
     */
    public Completable downloadTranslation(String languageCode) {
        return api.fetchTranslation(languageCode, 0)
                .map(languageResponse -> toTranslation(languageCode, languageResponse))
                .flatMapCompletable(translation -> saveTranslationAsync(translation));
    }


    public Single<LanguageList> getLanguages() {
        SmartPixelatorApp.logMessage("Call getLanguages");
        return database.getLanguageDao()
                .getAll().subscribeOn(Schedulers.io());
    }


    /**
     * Any DAO error is read as no languages rather than passed on. A count of 0 gives false and
     * any other count gives true.
     */
    public Single<Boolean> hasLanguages() {
        return database.getLanguageDao()
                .count().subscribeOn(Schedulers.io())
                .map(integer -> isNonZero(integer))
                .onErrorResumeNext(Single.just(Boolean.FALSE));
    }

    /**
     * As in hasLanguages, an error from countByTag gives false instead of reaching the caller.
     */
    public Single<Boolean> hasTranslation(String languageCode) {
        return database.getLanguageDao()
                .countByTag(languageCode)
                .subscribeOn(Schedulers.io())
                .map(integer -> isNonZeroCount(integer)).onErrorResumeNext(Single.just(Boolean.FALSE));
    }

    ///////////////////////////////////
    //// Internal Converters / Helpers
    ///////////////////////////////////


    private static LanguageList toLanguageList(LanguageResponse response) throws Exception {
        return new LanguageList(response.getLanguageData());
    }

    /**
     * Does the same conversion as toTranslationResult, keeping the caller's code and the
     * response's version and strings.
     */
    private static TranslationInfo toTranslation(String languageCode, TranslationResponse response) throws Exception {
        TranslationData trans = response.getTranslationData();
        return new TranslationInfo(languageCode, trans.getVersion(), trans.getTranslations());
    }

    /**
     * A linear scan with equals, so matching is case-sensitive and the first entry wins when a
     * code appears twice.
     */
    private static Language findLanguageByCode(String languageCode, LanguageList languageList) throws Exception {
        if (languageList == null) return null;
        for (Language l : languageList.languageList) {
            if (l.getLanguageCode().equals(languageCode)) return l;
        }
        return null;
    }

    private static void logLanguageObserved(String languageCode) throws Exception {
        SmartPixelatorApp.logMessage("Language observed: " + languageCode);
    }

    /**
     * Unboxes the count: 0 gives false, 2 gives true.
     */
    private static Boolean isNonZeroCount(Integer count) throws Exception {
        return count != 0;
    }

    private static Boolean isNonZero(Integer count) throws Exception {
        return count != 0;
    }

    private Single<Integer> getLanguageCount() {
        // A failing count becomes 0, which is still passed on to fetchLanguages, so the download
        // goes ahead.
        return database.getLanguageDao().countActive().onErrorResumeNext(Single.just(0)).subscribeOn(Schedulers.io());
    }

    private SingleSource<Language> loadLanguageSingle(String languageCode) throws Exception {
        SmartPixelatorApp.logMessage("Language single: " + languageCode);
        // Falls back to English for any lookup error, including the unknown-code case that
        // getLanguageForCode2 turns into an error.
        return getLanguageForCode2(languageCode).onErrorResumeNext(Single.just(englishLanguage()));
    }

    private ObservableSource<Language> observeLanguageByCode(String languageCode) throws Exception {
        // Uses the same fallback as loadLanguageSingle, turned into a one-item Observable so it
        // fits the flatMap in observeCurrentLanguage.
        return getLanguageForCode2(languageCode).onErrorResumeNext(Single.just(englishLanguage())).toObservable();
    }

    private static TranslationInfo toTranslationResult(String languageCode, TranslationResponse response) throws Exception {
        TranslationData trans = response.getTranslationData();
        return new TranslationInfo(languageCode, trans.getVersion(), trans.getTranslations());
    }

    /**
     * Runs synchronously; its only caller is seedLanguagesAsync, which runs it on IO.
     */
    private void seedDefaultLanguages() {
        LanguageList languages = new LanguageList();
        languages.version = 0;
        languages.languageList = new ArrayList<>();
        languages.languageList.add(englishLanguage());
        database.getLanguageDao().insert(languages);
    }

    /**
     * The whole list goes to the DAO's insert, and nothing is cleared here first.
     */
    private void saveLanguageList(LanguageList list) {
        database.getLanguageDao().insert(list);
    }

    private void saveTranslation(TranslationInfo translation) {
        database.getLanguageDao().update(translation);
    }


    private Completable saveLanguageListAsync(LanguageList languages) {
        // The version is logged when the Completable is built, while the insert itself waits for
        // subscription.
        SmartPixelatorApp.logMessage("Call saveLanguageList with " + languages.version);
        return Completable.fromAction(() -> saveLanguageList(languages)).subscribeOn(Schedulers.io());
    }

    private Completable saveTranslationAsync(TranslationInfo translation) {
        return Completable.fromAction(() -> saveTranslation(translation)).subscribeOn(Schedulers.io());
    }

}
