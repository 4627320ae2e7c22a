/*
 * A two-state switch built on an inflated row layout: a thumb image slides across half the width
 * while two groups of labels and icons cross-fade between an on colour and an off colour.
 * setChecked is the single entry point for state changes, called from a touch-down or by callers;
 * once the view is laid out and attached it animates, otherwise it jumps straight to the end
 * state. onMeasure sizes the thumb to half the width and places it, except while the animation
 * state says a slide is moving it. The thumb's width briefly grows and shrinks during each slide.
 */
package com.obvira.smartpixelator.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.databinding.ImageRowBinding;

import com.obvira.smartpixelator.R;

public class ToggleInputView extends FrameLayout {

    /**
     * The logical value; it changes before any animation starts, so every animator builds its
     * range from the new value.
     */
    private boolean checked = false;
    private ImageRowBinding binding;
    private AnimatorSet switchAnimatorSet;
    /**
     * Tracks whether a slide is in progress; only animatorListener sets it and onMeasure reads it.
     */
    private ToggleState state = ToggleState.UNCHECKED;
    private ValueAnimator uncheckColorAnimator, checkColorAnimator;
    /**
     * thumbWidth is half the measured width, recalculated in every onMeasure, and serves as both
     * the thumb's base width and its full slide distance.
     */
    private int offColor, onColor, thumbWidth;

    private enum ToggleState {

        CHECKING,
        UNCHECKING,
        CHECKED,
        UNCHECKED
    }

