/*
 * Immutable holder for two float points: a resting x/y and the x/y where an animation begins. All
 * four values are set once in the constructor and only read back afterwards.
 */
package com.obvira.smartpixelator.domain.model;

public class AnimationPosition {

    private final float initialX;
    private final float initialY;
    private final float animationStartX;
    private final float animationStartY;

    public AnimationPosition(float initialX, float initialY, float animationStartX, float animationStartY) {
        this.initialX = initialX;
        this.initialY = initialY;
        this.animationStartX = animationStartX;
        this.animationStartY = animationStartY;
    }

    public float getAnimationStartX() {
        return animationStartX;
    }

    public float getAnimationStartY() {
        return animationStartY;
    }

    public float getInitialX() {
        return initialX;
    }

    public float getInitialY() {
        return initialY;
    }
}
