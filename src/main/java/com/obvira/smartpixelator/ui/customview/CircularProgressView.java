/*
 * Shows a logo that spins endlessly while visible, one turn every 1.5 seconds at constant speed.
 * setVisibility starts or resumes the spin when the view is shown and pauses it otherwise.
 */
package com.obvira.smartpixelator.ui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;

public class CircularProgressView extends AppCompatImageView {
    private ObjectAnimator spinAnimator;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_full));
        // With a single value, the animator runs the view's rotation from its current value to
        // 360.
        spinAnimator = ObjectAnimator.ofFloat(this, "rotation", 360F);
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(1500);
        if (getVisibility() == View.VISIBLE) {
            spinAnimator.start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // isPaused is checked separately because a paused animator still reports isStarted.
            if (spinAnimator != null && (!spinAnimator.isStarted() || spinAnimator.isPaused())) {
                spinAnimator.start();
            }
        }
        if (visibility != View.VISIBLE) {
            // pause only affects a running animator; one that never started stays unstarted.
            if (spinAnimator != null && !spinAnimator.isPaused()) {
                spinAnimator.pause();
            }
        }

    }
}
