/*
 * Holds one item's content data, such as assembly steps, part and tray counts, audio and image
 * references, tags and animations. The data is filled from JSON through Moshi's @Json names and
 * carried across Android components by its Parcel wrapper. Fields are public or package-private,
 * so both Moshi and the wrapper can set them directly. Besides plain getters, getAnimationForIndex
 * finds the animation that begins at a given index.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCardItem {
    @Json(name = "backgroundColor")
    public String backgroundColor;

    List<SdCardItemAnimation> animationList;

    @Json(name = "assemblySteps")
    public List<AssemblyStep> assemblySteps;
    @Json(name = "totalParts")
    public Integer totalParts;
    @Json(name = "quantitiesBreakdown")
    public QuantitiesBreakdown quantitiesBreakdown;
    @Json(name = "supportedPlayPatterns")
    public List<Integer> supportedPlayPatterns;
    @Json(name = "title")
    public String title;
    @Json(name = "type")
    public Integer type;
    @Json(name = "numberOfTrays")
    public Integer numberOfTrays;
    /**
     * Starts at 0 instead of null when nothing assigns it; the wrapper still writes a null marker
     * if it is later set to null.
     */
    @Json(name = "estimatedActivityDuration")
    public Integer estimatedActivityDuration = 0;
    @Json(name = "audioEnd")
    public String audioEnd;
    @Json(name = "tags")
    public List<String> tags;
    @Json(name = "trayChangePositions")
    public List<String> trayChangePositions;
    @Json(name = "previewImages")
    public PreviewImages previewImages;
    @Json(name = "difficulty")
    public Integer difficulty;
    @Json(name = "stepImages")
    public List<String> stepImages;
    @Json(name = "backgroundAudio")
    public String backgroundAudio;
    @Json(name = "name")
    public String name;
    @Json(name = "id")
    public Integer id;
    @Json(name = "audioStart")
    public String audioStart;
    @Json(name = "traysOrientation")
    public Integer traysOrientation;
    @Json(name = "numOfSteps")
    public Integer numOfSteps;

    /**
     * Linear scan that returns the first animation whose start index equals index, or null when
     * the list is null or nothing matches. With animations starting at 0 and 4, index 4 returns
     * the second one and index 2 returns null.
     */
    public SdCardItemAnimation getAnimationForIndex(int index) {

        if (animationList == null) return null;

        for (SdCardItemAnimation animation : animationList) {
            if (animation.getAnimationStartIndex() == index ) {
                return animation;
            }
        }
        return null;
    }

    /**
     * Getters hand out the held list itself, so a caller's changes to it show up in this item.
     */
    public List<String> getStepImages() {
        return stepImages;
    }

    public QuantitiesBreakdown getQuantitiesBreakdown() {
        return quantitiesBreakdown;
    }

    public PreviewImages getPreviewImages() {
        return previewImages;
    }

    public List<SdCardItemAnimation> getAnimationList() {
        return animationList;
    }

    public void setAnimationList(List<SdCardItemAnimation> animationList) {
        this.animationList = animationList;
    }

    public List<AssemblyStep> getAssemblySteps() {
        return assemblySteps;
    }

    public Integer getId() {
        return id;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public Integer getEstimatedActivityDuration() {
        return estimatedActivityDuration;
    }

    public Integer getNumOfSteps() {
        return numOfSteps;
    }

    public String getName() {
        return name;
    }

    public String getAudioEnd() {
        return audioEnd;
    }

    public String getAudioStart() {
        return audioStart;
    }

    public String getBackgroundAudio() {
        return backgroundAudio;
    }

    public Integer getTraysOrientation() {
        return traysOrientation;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getNumberOfTrays() {
        return numberOfTrays;
    }


    public List<String> getTrayChangePositions() {
        return trayChangePositions;
    }

    public Integer getTotalParts() {
        return totalParts;
    }

    public List<Integer> getSupportedPlayPatterns() {
        return supportedPlayPatterns;
    }

    public Integer getType() {
        return type;
    }
}
