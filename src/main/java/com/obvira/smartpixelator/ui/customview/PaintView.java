/*
 * Draws a colour swatch as a filled circle in a square view sized by its height. When the swatch
 * is checked, an accent-coloured ring is drawn around the fill. setChecked redraws the view
 * straight away. setColor only changes the paint, so the new colour appears on the next draw.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;

import app.common.ImageUtils;

public class PaintView extends View {

    private static final float inset = ImageUtils.dpToPx(5);
    /**
     * In pixels; the ring's radius is reduced by this amount so the stroke stays inside the view.
     */
    private static final float strokeWidth = ImageUtils.dpToPx(3);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        fillPaint.setColor(Color.RED);
        checked = false;
    }

    public int getColor() {
        return fillPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both centres use the height, which equals the width given onMeasure; the integer
        // division drops the half pixel on odd heights.
        float xCenter = canvas.getHeight() / 2;
        float yCenter = canvas.getHeight() / 2;
        // With height 100 px and a 6 px stroke (3 dp at density 2), the centre is 50, the ring
        // radius is round(50 - 6) = 44, and the fill radius is 44 - 10 = 34 when the inset is 10
        // px.
        float radius = Math.round(xCenter - strokeWidth);
        canvas.drawCircle(xCenter, yCenter, radius - inset, fillPaint);
        if (checked) {
            canvas.drawCircle(xCenter, yCenter, radius, strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width copies height, so the view is always square and the circle fits its height.
        int width = height;
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        );
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setColor(int c) {
        fillPaint.setColor(c);
    }


}
