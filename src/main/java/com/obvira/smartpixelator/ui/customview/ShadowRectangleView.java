/*
 * Rectangle with rounded corners and a darker shadow band at the bottom. The shadow shape is drawn
 * at full height and the fill shadowOffset shorter over it. Fill colour and corner radius come
 * from XML, and the shadow colour is the fill darkened.
 */
package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.common.ImageUtils;

public class ShadowRectangleView extends View {
    /**
     * 3dp here, against 2dp for the pill-shaped views.
     */
    private static final float shadowOffset = ImageUtils.dpToPx(3);
    private Paint fillPaint, shadowPaint;
    private int cornerRadius;

    public ShadowRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shadowRectangleView, defStyleAttr, 0);
        int backgroundColor = typedArray.getColor(0, Color.RED);
        // The default of 15 is raw pixels, not scaled by density.
        cornerRadius = typedArray.getDimensionPixelSize(1, 15);
        typedArray.recycle();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(ImageUtils.darkenColor(backgroundColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = this.getMeasuredHeight();
        float width = this.getMeasuredWidth();
        canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(0, 0, width, height - shadowOffset, cornerRadius, cornerRadius, fillPaint);
    }
}
