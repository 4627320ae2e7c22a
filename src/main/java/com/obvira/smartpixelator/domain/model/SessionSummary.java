/*
 * Mutable holder that pairs a language code and a version with a LocalizedStrings translation; the
 * no-argument constructor leaves all three public fields null.
 */
package com.obvira.smartpixelator.domain.model;

public class SessionSummary {

    public String languageCode;
    public Integer version;
    public LocalizedStrings translation;

    public SessionSummary(String languageCode, Integer version, LocalizedStrings translation) {
        this.languageCode = languageCode;
        this.version = version;
        this.translation = translation;
    }

    public SessionSummary(){
    }
}