    public ToggleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context,attrs,0);
    }

    private Animator getThumbRiseAnimator(){
        // Grows the thumb by 20 percent; with thumbWidth 100 it animates from 100 to 120 pixels.
        // round(400 * 0.4545...) is 182 ms, so rise and shrink together take 364 ms of the 400 ms
        // slide.
        ValueAnimator riseAnimator = ValueAnimator.ofInt(thumbWidth, Math.round(thumbWidth * 1.2f));
        riseAnimator.addUpdateListener(this::applyRiseWidth);
        riseAnimator.setDuration(Math.round(400 * 0.4545454545454545));
        return riseAnimator;
    }

    private Animator getThumbShrinkAnimator(){
        ValueAnimator shrinkAnimator = ValueAnimator.ofInt(Math.round(thumbWidth * 1.2f), thumbWidth);
        shrinkAnimator.addUpdateListener(this::applyShrinkWidth);
        shrinkAnimator.setDuration(Math.round(400 * 0.4545454545454545));
        return shrinkAnimator;
    }

    private Animator getThumbSwitchAnimator(){
        // Animates a fraction of thumbWidth: 0 to 1 when the new value is checked, 1 to 0 when
        // unchecked.
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(checked ? 0f : 1f, checked ? 1f : 0f);
        translationAnimator.addUpdateListener(this::applyThumbTranslation);
        translationAnimator.setDuration(400);
        return translationAnimator;
    }

    /**
     * Rise and shrink run one after the other while the slide runs alongside them; the listener
     * moves state to CHECKING or UNCHECKING at start and to a settled state at the end.
     */
    private void playSwitchAnimation(){
        AnimatorSet thumbGrowAndShrinkSetAnimator = new AnimatorSet();
        thumbGrowAndShrinkSetAnimator.playSequentially(getThumbRiseAnimator(), getThumbShrinkAnimator());
        switchAnimatorSet = new AnimatorSet();
        switchAnimatorSet.playTogether(thumbGrowAndShrinkSetAnimator, getThumbSwitchAnimator());
        switchAnimatorSet.addListener(animatorListener);
        switchAnimatorSet.start();
    }

    private void startCheckColorAnimation() {
        // After a change to checked this runs from onColor to offColor, ending on the colour
        // applyColors gives titleText and leftImage when checked; the reverse holds after a change
        // to unchecked.
        checkColorAnimator = ValueAnimator.ofArgb(checked ? onColor : offColor, checked ? offColor : onColor);
        checkColorAnimator.setDuration(400);
        checkColorAnimator.addUpdateListener(this::applyCheckColor);
        checkColorAnimator.start();
    }

    private void startUncheckColorAnimation() {
        // Mirrors startCheckColorAnimation for centerImage and subtitleText: after a change to
        // checked it runs from offColor to onColor, matching the icon colour in applyColors.
        uncheckColorAnimator = ValueAnimator.ofArgb(checked ? offColor : onColor, checked ? onColor : offColor);
        uncheckColorAnimator.setDuration(400);
        uncheckColorAnimator.addUpdateListener(this::applyUncheckColor);
        uncheckColorAnimator.start();
    }

    private void setup(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each optional resource shows its view when present and hides it otherwise; these
        // visibilities decide which views applyColors and the colour animators touch later.
        binding = ImageRowBinding.inflate(LayoutInflater.from(context),this,true);
        TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.attrSet158,defStyleAttr,0);
        int backgroundId = attributes.getResourceId(7,0);
        int thumbId = attributes.getResourceId(6,0);
        int centerId = attributes.getResourceId(3,0);
        int startDrawableId = attributes.getResourceId(2,0);
        int onTextId = attributes.getResourceId(5,0);
        int offTextId = attributes.getResourceId(4,0);
        onColor = attributes.getColor(1, ContextCompat.getColor(context, R.color.colorWhite));
        // Without the attributes, on falls back to white and off to the theme colour.
        offColor = attributes.getColor(0, ContextCompat.getColor(context, R.color.colorTheme));
        attributes.recycle();
        if (backgroundId != 0) {
            binding.frameLayout.setBackgroundResource(backgroundId);
        }
        if (thumbId != 0) {
            binding.rightImage.setImageResource(thumbId);
        }
        if(centerId != 0){
            binding.centerImage.setVisibility(VISIBLE);
            binding.centerImage.setImageResource(centerId);
        }else{
            binding.centerImage.setVisibility(GONE);
        }
        if(startDrawableId != 0){
            binding.leftImage.setVisibility(VISIBLE);
            binding.leftImage.setImageResource(startDrawableId);
        }else{
            binding.leftImage.setVisibility(GONE);
        }
        if(onTextId != 0){
            binding.subtitleText.setVisibility(VISIBLE);
            binding.subtitleText.setText(onTextId);
        }else{
            binding.subtitleText.setVisibility(GONE);
        }
        if(offTextId != 0){
            binding.titleText.setVisibility(VISIBLE);
            binding.titleText.setText(offTextId);
        }else{
            binding.titleText.setVisibility(GONE);
        }
        // Gives the visible views their colours for the initial unchecked state.
        applyColors();
    }

    private void applyCheckColor(ValueAnimator valueAnimator){
        if(binding.leftImage.getVisibility() == VISIBLE){
            binding.leftImage.setColorFilter((int) valueAnimator.getAnimatedValue());
        }
        if(binding.titleText.getVisibility() == VISIBLE){
            binding.titleText.setTextColor((int) valueAnimator.getAnimatedValue());
        }
    }

    private void applyUncheckColor(ValueAnimator valueAnimator){
        if(binding.centerImage.getVisibility() == VISIBLE){
            binding.centerImage.setColorFilter((int) valueAnimator.getAnimatedValue());
        }
        if(binding.subtitleText.getVisibility() == VISIBLE){
            binding.subtitleText.setTextColor((int) valueAnimator.getAnimatedValue());
        }
    }

    /**
     * Setting the width through layout params triggers a new layout, which onMeasure must not
     * answer by snapping the thumb back; the CHECKING and UNCHECKING states prevent that.
     */
    private void applyRiseWidth(ValueAnimator valueAnimator) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rightImage.getLayoutParams();
        layoutParams.width = (int) valueAnimator.getAnimatedValue();
        binding.rightImage.setLayoutParams(layoutParams);
    }

    private void applyShrinkWidth(ValueAnimator valueAnimator) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rightImage.getLayoutParams();
        layoutParams.width = (int) valueAnimator.getAnimatedValue();
        binding.rightImage.setLayoutParams(layoutParams);
    }

    /**
     * Example: thumbWidth 100 and an animated fraction of 0.5 put the thumb 50 pixels right of its
     * start.
     */
    private void applyThumbTranslation(ValueAnimator valueAnimator) {
        binding.rightImage.setTranslationX(thumbWidth * (float) valueAnimator.getAnimatedValue());
    }

    /**
     * Checked places the thumb over the right half, unchecked over the left.
     */
    private void resetThumbPosition() {
        binding.rightImage.setTranslationX(checked ? thumbWidth : 0);
    }

    /**
     * When checked, titleText and leftImage take offColor while subtitleText and centerImage take
     * onColor; when unchecked the two colours swap. Only visible views are touched.
     */
    private void applyColors(){
        int titleTextColor = (checked ? offColor : onColor);
        int iconColor = (checked ? onColor : offColor);
        if(binding.titleText.getVisibility() == VISIBLE){
            binding.titleText.setTextColor(titleTextColor);
        }
        if(binding.leftImage.getVisibility() == VISIBLE){
            binding.leftImage.setColorFilter(titleTextColor);
        }
        if(binding.subtitleText.getVisibility() == VISIBLE){
            binding.subtitleText.setTextColor(iconColor);
        }
        if(binding.centerImage.getVisibility() == VISIBLE){
            binding.centerImage.setColorFilter(iconColor);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Expects the first child to be a FrameLayout whose first child is the thumb. MATCH_PARENT and
     * WRAP_CONTENT are negative, so max then picks thumbWidth. Example: width 300 gives thumbWidth
     * 150, and a thumb whose animated layout width is 180 is measured at 180.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View view = getChildAt(0);
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
            FrameLayout layout = (FrameLayout) view;
            View thumbView = layout.getChildAt(0);
            View innerView = layout.getChildAt(1);
            thumbWidth = width / 2;
            if (thumbView != null) {
                int thumbLayoutWidth = thumbView.getLayoutParams().width;
                int measureWidth = Math.max(thumbWidth, thumbLayoutWidth);
                thumbView.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
                // During a slide the translation animator owns the position; in a settled state
                // the thumb is re-placed here, which also corrects it after a width change.
                if (!(state == ToggleState.CHECKING || state == ToggleState.UNCHECKING)) {
                    thumbView.setTranslationX(checked ? thumbWidth : 0);
                }
            }
            if (innerView != null) {
                innerView.measure(widthMeasureSpec, heightMeasureSpec);
            }

        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch-down flips the value, before the gesture completes.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setChecked(!this.checked);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Does nothing when the value is unchanged. Running animators are ended first, which jumps
     * them to their final values and fires onAnimationEnd, so a quick second toggle starts from a
     * settled state.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            if (switchAnimatorSet != null && switchAnimatorSet.isRunning()) {
                switchAnimatorSet.end();
            }
            if (uncheckColorAnimator != null && uncheckColorAnimator.isRunning()) {
                uncheckColorAnimator.end();
            }
            if (checkColorAnimator != null && checkColorAnimator.isRunning()) {
                checkColorAnimator.end();
            }
            this.checked = checked;
            // Before layout or while detached no animation plays; the thumb and colours jump to
            // the new state.
            if (!isLaidOut() || !isAttachedToWindow()) {
                resetThumbPosition();
                applyColors();
            } else {
                playSwitchAnimation();
                startCheckColorAnimation();
                startUncheckColorAnimation();
            }
        }
    }

    /**
     * Cancel settles state the same way end does, so onMeasure resumes placing the thumb either
     * way.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override public void onAnimationStart(Animator animator) {
            if (checked) {
                state = ToggleState.CHECKING;
            } else {
                state = ToggleState.UNCHECKING;
            }
        }

        @Override public void onAnimationEnd(Animator animator) {
            if (checked) {
                state = ToggleState.CHECKED;
            } else {
                state = ToggleState.UNCHECKED;
            }
        }

        @Override public void onAnimationCancel(Animator animator) {
            if (checked) {
                state = ToggleState.CHECKED;
            } else {
                state = ToggleState.UNCHECKED;
            }
        }

        @Override public void onAnimationRepeat(Animator animator) {}
    };

    /**
     * Sets titleText, which setup fills from the off text attribute and leaves hidden when that
     * attribute was absent.
     */
    public void setOffText(String offText){
        binding.titleText.setText(offText);
    }

    /**
     * Sets subtitleText, the view setup fills from the on text attribute; its visibility is
     * unchanged.
     */
    public void setOntex(String onText){
        binding.subtitleText.setText(onText);
    }
}
