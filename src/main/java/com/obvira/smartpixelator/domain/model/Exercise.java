/*
 * Pairs an exercise's numeric id with its SdCard; the fields are package-private so
 * Exercise$$Parcelable can set them directly.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.Parcel;

@Parcel
public class Exercise
{
    int exerciseId;
    SdCard sdCard;

    public Exercise() {}

    public int getExerciseId() {
        return exerciseId;
    }

    public SdCard getSdCard() {
        return sdCard;
    }

    public Exercise(SdCard sdCard, int exerciseId) {
        this.sdCard = sdCard;
        this.exerciseId = exerciseId;
    }
}
