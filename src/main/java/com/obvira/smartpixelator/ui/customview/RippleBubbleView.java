/*
 * Draws a fixed-size circle centred in the view, with an optional icon on top. While animating,
 * concentric wave circles grow outward behind it. XML attributes set the colour, size, wave count,
 * fill mode and icon. onMeasure sizes the view and rebuilds the waves from the final dimensions,
 * so they exist before the first draw. The first animated onDraw starts a handler loop that
 * invalidates every 25 ms, and each redraw advances every wave one step; the loop ends on its next
 * tick once animating is false.
 */
package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.common.ImageUtils;

import com.obvira.smartpixelator.domain.model.WaveAnimation;

public class RippleBubbleView extends View {
    /**
     * fillMode 1 draws the bubble filled and 2 as a 10 px outline; it is also passed on to each
     * WaveAnimation.
     */
    private int bubbleColor, bubbleSize, waveCount, fillMode, waveColor;
    private boolean animating;
    private Bitmap bubbleIcon;

    private final Paint fillPaint = new Paint(), bitmapPaint = new Paint();
    /**
     * Pixels per wave step, set in initWaves from the room around the bubble.
     */
    private float waveScale;
    private SparseArray<WaveAnimation> waves;
    /**
     * Zero means the frame loop is not running; drawWaves checks it to start the loop once.
     */
    private long startTime = 0;
    /**
     * A Handler built with no Looper binds to the constructing thread's looper, normally the UI
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * Reschedules itself every 25 ms (about 40 frames per second) until animating turns false; the
     * check comes first so a stopped view posts nothing more.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }

            invalidate();
            handler.postDelayed(this, 25);
        }
    };

    public RippleBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void drawWaves(Canvas canvas, int width, int height) {
        if (startTime == 0)
            startAnimation();
        for (int i = 0; i < waveCount; i++) {
            // Keys 0 to waveCount-1 are filled by initWaves during onMeasure.
            WaveAnimation wave = waves.get(i);
            wave.nextStep();
            // The radius starts at the bubble edge and grows by waveScale per step; with the
            // numbers traced in initWaves, a step of 80 reaches half the smaller side.
            canvas.drawCircle((width / 2), (height / 2), (bubbleSize / 2) + (wave.getCurrentStep() * waveScale), wave.getWavePaint());
        }
    }

    private void drawIcon(Canvas canvas, int width, int height) {
        int bitmapHeight = bubbleIcon.getHeight();
        int bitmapWidth = bubbleIcon.getWidth();

        int topMargin = 0;
        if (bitmapHeight < width)
            topMargin = (height - bitmapHeight) / 2;
        int leftMargin = 0;
        if (bitmapWidth < height)
            leftMargin = (width - bitmapWidth) / 2;
        canvas.drawBitmap(bubbleIcon, leftMargin, topMargin, bitmapPaint);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.rippleBubbleView, defStyle, 0);
        // Indices are positions in R.styleable.rippleBubbleView. Defaults: white bubble, not
        // animating, 55dp, one wave, fill mode 1, red waves.
        this.bubbleColor = typedArray.getColor(2, 0xFFFFFFFF);
        this.animating = typedArray.getBoolean(0, false);
        this.bubbleSize = typedArray.getDimensionPixelSize(1, (int) ImageUtils.dpToPx(55));
        this.waveCount = typedArray.getInt(6, 1);
        this.fillMode = typedArray.getInt(5, 1);
        this.waveColor = typedArray.getColor(4, 0xFFFF0000);
        int drawableId = typedArray.getResourceId(3, -1);
        typedArray.recycle();
        // -1 is the default meaning no icon attribute; setBubbleIcon throws for drawables that are
        // neither bitmaps nor vectors.
        if (drawableId != -1)
            setBubbleIcon(drawableId);
    }

    private void initWaves(int width, int height) {
        // Room between the bubble edge and the nearer view edge, e.g. a 300x300 view with a 100 px
        // bubble gives 100, so waveScale is 1.25.
        final float maxRippleRadius = (Math.min(width, height) - bubbleSize) / 2;
        waveScale = maxRippleRadius / 80.0F;
        // Comes out at 80 steps, up to float rounding, whatever the view size, since the scale was
        // derived from the same radius.
        final int waveRadius = (int) (maxRippleRadius / waveScale);
        // Staggers start offsets evenly: with 4 waves, 80/4 = 20, so waves start at steps 0, 20,
        // 40 and 60. waveCount must be at least 1 because it divides here.
        int animDelay = waveRadius / waveCount;

        waves = new SparseArray<>();
        for (int i = 0; i < waveCount; i++) {
            WaveAnimation wave = new WaveAnimation(waveColor, waveRadius, i * animDelay, fillMode);
            waves.put(i, wave);
        }
    }

    private void startAnimation() {
        startTime = SystemClock.uptimeMillis();
        // Removing first keeps a single loop posted even if started twice.
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    private void stopAnimation() {
        startTime = 0;
        handler.removeCallbacks(frameRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // If this view has been removed, set it animating to false so that it doesnt continue animating in the background
        animating = false;

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = this.getMeasuredHeight();
        final int width = this.getMeasuredWidth();

        // Waves are drawn before the bubble so the bubble covers their inner part.
        if (animating)
            drawWaves(canvas, width, height);

        // Other fillMode values leave the paint style as last set (FILL for a new Paint).
        if (fillMode == 1)
            fillPaint.setStyle(Paint.Style.FILL);
        else if (fillMode == 2) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(10f);
        }
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(bubbleColor);

        canvas.drawCircle((width / 2), (height / 2), (bubbleSize / 2), fillPaint);
        if (bubbleIcon != null)
            drawIcon(canvas, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = this.bubbleSize + getPaddingLeft() + getPaddingRight();
        int desiredHeight = this.bubbleSize + getPaddingTop() + getPaddingBottom();

        int width = ImageUtils.measureSize(RippleBubbleView.class, desiredWidth, widthMeasureSpec);
        int height = ImageUtils.measureSize(RippleBubbleView.class, desiredHeight, heightMeasureSpec);

        // Rebuilt on every measure pass, which also resets each wave's progress.
        initWaves(width, height);

        setMeasuredDimension(width, height);
    }

    public void setBubbleAnimate(boolean animate) {
        // Nothing to do when the requested state matches the current one.
        if (this.animating && animate || (!this.animating && !animate))
            return;
        // When turning animation on, clearing startTime makes the next drawWaves restart the frame
        // loop; when turning it off, the loop stops by itself on its next tick.
        if (!this.animating)
            stopAnimation();
        this.animating = animate;
        invalidate();
    }

    public void setBubbleColor(@ColorRes int colorId) {
        // Takes a colour resource id, not a colour value.
        this.bubbleColor = ContextCompat.getColor(getContext(), colorId);
        invalidate();
    }

    public void setBubbleIcon(@DrawableRes int newIconId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), newIconId);
        // Vectors are rasterized through ImageUtils; drawIcon then draws the bitmap unscaled.
        if (drawable instanceof BitmapDrawable) {
            this.bubbleIcon = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            this.bubbleIcon = ImageUtils.vectorToBitmap((VectorDrawable) drawable);
        } else
            throw new RuntimeException("Unsupported drawable type");
        invalidate();
    }
}
