/*
 * Button that morphs into a loading spinner. startLoading fades out the label (and the icon, when
 * shown), shrinks the width to the height, then fades in the progress view; stopLoading plays the
 * reverse. The animators are built lazily on the first start or stop call, from the size captured
 * by the latest onMeasure at that moment, and are reused afterward. Disabled state is delegated to
 * the inner ShadowButton.
 */
package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.databinding.CircularProgressBinding;

public class ShadowProgressButton extends FrameLayout {
    private CircularProgressBinding binding;
    private ObjectAnimator textFadeOut, textFadeIn,
            iconFadeOut, iconFadeIn,
            spinnerFadeOut, spinnerFadeIn;
    private ValueAnimator shrinkWidth, expandWidth;
    /**
     * Updated on every measure, including during the width animation, but the width animators keep
     * the values read when they were created.
     */
    private int measuredHeight, measuredWidth;
    private AnimatorSet loadingSequence, resetSequence;
    /**
     * Set as soon as a sequence starts, not when it finishes.
     */
    private boolean loading;

    public ShadowProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        binding = CircularProgressBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shadowProgressButton, defStyleAttr, defStyleRes);
        final int backgroundColor = typedArray.getColor(0, Color.RED);
        String text = typedArray.getString(1);
        boolean imageVisible = typedArray.getBoolean(2, false);
        typedArray.recycle();

        binding.actionButton.setButtonColor(backgroundColor);
        // Visibility is only raised here; otherwise the icon stays as the layout declares it.
        if (imageVisible)
            binding.imageView.setVisibility(VISIBLE);
        // A missing text attribute yields null, which the TextView shows as empty.
        binding.titleText.setText(text);
    }

    private void createAnimators() {
        if (textFadeOut == null) {
            textFadeOut = ObjectAnimator.ofFloat(binding.titleText, "alpha", 1f, 0f);
            textFadeOut.setDuration(100);
            textFadeOut.setInterpolator(new LinearInterpolator());
        }
        if (textFadeIn == null) {
            textFadeIn = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f, 1f);
            textFadeIn.setDuration(100);
            textFadeIn.setInterpolator(new LinearInterpolator());
        }

        // Icon animators are made only if the icon shows at this first call; an icon shown later
        // with showIcon is left out of sequences already built.
        if (iconFadeOut == null && binding.imageView.getVisibility() != GONE) {
            iconFadeOut = ObjectAnimator.ofInt(binding.imageView, "imageAlpha", 255, 0);
            iconFadeOut.setDuration(100);
            iconFadeOut.setInterpolator(new LinearInterpolator());
        }
        if (iconFadeIn == null && binding.imageView.getVisibility() != GONE) {
            iconFadeIn = ObjectAnimator.ofInt(binding.imageView, "imageAlpha", 0, 255);
            iconFadeIn.setDuration(100);
            iconFadeIn.setInterpolator(new LinearInterpolator());
        }

        if (spinnerFadeIn == null) {
            spinnerFadeIn = ObjectAnimator.ofFloat(binding.progressView, "alpha", 0f, 1f);
            spinnerFadeIn.setDuration(100);
            spinnerFadeIn.setInterpolator(new LinearInterpolator());
            // Shown when the fade-in starts, hidden again if that fade-in is cancelled.
            spinnerFadeIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    binding.progressView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    binding.progressView.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        if (spinnerFadeOut == null) {
            spinnerFadeOut = ObjectAnimator.ofFloat(binding.progressView, "alpha", 1f, 0f);
            spinnerFadeOut.setDuration(100);
            spinnerFadeOut.setInterpolator(new LinearInterpolator());
            // Hidden once fully faded out; a cancelled fade-out leaves it visible, as it started.
            spinnerFadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.progressView.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    binding.progressView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }

        if (shrinkWidth == null) {
            // From full width down to the height, so the button closes to a square around the
            // spinner; the ends are fixed at creation.
            shrinkWidth = ValueAnimator.ofInt(measuredWidth, measuredHeight);
            shrinkWidth.addUpdateListener(this::onShrinkUpdate);
            shrinkWidth.setDuration(200);
        }
        if (expandWidth == null) {
            expandWidth = ValueAnimator.ofInt(measuredHeight, measuredWidth);
            expandWidth.addUpdateListener(this::onExpandUpdate);
            expandWidth.setDuration(200);
        }

        if (loadingSequence == null) {
            AnimatorSet fades = new AnimatorSet();

            if (binding.imageView.getVisibility() != GONE)
                fades.playTogether(textFadeOut, iconFadeOut);
            else
                fades.play(textFadeOut);

            loadingSequence = new AnimatorSet();
            // Order: label fades, then width shrinks, then spinner appears.
            loadingSequence.playSequentially(fades, shrinkWidth, spinnerFadeIn);
        }

        if (resetSequence == null) {
            AnimatorSet fades = new AnimatorSet();
            if (binding.imageView.getVisibility() != GONE)
                fades.playTogether(textFadeIn, iconFadeIn);
            else
                fades.play(textFadeIn);

            resetSequence = new AnimatorSet();
            // Reverse order: spinner fades out before the width expands and the label returns.
            resetSequence.playSequentially(spinnerFadeOut, expandWidth, fades);
        }
    }

    private void onShrinkUpdate(ValueAnimator animator) {
        int width = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Needs existing layout params, so the view must already be attached to a parent; each
        // frame requests a new layout.
        params.width = width;
        this.setLayoutParams(params);
    }

    private void onExpandUpdate(ValueAnimator animator) {
        int width = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = width;
        this.setLayoutParams(params);
    }

    public void startLoading() {
        createAnimators();

        // Either running sequence is cancelled first so the two never drive the width at once; the
        // new sequence restarts from its fixed values, not the current width.
        if (loadingSequence.isRunning())
            loadingSequence.cancel();
        if (resetSequence.isRunning())
            resetSequence.cancel();

        loadingSequence.start();
        loading = true;
    }

    /**
     * Same cancel-then-start pattern as startLoading, running the reverse sequence.
     */
    public void stopLoading() {
        createAnimators();

        if (loadingSequence.isRunning())
            loadingSequence.cancel();
        if (resetSequence.isRunning())
            resetSequence.cancel();

        resetSequence.start();
        loading = false;
    }

    /** True from startLoading until the next stopLoading. */
    public boolean isLoading() {
        return loading;
    }

    public boolean isDisabled() {
        return binding.actionButton.isDisabled();
    }

    public void showIcon() {
        binding.imageView.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredHeight = this.getMeasuredHeight();
        measuredWidth = this.getMeasuredWidth();
    }

    public void setDisabled(boolean disabled) {
        // Changes only the inner button's colours.
        binding.actionButton.setDisabled(disabled);
    }

    public void setText(String text) {
        binding.titleText.setText(text);
    }
}
