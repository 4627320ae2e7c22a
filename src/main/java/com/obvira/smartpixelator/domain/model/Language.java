/*
 * A language entry read from JSON by Moshi: name, code, abbreviation and right-to-left flag. It
 * also has a runtime-only isCurrent flag that callers set. Equality and hash use only the name and
 * code. Two entries that differ only in abbreviation, direction or current flag are therefore
 * equal, and a language keeps the same hash when it becomes current.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

public class Language {
    public static final String ENG_CODE = "en";

    @Json(name = "languageName")
    private String languageName;
    @Json(name = "languageCode")
    private String languageCode;
    @Json(name = "languageAbbreviation")
    private String languageAbbreviation;
    @Json(name = "isRightToLeft")
    private Boolean isRightToLeft;
    /**
     * transient keeps this flag out of Moshi's JSON, so it must be set again after parsing,
     * through setCurrent or the five-argument constructor.
     */
    private transient boolean isCurrent;

    public Language(String languageName, String languageCode, String languageAbbreviation, boolean isRightToLeft) {
        this(languageName, languageCode, languageAbbreviation, isRightToLeft, false);
    }

    public Language(String languageName, String languageCode, String languageAbbreviation, boolean isRightToLeft, boolean isCurrent) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.languageAbbreviation = languageAbbreviation;
        this.isCurrent = isCurrent;
        this.isRightToLeft = isRightToLeft;
    }

    public String getLanguageAbbreviation() {
        return languageAbbreviation;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public Boolean getRightToLeft() {
        return isRightToLeft;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Language language = (Language) o;

        // Both languageName and languageCode must be non-null on this object, because calling
        // equals on a null field throws NullPointerException.
        if (!languageName.equals(language.languageName)) return false;
        return languageCode.equals(language.languageCode);
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the usual multiplier of 31, which keeps hash
        // and equality consistent.
        int result = languageName.hashCode();
        result = 31 * result + languageCode.hashCode();
        return result;
    }
}
