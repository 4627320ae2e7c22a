/*
 * Moshi maps a LocalizedStrings translation set together with a version number, both readable
 * through getters.
 */
package response;

import com.obvira.smartpixelator.domain.model.LocalizedStrings;

import com.squareup.moshi.Json;

public class TranslationData {

    @Json(name = "version")
    private Integer version;

    @Json(name = "translations")
    private LocalizedStrings translations;

    public LocalizedStrings getTranslations() {
        return translations;
    }

    public Integer getVersion() {
        return version;
    }
}
