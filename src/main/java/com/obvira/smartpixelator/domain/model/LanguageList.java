/*
 * Holds a version number and the list of available languages. The values are either taken from a
 * LanguageListData or left unset by the no-arg constructor for callers to fill. rowLimiter starts
 * at 1.
 */
package com.obvira.smartpixelator.domain.model;

import java.util.List;

import response.LanguageListData;

public class LanguageList {

    public int version;
    public List<Language> languageList;
    public int rowLimiter = 1;

    public LanguageList(LanguageListData languageListData) {
        version = languageListData.getVersion();
        languageList = languageListData.getLanguages();
    }

    public LanguageList() {

    }
}
