/*
 * Draws a rounded card with a darker band along its bottom edge. A full-height shape in the shadow
 * colour is painted first. The fill shape then stops bottomInset short of the bottom, so the
 * shadow shows beneath it. setColor derives both colours from one base colour.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obvira.smartpixelator.R;

import app.common.ImageUtils;

public class ActivityPreviewBackgroundView extends View {
    private static final float bottomInset = ImageUtils.dpToPx(3);
    private Paint fillPaint;
    private Paint shadowPaint;
    private final int cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.preview_corner);

    public ActivityPreviewBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();
        float width = getMeasuredWidth();
        // Example: if bottomInset works out to 6 px, a 100 px tall view ends the fill at 94 and
        // shows a 6 px shadow band below it.
        float adjustedHeight = height - bottomInset;
        canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(0, 0, width, adjustedHeight, cornerRadius, cornerRadius, fillPaint);
        super.onDraw(canvas);
    }

    /**
     * The shadow colour comes from ImageUtils.darkenColor on the same base, so the two paints
     * always change together.
     */
    public void setColor(int color) {
        fillPaint.setColor(color);
        shadowPaint.setColor(ImageUtils.darkenColor(color));
    }
}
