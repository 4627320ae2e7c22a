/*
 * Draws a row of page dots, with the selected dot larger and in the active colour. onMeasure sizes
 * the view from the dot count, radii, spacing and padding. onDraw steps across the canvas one dot
 * pitch at a time. setAmountOfBubbles and setSelectedPosition call invalidate only.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;


import app.common.ImageUtils;

public class BubblePageIndicatorView extends View {
    private int dotRadius;
    private int activeDotRadius;
    private int dotSpacing;
    private int bubbleCount = 1;
    private int selectedPosition;
    private Paint activePaint;
    private Paint inactivePaint;

    public BubblePageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleRes) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.bubblePageIndicatorView, defStyleRes, 0);
        // Styleable indices are read positionally. Defaults are 3 dp for the inactive radius and 5
        // dp for both the active radius and the spacing.
        dotRadius = styledAttributes.getDimensionPixelSize(2, (int) ImageUtils.dpToPx(3));
        activeDotRadius = styledAttributes.getDimensionPixelSize(1, (int) ImageUtils.dpToPx(5));
        dotSpacing = styledAttributes.getDimensionPixelSize(0, (int) ImageUtils.dpToPx(5));
        styledAttributes.recycle();
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(ContextCompat.getColor(context, R.color.pagedots_state_active));
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(ContextCompat.getColor(context, R.color.pagedots_state_idle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the first dot's center, offset by the active radius so a selected
        // first dot fits inside the padding.
        canvas.translate(activeDotRadius + getPaddingStart(), activeDotRadius + getPaddingTop());
        for (int i = 0; i < bubbleCount; i++) {
            canvas.drawCircle(0, 0, (i == selectedPosition) ? activeDotRadius : dotRadius, (i == selectedPosition) ? activePaint : inactivePaint);
            // Each step is one inactive diameter plus spacing, whichever dot was just drawn.
            // Example: radius 6 and spacing 10 put centers 22 px apart.
            canvas.translate(2 * dotRadius + dotSpacing, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightRequirement, widthRequirement;
        // Height fits the larger active dot.
        heightRequirement = 2 * activeDotRadius;
        heightRequirement += getPaddingBottom() + getPaddingTop();
        widthRequirement = getPaddingStart() + getPaddingEnd();
        if (bubbleCount == 1) {
            widthRequirement += 2 * activeDotRadius;
        } else {
            // Width assumes one active dot and bubbleCount − 1 inactive ones. Example: 5 dots,
            // radius 6, active radius 10, spacing 10 and no padding give 48 + 40 + 20 = 108 px.
            int nonActiveRequiredWidth = 2 * dotRadius * (bubbleCount - 1);
            int spacingRequiredWidth = (bubbleCount - 1) * dotSpacing;
            int activeRequiredWidth = 2 * activeDotRadius;
            widthRequirement += nonActiveRequiredWidth + spacingRequiredWidth + activeRequiredWidth;

        }


        // The incoming measure specs are not consulted; the size comes from the dot layout alone.
        setMeasuredDimension(widthRequirement, heightRequirement);
    }

    public void setAmountOfBubbles(int amountOfBubbles) {
        this.bubbleCount = amountOfBubbles;
        invalidate();
    }

    /**
     * Positions are 0-based; any value outside 0 to bubbleCount − 1 draws every dot inactive.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        invalidate();
    }
}
