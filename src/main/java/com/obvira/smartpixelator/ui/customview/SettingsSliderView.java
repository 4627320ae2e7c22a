/*
 * Hosts the inflated slider layout. Once the first layout pass finishes, it moves itself left so
 * only the icon and its horizontal margins stay on screen. The shift is kept so callers can read
 * how far the view sits offscreen.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.SliderBackgroundBinding;

public class SettingsSliderView extends FrameLayout {
    private float offscreenAmount;
    private SliderBackgroundBinding binding;

    public SettingsSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = SliderBackgroundBinding.inflate(LayoutInflater.from(context), this, true);

        // Runs once: the listener removes itself before measuring, so later layouts do not reset
        // the X position.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.getRoot().getViewTreeObserver().isAlive())
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
                // Shifts away everything but the icon and its margins: a 400 px view with 16 px
                // margins and a 48 px icon gives -(400-16-16-48) = -320, leaving 80 px visible.
                offscreenAmount = -1 * (getMeasuredWidth() - iconParams.leftMargin - iconParams.rightMargin - binding.imageView.getMeasuredWidth());
                setX(offscreenAmount);
            }
        });
    }

    /**
     * Zero until the first layout pass has run.
     */
    public float getOffscreenAmount() {
        return offscreenAmount;
    }

    @Override
    public boolean performClick() {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        return super.performClick();
    }

}
