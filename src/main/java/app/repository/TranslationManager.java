/*
 * Resolves display strings by name. It first looks up a public field of the same name on
 * LocalizedStrings, read from the loaded TranslationInfo. It then falls back to an Android string
 * resource with that name, and finally to the name itself. loadTranslation fills the translation
 * field from LanguageRepository for the current language and clears it on error, which sends every
 * lookup to the resource fallback.
 */
package app.repository;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.LocalizedStrings;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;

public class TranslationManager {


    private static final String TAG = "Z";
    private Context context;
    private final LanguageRepository repository;

    private TranslationInfo translation;

    public TranslationManager(Context context, LanguageRepository repository) {
        this.context = context;
        this.repository = repository;

        loadTranslation(false);

    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) throws NotFoundException; the
     * name is then returned as it was given. For example, a key missing from the resources comes
     * back as that same key.
     */
    private String getStringResource(String fieldName) {

        try {
            int stringId = context.getResources().getIdentifier(fieldName, "string", context.getPackageName());
            return context.getResources().getString(stringId);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Error getting string: " + e.getMessage());
            return fieldName;
        }
    }

    /**
     * getField finds public fields only. A missing field, a null value or a reflection error falls
     * back to the string resource, so the result is a resource string or the name itself rather
     * than null.
     */
    public String getTranslatedString(String fieldName) {
        String rval = "";

        if(translation != null) {
            try {
                Field f = LocalizedStrings.class.getField(fieldName);

                rval = (String) f.get(translation.translation);
                if(rval == null) {
                    rval = getStringResource(fieldName);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error getting field: " + e.getMessage());
                rval = getStringResource(fieldName);
            }
        } else {
            rval = getStringResource(fieldName);
        }
        return rval;
    }

    public TranslationInfo getTranslation() {
        return translation;
    }

    /**
     * Does nothing if a translation for the current language is already loaded and forceReload is
     * false. Otherwise it loads from the database and assigns the result on the main thread. The
     * Completable drops the value, so callers only learn whether loading succeeded.
     */
    public Completable loadTranslation(boolean forceReload) {
        if(!forceReload && translation != null && translation.languageCode.equals(repository.getCurrentLanguageCode())) {
            return Completable.complete();
        }

        return Completable.fromSingle(repository.loadTranslationFromDb(repository.getCurrentLanguageCode())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<TranslationInfo, TranslationInfo>() {
                    @Override
                    public TranslationInfo apply(TranslationInfo t) {
                        SmartPixelatorApp.logTagged("DB_ISSUES", this.getClass().getSimpleName() + " - translationEntity: " + t.languageCode + " / version: " + t.version);
                        // Assigned on the main thread because of observeOn above, so
                        // getTranslatedString called on the main thread sees the new translation.
                        translation = t;
                        return translation;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        SmartPixelatorApp.logTagged("DB_ISSUES", this.getClass().getSimpleName() + " - translationEntity error: " + e.getMessage());
                        // Clearing the field means any lookup after a failed load uses Android
                        // resources instead of a stale translation.
                        translation = null;
                    }
                }));


    }
}
