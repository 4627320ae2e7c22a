package app.repository;

import D5.D_2;

import W3.b_2;
import W3.o_2;
import W3.r_2;
import W3.u_2;
import W3.y_2;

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

/**
 * Keeps the current language code in prefs and languages and translations in AppDatabase, and
 * fetches both through KidApi.
 */
public class LanguageRepository {

    ///////////////////////////////////
    //// Injected Dependencies
    ///////////////////////////////////

    private final KidApi api;
    private final Prefs prefs;

    /**
     * The constructor does not set this; LanguageRepositoryInjector fills it in afterwards. Until
     * then every database.getKidDao() call throws NullPointerException.
     */
    AppDatabase database;

    LanguageRepository(Prefs prefs, D_2 retrofit) {
        api = retrofit.b(KidApi.class);
        this.prefs = prefs;
    }

    ///////////////////////////////////
    //// Public Interface
    ///////////////////////////////////

    public Language englishLanguage() {
        // Fallback language. Its code "en" must stay equal to the "en" default used for
        // KEY_CURRENT_LANG, and it is the only entry seedDefaultLanguages stores.
        return new Language("English", "en", "eng", false, true);
    }

    public void setCurrentLanguage(Language language) {
        prefs.put("KEY_CURRENT_LANG", language.getLanguageCode());
    }

    public String getCurrentLanguageCode() {
        return prefs.get("KEY_CURRENT_LANG", String.class, "en");
    }


    // Observe the current language from single shared source
    public o_2<Language> observeCurrentLanguage() {
        // Each stored code is looked up in the database language list, and englishLanguage() is
        // supplied for codes with no match.
        return prefs.observe("KEY_CURRENT_LANG", String.class, "en").X(u4.a_2.c())
                .u(languageCode -> logLanguageObserved(languageCode))
                .y(languageCode -> observeLanguageByCode(languageCode));
    }


    // Deferred load the current language from single shared source
    public u_2<Language> loadCurrentLanguage() {
        // The code is read from prefs when this method is called, because it is evaluated as the
        // argument to u_2.j.
        return u_2.j(prefs.get("KEY_CURRENT_LANG", String.class, "en"))
                .g(languageCode -> loadLanguageSingle(languageCode));
    }


    /**
     * findLanguageByCode yields null for a missing list or an unknown code.
     */
    private u_2<Language> getLanguageForCode2(String code) {
        SmartPixelatorApp.logMessage("Call getLanguageForCode(" + code + ")");
        return database.getKidDao()
                .getLanguageList().r(u4.a_2.c())
                .k(languageList -> findLanguageByCode(code, languageList));
    }


    public u_2<TranslationInfo> loadTranslationFromDb(String languageCode) {
        SmartPixelatorApp.logTagged("DB_ISSUES", getClass().getSimpleName() + " - getTranslation from db (" + languageCode + ")");
        return database.getKidDao()
                .getTranslation(languageCode).r(u4.a_2.c());
    }


    /**
     * Picks the translation version to request from the stored copy, then converts the response
     * and saves it under the given code.
     */
    public b_2 getTranslation(String languageCode) {

        return loadTranslationFromDb(languageCode)
                .r(u4.a_2.c())
                // try to fetch from network
                .h(new c4.d_2<TranslationInfo, r_2<? extends TranslationResponse>>() {
                    @Override
                    public r_2<? extends TranslationResponse> apply(TranslationInfo translationInfo) throws Exception {
                        // check translation info object
                        int version = translationInfo.version;

                        // check if all fields are not null(!)
                        Field[] fields = LocalizedStrings.class.getDeclaredFields();
                        // Any null field in the stored LocalizedStrings marks it incomplete. The
                        // "$change" field is skipped by name.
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

                        // Version 0 requests the translation regardless of what is stored, so an
                        // incomplete copy gets replaced. A complete copy sends its own version.
                        if (nullFieldCount > 0) {
                            return api.fetchTranslation(languageCode, 0);
                        } else {
                            return api.fetchTranslation(languageCode, version);
                        }

                    }
                })
                // safety fallback on errors
                .P(new c4.d_2<Throwable, r_2<? extends TranslationResponse>>() {
                    @Override
                    public r_2<? extends TranslationResponse> apply(Throwable throwable) throws Exception {
                        // Errors other than HttpException fall back to requesting version 0.
                        if (throwable instanceof HttpException) {
                            return null;
                        } else {
                            Log.d("Translation", "should not get here!");
                            return api.fetchTranslation(languageCode, 0);
                        }
                    }
                })
                .K(languageResponse -> toTranslationResult(languageCode, languageResponse))
                .C(translation -> saveTranslationAsync(translation));

    }

