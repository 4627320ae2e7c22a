/*
 * Draws a camera overlay: a layer in the background colour with a rounded window cut through it.
 * The window's shape depends on frameType: 1 a square, 2 half as wide as tall with a horizontal
 * line, 3 twice as wide as tall with a vertical line, 4 a centered square with both lines. Each
 * onDraw builds the layer in a new bitmap and computes the window rectangle. It stores that
 * rectangle in pixels and as fractions of the view size, then emits both through the subjects.
 * setFrameType triggers a redraw.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;

import app.common.ImageUtils;

import io.reactivex.subjects.PublishSubject;

public class CameraFrameView extends AppCompatImageView {
    private final Paint backgroundPaint;
    private final Paint borderPaint;
    /**
     * These are edge positions as fractions of the view: left and top at 10 percent, right at 85
     * percent, bottom at 90 percent (80 percent for type 1).
     */
    private final float widthRatio = 0.85f;
    private final float heightRatio = 0.9f;
    private final float squareHeightRatio = 0.8f;
    private final float insetX = 0.1f;
    private final float insetY = 0.1f;
    private final Paint handlePaint;
    private final float cornerRadius = ImageUtils.dpToPx(15);
    private final float handleWidth = ImageUtils.dpToPx(2);
    private final Paint clearPaint;
    /**
     * Over the opaque background, SRC_OUT gives source × (1 − destination alpha), so pixels
     * covered by the shape become transparent.
     */
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    /**
     * Both subjects emit on every draw, even when the geometry is unchanged. percentRectSubject
     * always emits the same PercentRect instance, updated in place.
     */
    public final PublishSubject<PercentRect> percentRectSubject = PublishSubject.create();
    public final PublishSubject<RectF> rectSubject = PublishSubject.create();
    public RectF currentRect;
    private PercentRect percentRect = new PercentRect();
    /**
     * Values outside 1 to 4 draw no window and leave currentRect and percentRect as they were.
     */
    private int frameType = 1;

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaints(context);
    }

    private void drawFrame(Canvas canvas, RectF currentRect) {
        // The window is cut first, then guide lines are drawn inside it, and the border goes on
        // last so the lines never cover it.
        canvas.drawRoundRect(currentRect, cornerRadius, cornerRadius, clearPaint);
        switch (frameType) {
            case 2:
                // Each line is handleWidth thick, centered on the rectangle's midline and spanning
                // it edge to edge.
                canvas.drawRect(currentRect.left, currentRect.centerY() - handleWidth / 2, currentRect.right, currentRect.centerY() + handleWidth / 2, handlePaint);
                break;
            case 3:
                canvas.drawRect(currentRect.centerX() - handleWidth / 2, currentRect.top, currentRect.centerX() + handleWidth / 2, currentRect.bottom, handlePaint);
                break;
            case 4:
                canvas.drawRect(currentRect.centerX() - handleWidth / 2, currentRect.top, currentRect.centerX() + handleWidth / 2, currentRect.bottom, handlePaint);
                canvas.drawRect(currentRect.left, currentRect.centerY() - handleWidth / 2, currentRect.right, currentRect.centerY() + handleWidth / 2, handlePaint);
                break;
            default:
        }
        canvas.drawRoundRect(currentRect, cornerRadius, cornerRadius, borderPaint);
    }

    private void drawFrameForType(Canvas canvas, int width, int height) {

        switch (frameType) {
            case 1:
                RectF rect1 = createSquareRect(width, height);
                currentRect = rect1;
                percentRect.updateFromRect(rect1, width, height);
                drawFrame(canvas, currentRect);
                break;
            case 2:
                RectF rect = createNarrowRect(width, height);
                currentRect = rect;
                percentRect.updateFromRect(rect, width, height);
                drawFrame(canvas, currentRect);
                break;
            case 3:
                RectF rect2 = createRatioRect(width, height);
                currentRect = rect2;
                percentRect.updateFromRect(rect2, width, height);
                drawFrame(canvas, currentRect);
                break;
            case 4:
                RectF rect3 = createCenteredSquare(width, height);
                currentRect = rect3;
                percentRect.updateFromRect(rect3, width, height);
                drawFrame(canvas, currentRect);
                break;
            default:
        }
        // Emission happens inside onDraw on the UI thread, so subscribers run during drawing.
        percentRectSubject.onNext(percentRect);
        rectSubject.onNext(currentRect);
    }

    private RectF createCenteredSquare(int width, int height) {
        RectF rectangle = createBaseRect(width, height);
        // The longer side is trimmed equally at both ends. Example: a 1000 × 2000 view gives a
        // base of 100, 200, 850, 1800 (750 × 1600). Cutting 425 from top and bottom leaves 100,
        // 625, 850, 1375.
        float difference = (rectangle.width() - rectangle.height()) / 2;
        if (rectangle.width() > rectangle.height()) {
            rectangle = new RectF(rectangle.left + difference, rectangle.top, rectangle.right - difference, rectangle.bottom);
        } else {
            difference = (rectangle.height() - rectangle.width()) / 2;
            rectangle = new RectF(rectangle.left, rectangle.top + difference, rectangle.right, rectangle.bottom - difference);
        }
        return rectangle;
    }

    private RectF createBaseRect(int width, int height) {
        // Right and bottom are absolute positions, so the base spans 75 percent of the width and
        // 80 percent of the height.
        float startingTop = height * insetY;
        float startingLeft = width * insetX;
        float endingHeight = height * heightRatio;
        float endingWidth = width * widthRatio;
        return new RectF(startingLeft, startingTop, endingWidth, endingHeight);
    }

    private RectF createSquareRect(int width, int height) {
        float startingTop = height * insetY;
        float startingLeft = width * insetX;
        // Only the bottom differs from the base, so this square sits higher. Example at 1000 ×
        // 2000: 750 × 1400 is trimmed by 325 each end to 100, 525, 850, 1275.
        float endingHeight = height * squareHeightRatio;
        float endingWidth = width * widthRatio;
        RectF rectangle = new RectF(startingLeft, startingTop, endingWidth, endingHeight);
        float difference = (rectangle.width() - rectangle.height()) / 2;
        if (rectangle.width() > rectangle.height()) {
            rectangle = new RectF(rectangle.left + difference, rectangle.top, rectangle.right - difference, rectangle.bottom);
        } else {
            difference = (rectangle.height() - rectangle.width()) / 2;
            rectangle = new RectF(rectangle.left, rectangle.top + difference, rectangle.right, rectangle.bottom - difference);
        }
        return rectangle;
    }

    private RectF createNarrowRect(int width, int height) {
        RectF rectangle = createBaseRect(width, height);
        // The width becomes half the height, centered horizontally. Example at 1000 × 2000: the
        // target width of 800 exceeds 750, so the difference is −25 and the rectangle widens to 75
        // to 875.
        float difference = (rectangle.width() - (rectangle.height() / 2)) / 2;
        rectangle = new RectF(rectangle.left + difference, rectangle.top, rectangle.right - difference, rectangle.bottom);
        return rectangle;
    }

    private RectF createRatioRect(int width, int height) {
        RectF rectangle = createBaseRect(width, height);
        float rectWidth = rectangle.width();
        float rectHeight = rectangle.height();
        float difference;
        float halfWidth = rectWidth / 2;
        // The aim is width equal to twice the height. Height is trimmed when it is at least half
        // the width; otherwise width is trimmed. Example at 1000 × 2000: 750 × 1600 loses 612.5
        // top and bottom, leaving 375 tall.
        if (rectHeight >= halfWidth) {
            difference = (rectHeight - halfWidth) / 2;
            rectangle = new RectF(rectangle.left, rectangle.top + difference, rectangle.right, rectangle.bottom - difference);
        } else {
            float doubleHeight = rectHeight * 2;
            difference = (rectWidth - doubleHeight) / 2;
            rectangle = new RectF(rectangle.left + difference, rectangle.top, rectangle.right - difference, rectangle.bottom);
        }
        return rectangle;
    }

    private void initPaints(Context context) {
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.background));
        backgroundPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.frame_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = ImageUtils.dpToPx(4);
        borderPaint.setStrokeWidth(strokeWidth);
        clearPaint.setColor(Color.BLACK);
        clearPaint.setXfermode(clearMode);
        handlePaint.setColor(ContextCompat.getColor(context, R.color.frame_handle));
    }

    public PercentRect getPercentRect() {
        return percentRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas size serves as the view size for every rectangle and percentage.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // SRC_OUT cuts against this bitmap's own background. Once the bitmap is drawn, the hole
        // shows whatever lies behind the view.
        Bitmap frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas frameCanvas = new Canvas(frameBitmap);

        frameCanvas.drawPaint(backgroundPaint);
        // Draw frame for all variations
        drawFrameForType(frameCanvas, width, height);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * invalidate leads to onDraw, which recomputes the window and emits both values again.
     */
    public void setFrameType(int frameType) {
        this.frameType = frameType;
        invalidate();
    }

    /**
     * Window edges as fractions of the view size; for example, left 100 in a 1000 px wide view
     * gives 0.1.
     */
    public static class PercentRect {
        private float topPercent;
        private float bottomPercent;
        private float leftPercent;
        private float rightPercent;

        /**
         * Updated in place on each draw, so anyone holding the instance sees later values.
         */
        private void updateFromRect(RectF rectangle, int width, int height) {
            topPercent = rectangle.top / height;
            bottomPercent = rectangle.bottom / height;
            leftPercent = rectangle.left / width;
            rightPercent = rectangle.right / width;
        }

        public float getBottomPercent() {
            return bottomPercent;
        }

        public float getLeftPercent() {
            return leftPercent;
        }

        public float getRightPercent() {
            return rightPercent;
        }

        public float getTopPercent() {
            return topPercent;
        }

    }
}
