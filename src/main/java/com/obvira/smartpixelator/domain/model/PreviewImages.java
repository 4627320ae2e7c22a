package com.obvira.smartpixelator.domain.model;

import org.parceler.Parcel;

@Parcel
public class PreviewImages {
    /**
     * Used by the generated parceler, which creates an empty instance and sets the public fields
     * directly.
     */
    public PreviewImages() {
    }

    @O3.e_2(name="1")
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
    @O3.e_2(name="2")
    public String sequins;

    @O3.e_2(name="3")
    public String beads;

    @O3.e_2(name="4")
    public String beads3d;

    @O3.e_2(name="5")
    public String bracelets;

}
