package com.obvira.smartpixelator.domain.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCardItemAnimation {

    @O3.e_2(name = "directionId")
    Integer directionId;

    /**
     * Plain int, so it defaults to 0. SdCardItem.getAnimationForIndex matches on this value.
     */
    int animationStartIndex;

    @O3.e_2(name = "numOfFrames")
    Integer numOfFrames;

    @O3.e_2(name = "animationId")
    Integer animationId;

    @O3.e_2(name = "animationImages")
    List<String> animationImages = null;


    public List<String> getAnimationImages() {
        return animationImages;
    }

    public int getAnimationStartIndex() {
        return animationStartIndex;
    }


    public void setAnimationStartIndex(int animationStartIndex) {
        this.animationStartIndex = animationStartIndex;
    }
}
