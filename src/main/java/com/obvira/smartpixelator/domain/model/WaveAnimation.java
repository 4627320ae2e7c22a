/*
 * Drives a fading wave. After an initial delay of delayCnt calls, each nextStep() call advances a
 * step counter and lowers the Paint's alpha linearly from 60 towards 0 across stepsCnt steps. The
 * counter then wraps back to 0 and the fade repeats. Callers draw with getWavePaint().
 */
package com.obvira.smartpixelator.domain.model;

import android.graphics.Paint;

/**
 * Animacja fali. Nie zwraca jednego stanu, ma licznik zmian.
 */
public class WaveAnimation {
    private static final int WAVE_START_ALPHA = 60; //kolory mają 256 poziomów,

    public int getCurrentStep() {
        return currentStep;
    }

    private int currentStep = 0;
    private int stepsCount;
    private int startDelay = 0;
    private int delayStepsCount;
    private float alphaDecrementFactor = 0;

    private Paint wavePaint;

    public WaveAnimation(int waveColor, int stepsCnt, int delayCnt, int mMode){
        stepsCount = stepsCnt;
        delayStepsCount = delayCnt;
        wavePaint = new Paint();
        // Mode 1 fills the shape and mode 2 draws a 10-pixel outline; any other value keeps the
        // Paint's default style.
        if(mMode == 1){
            wavePaint.setStyle(Paint.Style.FILL);
        }else if(mMode == 2){
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(10f);
        }
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);
        wavePaint.setAlpha(WAVE_START_ALPHA);
        // For example, stepsCnt 30 gives 2.0 per step, so alpha is 58 after the first step and 0
        // at step 30.
        alphaDecrementFactor = WAVE_START_ALPHA/(float)stepsCnt;
    }

    public Paint getWavePaint() {
        return wavePaint;
    }

    public void nextStep(){
        // startDelay is never reset, so the delay runs only before the first cycle.
        if(delayStepsCount > startDelay){
            startDelay++;
        }else {
            currentStep++;
            int newAlpha = (int) Math.max(0f, WAVE_START_ALPHA - currentStep*alphaDecrementFactor);
            wavePaint.setAlpha(newAlpha);
        }
        // At step stepsCount+1 the counter wraps to 0. Alpha stays at its last value until the
        // next call sets it from step 1 again, which is 58 in the example above.
        if(currentStep > stepsCount){
            currentStep = 0;
        }
    }


}
