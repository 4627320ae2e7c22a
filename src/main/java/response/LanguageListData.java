package response;

import com.obvira.smartpixelator.domain.model.Language;

import json.FieldName;

import java.util.List;

/**
 * Language list together with a version number read under the key "version".
 */
public class LanguageListData {

    @FieldName(name = "version")
    private Integer version;

    @FieldName(name = "languages")
    private List<Language> languages;

    public List<Language> getLanguages() {
        return languages;
    }

    public Integer getVersion() {
        return version;
    }
}
