/*
 * Pairs a pixel colour value with a step number, both set at construction.
 */
package com.obvira.smartpixelator.domain.model;

public class PixelStep {

    private int pixelColor;
    private int stepNo;

    public PixelStep(int pixelColor, int stepNo) {
        this.pixelColor = pixelColor;
        this.stepNo = stepNo;
    }

    public int getPixelColor() {
        return pixelColor;
    }
}
