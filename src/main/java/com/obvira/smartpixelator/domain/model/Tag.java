/*
 * Pairs an interest id with three resource ids. Equality and hashing use only interestId, so two
 * tags with the same id but different resource ids count as the same tag.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.Parcel;

@Parcel
public class Tag {

 int interestId;
    int interestTitleResId;
 int interestResId;
    int colorResId;

    public Tag(){}

    public Tag(int interestId, int interestTitleResId, int interestResId, int colorResId) {
        this.interestId = interestId;
        this.interestTitleResId = interestTitleResId;
        this.interestResId = interestResId;
        this.colorResId = colorResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getInterestId() {
        return interestId;
    }

    public int getInterestResId() {
        return interestResId;
    }

    public int getInterestTitleResId() { return interestTitleResId;}

    /**
     * The hash is the interestId itself, so new Tag(3, a, b, c) hashes to 3, consistent with
     * equals comparing interestId alone.
     */
    @Override
    public int hashCode() {
        return getInterestId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain Tag, even with
        // the same interestId.
        if (o == null || getClass() != o.getClass()) return false;

        Tag tag = (Tag) o;

        return interestId == tag.interestId;

    }
}
