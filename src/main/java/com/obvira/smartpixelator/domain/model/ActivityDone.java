/*
 * Parcel-annotated holder of a nullable pattern type, an activity id list and a card id.
 */
package com.obvira.smartpixelator.domain.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ActivityDone {

    public Integer patternType;
    public List<Integer> activityIds;
    public Integer sdCardId;

}
