package response;

import com.obvira.smartpixelator.domain.model.LocalizedStrings;

import json.FieldName;

/**
 * Translated strings together with a version number read under the key "version".
 */
public class TranslationData {

    @FieldName(name = "version")
    private Integer version;

    @FieldName(name = "translations")
    private LocalizedStrings translations;

    public LocalizedStrings getTranslations() {
        return translations;
    }

    public Integer getVersion() {
        return version;
    }
}
