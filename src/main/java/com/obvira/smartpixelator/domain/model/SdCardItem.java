package com.obvira.smartpixelator.domain.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * Plain data holder. Every field except animationList carries a name annotation.
 * SdCardItem$$Parcelable lists each field by hand, so a new field must be added to both its write
 * and its read.
 */
@Parcel
public class SdCardItem {
    @O3.e_2(name = "backgroundColor")
    public String backgroundColor;

    /**
     * Package-private and unannotated, unlike its neighbours. It is filled through
     * setAnimationList and is still written to and read from parcels.
     */
    List<SdCardItemAnimation> animationList;

    @O3.e_2(name = "assemblySteps")
    public List<AssemblyStep> assemblySteps;
    @O3.e_2(name = "totalParts")
    public Integer totalParts;
    @O3.e_2(name = "quantitiesBreakdown")
    public QuantitiesBreakdown quantitiesBreakdown;
    @O3.e_2(name = "supportedPlayPatterns")
    public List<Integer> supportedPlayPatterns;
    @O3.e_2(name = "title")
    public String title;
    @O3.e_2(name = "type")
    public Integer type;
    @O3.e_2(name = "numberOfTrays")
    public Integer numberOfTrays;
    @O3.e_2(name = "estimatedActivityDuration")
    public Integer estimatedActivityDuration = 0;
    @O3.e_2(name = "audioEnd")
    public String audioEnd;
    @O3.e_2(name = "tags")
    public List<String> tags;
    @O3.e_2(name = "trayChangePositions")
    public List<String> trayChangePositions;
    @O3.e_2(name = "previewImages")
    public PreviewImages previewImages;
    @O3.e_2(name = "difficulty")
    public Integer difficulty;
    @O3.e_2(name = "stepImages")
    public List<String> stepImages;
    @O3.e_2(name = "backgroundAudio")
    public String backgroundAudio;
    @O3.e_2(name = "name")
    public String name;
    @O3.e_2(name = "id")
    public Integer id;
    @O3.e_2(name = "audioStart")
    public String audioStart;
    @O3.e_2(name = "traysOrientation")
    public Integer traysOrientation;
    @O3.e_2(name = "numOfSteps")
    public Integer numOfSteps;

    /**
     * Linear scan that returns the first animation whose start index equals index, so with
     * duplicates the earlier entry wins. Returns null when the list is null or nothing matches.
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
     * The getters return the fields themselves, so changes to a returned list show up in this
     * item.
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
