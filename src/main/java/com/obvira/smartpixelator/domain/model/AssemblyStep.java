/*
 * Holds a folder name and a list of image strings, filled by Moshi from JSON keys of the same
 * names, and can be carried in a Parcel.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AssemblyStep {

    @Json(name = "folderName")
    public String folderName;

    @Json(name = "assemblyImages")
    public List<String> assemblyImages;

    public List<String> getAssemblyImages() {
        return assemblyImages;
    }

    public String getFolderName() {
        return folderName;
    }
}
