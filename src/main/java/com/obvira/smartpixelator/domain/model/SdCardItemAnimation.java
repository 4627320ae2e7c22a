/*
 * Describes one animation by its frames, image references and ids. Its start index is what
 * SdCardItem.getAnimationForIndex matches on; that field has no @Json name and is set through
 * setAnimationStartIndex.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SdCardItemAnimation {

    @Json(name = "directionId")
    Integer directionId;

    /**
     * Primitive, so it is 0 until something sets it.
     */
    int animationStartIndex;

    @Json(name = "numOfFrames")
    Integer numOfFrames;

    @Json(name = "animationId")
    Integer animationId;

    @Json(name = "animationImages")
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
