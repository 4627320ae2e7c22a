/*
 * Model of an SD card that Moshi fills from JSON, where the key "activities" becomes items, and
 * that Parceler can parcel. Besides plain getters, it offers three lookups over items: by id, by
 * name and by difficulty. Each lookup scans items in list order.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCard {

    @Json(name = "baseUrl")
    public String baseUrl;
    @Json(name = "id")
    public Integer id;
    /**
     * The JSON key is "activities", but the field and getter call the entries items.
     */
    @Json(name = "activities")
    public List<SdCardItem> items;
    @Json(name = "name")
    public String name;
    @Json(name = "numOfActivities")
    public Integer numOfActivities;
    @Json(name = "previewImageName")
    public String previewImageName;
    @Json(name = "sdBackgroundAudios")
    public List<String> sdBackgroundAudios;
    @Json(name = "sdPlayPatterns")
    public List<Integer> sdPlayPatterns;
    @Json(name = "title")
    public String title;
    @Json(name = "totalFolderSize")
    public Integer totalFolderSize;
    @Json(name = "type")
    public String type;
    @Json(name = "version")
    public Integer version;


    /**
     * The no-argument constructor is what SdCard$$Parcelable.read uses before filling the public
     * fields.
     */
    public SdCard() {
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public Integer getId() {
        return id;
    }

    public List<SdCardItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public Integer getNumOfActivities() {
        return numOfActivities;
    }

    public String getPreviewImageName() {
        return previewImageName;
    }

    public List<String> getSdBackgroundAudios() {
        return sdBackgroundAudios;
    }

    /**
     * Returns the first item whose id equals itemId, or null when none matches. The loop assumes
     * items is non-null and that each scanned item has a non-null id, since intValue is called on
     * it.
     */
    public SdCardItem getSdCardItemById(final int itemId) {

        for (SdCardItem item : items) {
            if (item.getId().intValue() == itemId)
                return item;
        }

        return null;
    }

    /**
     * A null or empty identifier returns null before any scan. Otherwise it returns the first item
     * whose name equals the identifier exactly (case-sensitive), or null when none matches.
     */
    public SdCardItem getSdCardItemByName(final String identifier) {

        if (identifier == null || identifier.isEmpty())
            return null;

        for (SdCardItem item : items) {
            if (item.getName().equals(identifier))
                return item;
        }

        return null;
    }

    public List<Integer> getSdPlayPatterns() {
        return sdPlayPatterns;
    }

    /**
     * Collects, in list order, every item whose difficulty equals the level's jsonDifficulty. It
     * returns a new list that is empty when nothing matches.
     */
    public List<SdCardItem> getSdcardItemByDifficulty(DifficultyLevel difficultyLevel) {

        List<SdCardItem> result = new ArrayList<>();
        for (SdCardItem item : items) {
            if (item.difficulty.intValue() == difficultyLevel.jsonDifficulty) {
                result.add(item);
            }
        }
        return result;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalFolderSize() {
        return totalFolderSize;
    }

    public String getType() {
        return type;
    }
}
