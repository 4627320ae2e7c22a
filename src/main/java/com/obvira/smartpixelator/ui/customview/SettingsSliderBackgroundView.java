/*
 * Draws a pill-shaped slider background with a darker shadow band along the bottom, one end
 * rounded and the other squared off. The Side, from XML or setPosition, decides which end is
 * square. onDraw paints the shadow shape at full height and then the fill shape shadowOffset
 * shorter on top, leaving the darker band visible below.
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

public class SettingsSliderBackgroundView extends View {
    /**
     * Pixel height of the shadow band left visible, 2dp.
     */
    private static final float shadowOffset = ImageUtils.dpToPx(2);
    private Paint fillPaint, shadowPaint;
    private Side position;

    public SettingsSliderBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.settingsSliderBackgroundView, defStyleAttr, 0);
        final int fillColor = typedArray.getColor(0, Color.RED);
        // The attribute stores the Side's sign; -1 selects RIGHT and any other value LEFT.
        final int positionSign = typedArray.getInt(1, Side.LEFT.sign);
        typedArray.recycle();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(ImageUtils.darkenColor(fillColor));

        position = (positionSign == Side.RIGHT.sign) ? Side.RIGHT : Side.LEFT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = this.getMeasuredHeight(), width = this.getMeasuredWidth();

        if (position == Side.RIGHT) {
            // A corner radius of the full height rounds the ends; the rect from x=height to the
            // right edge then squares off the right end, e.g. 60..400 on a 400x60 view.
            canvas.drawRoundRect(0, 0, width, height, height, height, shadowPaint);
            canvas.drawRect(height, 0, width, height, shadowPaint);
            canvas.drawRoundRect(0, 0, width, height - shadowOffset, height, height, fillPaint);
            canvas.drawRect(height, 0, width, height - shadowOffset, fillPaint);
        } else {
            // Mirror case: the rect from 0 to width-height squares off the left end instead.
            canvas.drawRoundRect(0, 0, width, height, height, height, shadowPaint);
            canvas.drawRect(0, 0, width - height, height, shadowPaint);
            canvas.drawRoundRect(0, 0, width, height - shadowOffset, height, height, fillPaint);
            canvas.drawRect(0, 0, width - height, height - shadowOffset, fillPaint);
        }
    }

    public void setPosition(Side position) {
        this.position = position;
        this.invalidate();
    }

    public enum Side {
        LEFT(1), RIGHT(-1);

        /**
         * +1 for LEFT and -1 for RIGHT, compared against the XML integer in init.
         */
        int sign;

        Side(int sign) {
            this.sign = sign;
        }
    }
}
