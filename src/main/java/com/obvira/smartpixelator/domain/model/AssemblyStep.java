package com.obvira.smartpixelator.domain.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * Both fields may be null. The getters return the stored list itself, not a copy.
 */
@Parcel
public class AssemblyStep {

    @O3.e_2(name = "folderName")
    public String folderName;

    @O3.e_2(name = "assemblyImages")
    public List<String> assemblyImages;

    public List<String> getAssemblyImages() {
        return assemblyImages;
    }

    public String getFolderName() {
        return folderName;
    }
}
