/*
 * Holds one preview string per pattern kind, read from the numbered JSON keys "1" to "5" as each
 * @Json annotation maps them. The no-arg constructor lets PreviewImages$$Parcelable.read create
 * the object before setting its fields.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import org.parceler.Parcel;

@Parcel
public class PreviewImages {
    public PreviewImages() {
    }

    @Json(name="1")
    public String pegs;

    public String getBeads() {
        return beads;
    }

    public String getBeads3d() {
        return beads3d;
    }

    public String getBracelets() {
        return bracelets;
    }

    public String getPegs() {
        return pegs;
    }

    public String getSequins() {
        return sequins;
    }
    @Json(name="2")
    public String sequins;

    @Json(name="3")
    public String beads;

    @Json(name="4")
    public String beads3d;

    @Json(name="5")
    public String bracelets;

}
