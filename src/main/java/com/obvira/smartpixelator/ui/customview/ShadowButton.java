/*
 * Button drawn as a rounded pill, with a darker shadow band under a coloured face and the label
 * rendered by AppCompatButton on top. Colour and disabled flag come from XML or the setters. Each
 * change recomputes both paints through updateColors and redraws.
 */
package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.common.ImageUtils;

public class ShadowButton extends AppCompatButton {
    /**
     * Pixel height of the shadow band left visible below the face.
     */
    private static final float shadowOffset = ImageUtils.dpToPx(2);
    private int color;
    private boolean disabled;
    private Paint facePaint, shadowPaint;

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shadowButton, defStyleAttr, 0);
        color = typedArray.getColor(0, Color.RED);
        disabled = typedArray.getBoolean(1, false);
        typedArray.recycle();

        // set background color afterwards to override any set color in xml
        setBackgroundColor(Color.TRANSPARENT);
        facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        facePaint.setStyle(Paint.Style.FILL);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        updateColors();
    }

    /**
     * The shadow is the darkened face colour; when disabled, both are desaturated, the shadow
     * after darkening.
     */
    private void updateColors() {
        if (disabled) {
            facePaint.setColor(ImageUtils.desaturateColor(color));
            shadowPaint.setColor(ImageUtils.desaturateColor(ImageUtils.darkenColor(color)));
        } else {
            facePaint.setColor(color);
            shadowPaint.setColor(ImageUtils.darkenColor(color));
        }
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = this.getMeasuredHeight();
        float width = this.getMeasuredWidth();
        // Shadow at full height first, then the face shadowOffset shorter over it, then super
        // draws the label so the text stays on top.
        canvas.drawRoundRect(0, 0, width, height, height, height, shadowPaint);
        canvas.drawRoundRect(0, 0, width, height - shadowOffset, height, height, facePaint);

        super.onDraw(canvas);
    }

    public void setButtonColor(int color) {
        this.color = color;
        updateColors();
        invalidate();
    }

    /**
     * Only recolours; it leaves the view's enabled state untouched.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        updateColors();
        invalidate();
    }
}
