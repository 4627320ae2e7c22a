package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.common.ImageUtils;
import app.databinding.ImageStripBinding;

import com.obvira.smartpixelator.SmartPixelatorApp;

import java.util.Random;

public class InterestView extends FrameLayout {

    private static final float offset = ImageUtils.dpToPx(2);
    private ImageStripBinding binding;
    private AnimatorSet animatorSet;
    private boolean paused;
    //Resource ID read from the view's attributes
    private int attrResourceId;

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToParent is true, so the inflated root becomes child 0, which onMeasure measures.
        binding = ImageStripBinding.inflate(LayoutInflater.from(context), this, true);

        //Read the view's attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.interestView, defStyleAttr, 0);

        //Get the color, red by default
        int initialColor = a.getColor(0, Color.parseColor("red"));

        //Get the resource ID attribute
        attrResourceId = a.getResourceId(1, 0);

        // Whether the view starts paused
        boolean initialPaused = a.getBoolean(2, false);

        //Recycles array a
        a.recycle();

        //Set colors in first and second images in this view
        binding.firstImage.setImageTintList(ColorStateList.valueOf(initialColor));
        // The second image gets a darker tint and sits offset lower, under the first.
        binding.secondImage.setImageTintList(ColorStateList.valueOf(
                ImageUtils.darkenColor(initialColor)));

        //Set second image a bit lower
        binding.secondImage.setTranslationY(offset);

        //Use the luminance as alpha for the fifth image, fully opaque from 0.8 up
        float lum = ImageUtils.getLuminance(initialColor);
        binding.fifthImage.setAlpha(lum < 0.8F ? lum : 1F);

        // This must be set before applyState(), which reads it.
        paused = initialPaused;

        // animatorSet must exist before applyState(), since pause() and resume() use it.
        setupAnimations(true);
        applyState();
    }

    private void setupAnimations(boolean randomTime) {
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(binding.firstImage, "rotation", 0, 360);
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(binding.secondImage, "rotation", 0, 360);

        animatorSet = new AnimatorSet();
        //Add random start delay so that not all animations start at the same time
        Random r = new Random();
        // The start delay is between 0 and 499 ms.
        if (randomTime)
            animatorSet.setStartDelay(r.nextInt(500));

        // The set's duration overrides both children's, so each turns 360 degrees every 5 s at
        // constant speed.
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new LinearInterpolator());
        // The repeats are infinite, so the set never finishes on its own.
        rotation1.setRepeatCount(ObjectAnimator.INFINITE);
        rotation2.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet.playTogether(rotation2, rotation1);
    }

    private void applyState() {
        if (paused)
            pause();
        else
            resume();
    }

    public void pause() {
        // A set that is not running is ended, so isPaused() is false later and resume() restarts
        // it with start().
        if (animatorSet.isRunning())
            animatorSet.pause();
        else
            animatorSet.end();

        binding.fourthImage.setAlpha(0.4F);

        binding.thirdImage.setVisibility(VISIBLE);
        // The fifth image copies the first image's current angle, so the paused frame matches
        // where the spin stopped.
        binding.fifthImage.setRotation(binding.firstImage.getRotation());
        binding.fifthImage.setVisibility(VISIBLE);
        // Hide the second image
        binding.secondImage.setVisibility(View.INVISIBLE);

        // pause() and resume() keep this flag in step with the visible state, and performClick
        // relies on it.
        paused = true;
    }

    public void resume() {
        if (animatorSet.isPaused())
            animatorSet.resume();
        else
            animatorSet.start();

        binding.fourthImage.setAlpha(1F);

        // Hide the fifth image
        binding.fifthImage.setVisibility(View.INVISIBLE);
        // Hide the third image
        binding.thirdImage.setVisibility(View.INVISIBLE);
        // Show the second image
        binding.secondImage.setVisibility(VISIBLE);

        paused = false;
    }

    //Method to set the size of this view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);


        // Padding is 5% of each side, vertically plus the second image's offset
        int padding1 = Math.round(width * 0.05F);
        // For example, at a height of 200 px this is round(10 + offset).
        int padding2 = Math.round(height * 0.05F + offset);


        measureChild(
                getChildAt(0),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );

        // The fourth image gets exactly half the width and at most half the height; the third
        // image gets 40% of each.
        binding.fourthImage.measure(
                MeasureSpec.makeMeasureSpec(Math.round(width * 0.5F), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(height * 0.5F), MeasureSpec.AT_MOST)
        );
        binding.thirdImage.measure(
                MeasureSpec.makeMeasureSpec(Math.round(width * 0.4F), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(height * 0.4F), MeasureSpec.AT_MOST)
        );

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );

        // The padding is recomputed on every measure, so it follows the current size.
        binding.firstImage.setPadding(padding1, padding2, padding1, padding2);
        binding.secondImage.setPadding(padding1, padding2, padding1, padding2);
        binding.fifthImage.setPadding(padding1, padding2, padding1, padding2);
    }

    @Override
    public boolean performClick() {
        // The state toggles before super.performClick(), so click listeners run after the change.
        if (paused)
            resume();
        else
            pause();
        return super.performClick();
    }

    public void setColorResourceId(int colorId) {
        //Get color from resource ID value
        int color = ContextCompat.getColor(getContext(), colorId);
        //Set colors in first and second images in this view
        binding.firstImage.setImageTintList(ColorStateList.valueOf(color));
        binding.secondImage.setImageTintList(ColorStateList.valueOf(
                ImageUtils.darkenColor(color)));
    }

    public void setIconResourceId(int icon) {
        binding.fourthImage.setImageResource(icon);

        SmartPixelatorApp.logTagged("Pixelator_interests", "InterestsView setIconResourceId > " + icon);
    }

}