    /**
     * The order is: local language count, then fetchLanguages with that count, then save, then
     * read the list back from the database. A missing count is replaced with 0.
     */
    public u_2<LanguageList> downloadLanguageList() {
        SmartPixelatorApp.logMessage("Download language list");
        return getLanguageCount().r(u4.a_2.c())
                .h(languageCountResponse -> {
                    return api.fetchLanguages(languageCountResponse);
                }).K(languageResponse -> toLanguageList(languageResponse))
                .C(languageList -> saveLanguageListAsync(languageList))
                .c(getLanguages());
    }


    // seed database with the default language
    public b_2 seedLanguagesAsync() {
        return b_2.l(() -> seedDefaultLanguages()).u(u4.a_2.c());
    }

    /**
     * Always requests version 0, without checking the stored copy.
     */
    public b_2 downloadTranslation(String languageCode) {
        return api.fetchTranslation(languageCode, 0)
                .K(languageResponse -> toTranslation(languageCode, languageResponse))
                .C(translation -> saveTranslationAsync(translation));
    }


    public u_2<LanguageList> getLanguages() {
        SmartPixelatorApp.logMessage("Call getLanguages");
        return database.getKidDao()
                .getLanguageList().r(u4.a_2.c());
    }


    /**
     * Any nonzero count gives true, and Boolean.FALSE is supplied as the alternative result.
     */
    public u_2<Boolean> hasLanguages() {
        return database.getKidDao()
                .countLanguages().r(u4.a_2.c())
                .k(integer -> isNonZero(integer))
                .m(u_2.j(Boolean.FALSE));
    }

    public u_2<Boolean> hasTranslation(String languageCode) {
        return database.getKidDao()
                .countTranslations(languageCode)
                .r(u4.a_2.c())
                .k(integer -> isNonZeroCount(integer)).m(u_2.j(Boolean.FALSE));
    }

    ///////////////////////////////////
    //// Internal Converters / Helpers
    ///////////////////////////////////


    private static LanguageList toLanguageList(LanguageResponse response) throws Exception {
        return new LanguageList(response.getLanguageData());
    }

    private static TranslationInfo toTranslation(String languageCode, TranslationResponse response) throws Exception {
        TranslationData trans = response.getTranslationData();
        return new TranslationInfo(languageCode, trans.getVersion(), trans.getTranslations());
    }

    /**
     * The first case-sensitive exact match wins. Returns null for a null list or no match.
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

    private static Boolean isNonZeroCount(Integer count) throws Exception {
        return count != 0;
    }

    private static Boolean isNonZero(Integer count) throws Exception {
        return count != 0;
    }

    private u_2<Integer> getLanguageCount() {
        return database.getKidDao().getLanguageCount().m(u_2.j(0)).r(u4.a_2.c());
    }

    private y_2 loadLanguageSingle(String languageCode) throws Exception {
        SmartPixelatorApp.logMessage("Language single: " + languageCode);
        return getLanguageForCode2(languageCode).m(u_2.j(englishLanguage()));
    }

    private r_2 observeLanguageByCode(String languageCode) throws Exception {
        return getLanguageForCode2(languageCode).m(u_2.j(englishLanguage())).s();
    }

    private static TranslationInfo toTranslationResult(String languageCode, TranslationResponse response) throws Exception {
        TranslationData trans = response.getTranslationData();
        return new TranslationInfo(languageCode, trans.getVersion(), trans.getTranslations());
    }

    /**
     * A version 0 list holding only English, so lookups have one entry before any download.
     */
    private void seedDefaultLanguages() {
        LanguageList languages = new LanguageList();
        languages.version = 0;
        languages.languageList = new ArrayList<>();
        languages.languageList.add(englishLanguage());
        database.getKidDao().insertLanguageList(languages);
    }

    private void saveLanguageList(LanguageList list) {
        database.getKidDao().insertLanguageList(list);
    }

    private void saveTranslation(TranslationInfo translation) {
        database.getKidDao().insertTranslation(translation);
    }


    private b_2 saveLanguageListAsync(LanguageList languages) {
        // version is read for the log before saving, so a null list fails here.
        SmartPixelatorApp.logMessage("Call saveLanguageList with " + languages.version);
        return b_2.l(() -> saveLanguageList(languages)).u(u4.a_2.c());
    }

    private b_2 saveTranslationAsync(TranslationInfo translation) {
        return b_2.l(() -> saveTranslation(translation)).u(u4.a_2.c());
    }

}
