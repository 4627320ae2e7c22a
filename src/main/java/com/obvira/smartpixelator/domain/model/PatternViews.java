/*
 * Groups an ActivityPattern with its background, foreground and particle views. The constructor
 * sets them in public mutable fields so that callers can read or swap them directly.
 */
package com.obvira.smartpixelator.domain.model;

import android.view.View;

public class PatternViews {

    public ActivityPattern activityPattern;
    public View backgroundView;
    public View foregroundView;
    public View particleView;

    public PatternViews(ActivityPattern activityPattern, View backgroundView, View foregroundView,
                        View particleView) {
        this.activityPattern = activityPattern;
        this.backgroundView = backgroundView;
        this.foregroundView = foregroundView;
        this.particleView = particleView;
    }
}
