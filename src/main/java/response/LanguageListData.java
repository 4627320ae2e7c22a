/*
 * Moshi maps a list of Language models together with a version number, which is a boxed Integer
 * and so can be null.
 */
package response;

import com.obvira.smartpixelator.domain.model.Language;

import com.squareup.moshi.Json;

import java.util.List;

public class LanguageListData {

    @Json(name = "version")
    private Integer version;

    @Json(name = "languages")
    private List<Language> languages;

    public List<Language> getLanguages() {
        return languages;
    }

    public Integer getVersion() {
        return version;
    }
}
