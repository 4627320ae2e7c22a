/*
 * Draws pagesCount circles as tall as the view, spread edge to edge and joined by a bar, in the
 * inactive color. It then paints the dots up to currentPage, and the bar up to that dot, in the
 * active color and at a smaller size so a rim of the inactive color stays visible. Pages before
 * currentPage also get the icon bitmap. Colors and icon are read from XML attributes once, in the
 * constructor; the setters only store a value and redraw.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;


/**
 * Renders "empty", partially colored or fully colored dots (or other bitmaps) as pages are filled
 */
public class ProgressPageIndicatorView extends View {
    private Paint activePaint;
    private Paint inactivePaint;
    private Paint bitmapPaint;
    private Bitmap indicatorBitmap;

    /**
     * Starts at 1, which draws one dot and no bar; setPagesCount accepts only 2 or more.
     */
    private int pagesCount = 1;
    /**
     * Zero-based; dots 0 to currentPage are filled, and pages before it get the icon.
     */
    private int currentPage = 0;

    public ProgressPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styleable indices 0, 1 and 2 are read as the inactive color, the active color and the
        // icon resource; the array is recycled once all three are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.progressPageIndicatorView, defStyleAttr, 0);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(a.getColor(1, ContextCompat.getColor(context, R.color.yellow_toast_color)));

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(a.getColor(0, ContextCompat.getColor(context, R.color.yellow_badge_background)));

        int iconResId = a.getResourceId(2, 0);
        a.recycle();

        // The icon drawable is rendered once at its intrinsic size into a bitmap, so onDraw only
        // copies pixels.
        if (iconResId != 0) {
            Drawable icon = ContextCompat.getDrawable(context, iconResId);
            indicatorBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(indicatorBitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(Color.parseColor("white"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        // Gap that puts the first dot against the left edge and the last against the right,
        // computed in int arithmetic before becoming a float. Example: width 300, height 20 and 5
        // pages give (300 - 100) / 4 = 50, so centers sit at 10, 80, 150, 220 and 290.
        float spacing = pagesCount > 1
                ? (viewWidth - viewHeight * pagesCount) / (pagesCount - 1)
                : 0;

        drawDots(canvas, spacing, viewWidth, viewHeight);
        drawProgress(canvas, spacing, viewHeight);
    }


    private void drawDots(Canvas canvas, float spacing, int viewWidth, int viewHeight) {
        float dotRadius = viewHeight / 2f;

        if (pagesCount > 1) {
            // barInset is 20% of the height, so the bar covers the middle 60% and runs from the
            // first dot's center to the last's.
            float barInset = viewHeight - viewHeight * 0.8f;
            float startX = dotRadius;
            float endX = viewWidth - dotRadius;
            canvas.drawRect(startX, barInset, endX, viewHeight - barInset, inactivePaint);
        }

        for (int i = 0; i < pagesCount; i++) {
            float dotX = i * (dotRadius * 2 + spacing) + dotRadius;
            canvas.drawCircle(dotX, dotRadius, dotRadius, inactivePaint);
        }
    }


    private void drawProgress(Canvas canvas, float spacing, int viewHeight) {
        float dotRadius = viewHeight / 2f;
        // gapPadding is 15% of the height, so active dots shrink to a radius of 0.35 of the height
        // and the active bar to the middle 30%, leaving an inactive rim visible.
        float gapPadding = viewHeight - viewHeight * 0.85f;
        float activeRadius = dotRadius - gapPadding;
        float barInset = viewHeight - viewHeight * 0.8f + gapPadding;

        if (currentPage > 0) {
            // The bar ends at the center of dot endPage-1, which is the current page clamped to
            // the last one. With radius 10, spacing 50 and currentPage 2, endPage is 3 and the bar
            // ends at 30 + 100 + 20 = 150, the center of dot 2.
            int endPage = currentPage + 1 <= pagesCount ? currentPage + 1 : pagesCount;
            float progress = endPage * dotRadius + (spacing * (endPage - 1)) + (dotRadius * (endPage - 1));
            canvas.drawRect(dotRadius, barInset, progress, viewHeight - barInset, activePaint);
        }

        for (int i = 0; i <= currentPage; i++) {
            float dotX = i * (dotRadius * 2 + spacing) + dotRadius;
            canvas.drawCircle(dotX, dotRadius, activeRadius, activePaint);

            if (i < currentPage && indicatorBitmap != null) {
                drawBitmapAt(canvas, viewHeight, dotX - dotRadius);
            }
        }
    }


    /**
     * positionX is the left edge of the dot's square of side viewHeight. An icon smaller than that
     * is centered in it, and a larger one is aligned to its top-left; height 20 and a 12 px icon
     * give offsets of 4.
     */
    private void drawBitmapAt(Canvas canvas, int viewHeight, float positionX) {
        int iconWidth = indicatorBitmap.getWidth();
        int iconHeight = indicatorBitmap.getHeight();

        float offsetY = iconHeight < viewHeight ? (viewHeight - iconHeight) / 2f : 0;
        float offsetX = iconWidth < viewHeight ? positionX + (viewHeight - iconWidth) / 2f : positionX;

        canvas.drawBitmap(indicatorBitmap, offsetX, offsetY, bitmapPaint);
    }


    /**
     * Values below 2 throw, so one page cannot be set.
     */
    public void setPagesCount(int pagesCount) {
        if (pagesCount < 2) {
            throw new RuntimeException("Why use it for only one page?");
        }

        this.pagesCount = pagesCount;
        invalidate();
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }
}
