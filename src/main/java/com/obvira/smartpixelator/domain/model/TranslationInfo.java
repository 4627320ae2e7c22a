/*
 * Adds nothing to SessionSummary but a name. Both constructors pass straight to the parent's; the
 * no-argument one leaves the fields as the parent's no-argument constructor sets them.
 */
package com.obvira.smartpixelator.domain.model;

/**
 * A row of TranslationEntity: the translation of one language and its version. The same record
 * as SessionSummary, under the name the database code uses.
 */
public class TranslationInfo extends SessionSummary {

    public TranslationInfo(String languageCode, Integer version, LocalizedStrings translation) {
        super(languageCode, version, translation);
    }

    public TranslationInfo() {
    }
}
