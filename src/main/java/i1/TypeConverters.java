/*
 * Static JSON converters for two column types, built on one shared Moshi instance. A
 * List<Language> adapter and a LocalizedStrings adapter each get a to-string and a from-string
 * method, and every method passes null through unchanged.
 */
package i1;

import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.LocalizedStrings;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Column converters of LanguageDaoImpl: the language list and the translation are stored as JSON
 * text under the same names the server uses. A null value is stored as NULL.
 */
public final class TypeConverters {

    private static final Moshi MOSHI = new Moshi.Builder().build();
    /**
     * A parameterized type keeps Language as the element type, so fromJson builds Language objects
     * rather than maps.
     */
    private static final JsonAdapter<List<Language>> LANGUAGES =
            MOSHI.adapter(Types.newParameterizedType(List.class, Language.class));
    private static final JsonAdapter<LocalizedStrings> TRANSLATION = MOSHI.adapter(LocalizedStrings.class);

    private TypeConverters() {
    }

    public static String languageListToString(List<Language> languages) {
        return languages == null ? null : LANGUAGES.toJson(languages);
    }

    public static List<Language> stringToLanguageList(String json) throws IOException {
        // Malformed or mismatched JSON makes fromJson throw instead of returning a partial list.
        return json == null ? null : LANGUAGES.fromJson(json);
    }

    public static String translationToString(LocalizedStrings translation) {
        return translation == null ? null : TRANSLATION.toJson(translation);
    }

    public static LocalizedStrings stringToTranslation(String json) throws IOException {
        // Same null rule as the list: NULL text reads back as a null translation, never as an
        // empty one.
        return json == null ? null : TRANSLATION.fromJson(json);
    }
}
