/*
 * Shows an avatar image, optionally with an offset ring, a checked overlay and a continuous spin.
 * XML attributes set the resource, starting rotation, spin flag and ring offset. Once the view has
 * a measured height, loadAvatarImage decodes the resource on a computation thread at that height.
 * applyBitmap then sets the bitmap on the main thread and restarts the spin. Rotation turns the
 * frames one way and the images the opposite way. Detaching cancels a pending decode and the
 * animator; checking pauses the spin and unchecking resumes it.
 */
package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;


import databinding.AvatarViewBinding;

import app.common.ImageUtils;

public class AvatarView extends FrameLayout {
    private int avatarResId;
    private boolean spinEnabled;
    private boolean checked;
    private AvatarViewBinding binding;
    private float currentRotation = 0;
    /**
     * Created only in startSpinAnimation, so it stays null until a bitmap has been applied with
     * spin enabled.
     */
    ValueAnimator rotationAnimator;
    /**
     * Ring offset in px; 0 hides the ring and makes updateRotation leave the ring views alone.
     */
    private int ringOffset;
    private Disposable avatarDisposable;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleRes) {
        binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Styleable indices are read positionally: 0 spin flag, 1 ring offset, 2 avatar resource,
        // 3 starting rotation.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.avatarView, defStyleRes, 0);
        avatarResId = styledAttributes.getResourceId(2, 0);
        currentRotation = styledAttributes.getInt(3, 0);
        spinEnabled = styledAttributes.getBoolean(0, false);
        ringOffset = styledAttributes.getDimensionPixelSize(1, 0);
        styledAttributes.recycle();

        binding.avatarImage.setAdjustViewBounds(true);
        if (ringOffset == 0) {
            binding.ringFrame.setVisibility(INVISIBLE);
        } else {
            binding.ringFrame.setVisibility(VISIBLE);
            binding.ringFrame.setTranslationY(ringOffset);
        }
        // No animator exists yet, so this only sets the checked overlay's visibility.
        updateCheckedState();

        // During construction the measured height is still 0, so loadAvatarImage returns early
        // here; the calls from onMeasure and onAttachedToWindow do the real load.
        if (avatarResId != 0 && getVisibility() != GONE) {
            loadAvatarImage();
        }
        if (currentRotation != 0f && getVisibility() != GONE) {
            updateRotation();
        }
    }

    private void startSpinAnimation() {
        float initialValue = 0f;
        float finalValue = 360f;

        // Starting from the current angle avoids a jump; at 90 degrees the animator runs from 90
        // to 450.
        if (currentRotation != 0f) {
            initialValue = currentRotation;
            finalValue = currentRotation + 360f;
        }

        // Hardware layers let the four rotating views be composited from cached layers on each
        // animation frame.
        binding.avatarFrame.setLayerType(LAYER_TYPE_HARDWARE, null);
        binding.avatarImage.setLayerType(LAYER_TYPE_HARDWARE, null);
        binding.ringFrame.setLayerType(LAYER_TYPE_HARDWARE, null);
        binding.ringImage.setLayerType(LAYER_TYPE_HARDWARE, null);

        rotationAnimator = ValueAnimator.ofFloat(initialValue, finalValue);
        rotationAnimator.addUpdateListener(animation -> onRotationUpdate(animation));
        rotationAnimator.setDuration(5000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // One full turn every 5 seconds at constant speed, repeating until cancelled.
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }

    @SuppressLint("CheckResult")
    private void loadAvatarImage() {

        // The view's height is the only size the decode needs, so nothing starts before the first
        // measure pass.
        int measuredShortSize = getMeasuredHeight();

        if (measuredShortSize == 0) {
            return;
        }
        int measuredHeight = binding.avatarImage.getMeasuredHeight();
        int measuredWidth = binding.avatarImage.getMeasuredWidth();

        // The image is moved down by 15 percent of its height, and its pivot is raised by the same
        // amount. Example: at height 200, translation is 30 and pivot Y is 70, so the pivot lands
        // on the untranslated center at 100.
        binding.avatarImage.setTranslationY(0.15f * measuredHeight);
        binding.avatarImage.setPivotY(0.5f * measuredHeight - 0.15f * measuredHeight);
        binding.avatarImage.setPivotX(0.5f * measuredWidth);

        // Decode off the main thread, then apply the bitmap on the main thread
        if (avatarDisposable != null) {
            avatarDisposable.dispose();
        }
        // decodeAvatarBitmap runs on the computation scheduler and applyBitmap on the main thread.
        // The disposable is kept so detach or a later load can cancel it.
        avatarDisposable = Single.fromCallable(this::decodeAvatarBitmap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyBitmap);

    }


    private void onRotationUpdate(ValueAnimator valueAnimator) {
        currentRotation = (float) valueAnimator.getAnimatedValue();
        updateRotation();
    }

    /**
     * The resource is decoded in two passes: bounds only, then a subsampled decode, then an exact
     * scale to the view's height with the width kept in proportion. Example: a 400 × 800 resource
     * in a 200 px tall view gives scale 0.25 and a 100 × 200 result.
     */
    private Bitmap decodeAvatarBitmap() throws Exception {
        final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), avatarResId, bitmapOptions);
        int width = bitmapOptions.outWidth;
        int height = bitmapOptions.outHeight;
        int measuredShortSize = getMeasuredHeight();
        float scale = measuredShortSize / (float) height;

        int scaledWidth = Math.round(width * scale);
        int scaledHeight = getMeasuredHeight();

        // Subsampling cuts the decode cost. The final scaleBitmap call sets the exact target size,
        // whatever size sampling produced.
        bitmapOptions.inSampleSize = ImageUtils.calculateInSampleSize(bitmapOptions, scaledWidth, scaledHeight);
        bitmapOptions.inJustDecodeBounds = false;
        Bitmap immediateBitmap = BitmapFactory.decodeResource(getResources(), avatarResId, bitmapOptions);
        return ImageUtils.scaleBitmap(immediateBitmap, scaledWidth, scaledHeight);
    }

    private void applyBitmap(Bitmap avatar) throws Exception {
        binding.avatarImage.setImageBitmap(avatar);
        // Any running spin is cancelled before a new one starts, so repeated loads do not stack
        // animators on the same views.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        if (spinEnabled) {
            startSpinAnimation();
        }
    }

    private void updateRotation() {
        if (binding == null) {
            return;
        }
        binding.avatarFrame.setRotation(currentRotation);
        // Each frame turns by the angle and its image by the negative, counter-rotating the image
        // against its frame.
        binding.avatarImage.setRotation(currentRotation * -1);
        if (ringOffset != 0) {
            binding.ringFrame.setRotation(currentRotation);
            binding.ringImage.setRotation(currentRotation * -1);
        }
    }

    private void updateCheckedState() {
        if (checked) {
            binding.checkedOverlay.setVisibility(VISIBLE);
            // Pausing keeps the current angle, so resuming continues from where the spin stopped.
            if (rotationAnimator != null && rotationAnimator.isStarted()) {
                rotationAnimator.pause();
            }
        } else {
            binding.checkedOverlay.setVisibility(INVISIBLE);
            if (rotationAnimator != null && rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops a late decode from touching views after detach; cancelling ends the
        // infinitely repeating animator.
        if (avatarDisposable != null) {
            avatarDisposable.dispose();
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach disposed any pending decode and cancelled the spin, so reattaching loads again,
        // which restarts the spin once the bitmap arrives.
        if (avatarResId != 0 && getVisibility() != GONE) {
            loadAvatarImage();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so each pass disposes the previous decode and starts a new
        // one.
        if (avatarResId != 0 && getVisibility() != GONE) {
            loadAvatarImage();
        }
        if (currentRotation != 0f && getVisibility() != GONE) {
            updateRotation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setAvatarResId(int avatarResId) {
        // The same id returns early, avoiding a redundant decode and spin restart.
        if (this.avatarResId == avatarResId) {
            return;
        }
        this.avatarResId = avatarResId;
        if (avatarResId != 0 && getVisibility() != GONE) {
            loadAvatarImage();
        }
    }

    public void setIsChecked(boolean checked) {
        // updateCheckedState pauses or resumes only an existing animator; before the first bitmap
        // it changes just the overlay.
        this.checked = checked;
        updateCheckedState();
    }

    @Override
    public void setRotation(float rotation) {
        // View.setRotation is not called, so the view itself never rotates; the angle goes only to
        // the counter-rotating frames and images.
        currentRotation = rotation;
        updateRotation();
    }
}
