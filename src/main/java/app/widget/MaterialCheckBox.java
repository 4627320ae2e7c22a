/*
 * Check box that passes a ColorStateList to d_2.c, either one read from attribute k_2.b3 at
 * construction or one built lazily from three theme colors with one color per enabled and checked
 * state. The constructor only records the theme-colors flag; onAttachedToWindow applies the theme
 * list if d_2.b still reports none.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.u_2;
import androidx.core.widget.d_2;

import d2.b_2;
import d2.j_2;
import d2.k_2;

import s2.c_2;

/**
 * Check box that can tint its button with colors taken from the theme.
 */
public class MaterialCheckBox extends u_2 {
    private static final int DEFAULT_STYLE = j_2.n;

    /**
     * Rows are enabled+checked, enabled+unchecked, disabled+checked and disabled+unchecked; row i
     * pairs with colors[i] in getMaterialThemeColorsTintList.
     */
    private static final int[][] ENABLED_CHECKED_STATES =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    @Nullable
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;


    public MaterialCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, b_2.y);
    }

    public MaterialCheckBox(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The super call gets the context returned by x2.a_2.c, so attributes below are read
        // through getContext() rather than the context passed in.
        super(
                x2.a_2.c(context, attrs, defStyleAttr, DEFAULT_STYLE),
                attrs,
                defStyleAttr);

        Context context2 = getContext();

        TypedArray attributes =
                com.google.android.material.internal.u_2.h(
                        context2, attrs, k_2.a3, defStyleAttr, DEFAULT_STYLE);

        if (attributes.hasValue(k_2.b3)) {
            d_2.c(
                    this,
                    c_2.a(context2, attributes, k_2.b3));
        }
        // The flag is only stored here; applying the list waits for onAttachedToWindow.
        useMaterialThemeColors = attributes.getBoolean(k_2.c3, false);
        attributes.recycle();
    }

    @NonNull
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later calls reuse the colors read on the first call.
        if (materialTintList == null) {
            int colorPrimary = k2.a_2.d(this, b_2.f);
            int colorOnSurface = k2.a_2.d(this, b_2.h);
            int colorSurface = k2.a_2.d(this, b_2.k);
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            // Each color comes from k2.a_2.h with colorSurface, the state's color and a factor:
            // colorPrimary with 1f, then colorOnSurface with 0.54f, and 0.38f for both disabled
            // rows, which therefore match.
            colors[0] = k2.a_2.h(colorSurface, colorPrimary, 1f);
            colors[1] = k2.a_2.h(colorSurface, colorOnSurface, 0.54f);
            colors[2] = k2.a_2.h(colorSurface, colorOnSurface, 0.38f);
            colors[3] = k2.a_2.h(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only turn on Material theme colors if the tint list wasn't already set.
        if (useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // True passes the cached theme list to d_2.c and false passes null; the flag is stored
        // either way.
        if (useMaterialThemeColors) {
            d_2.c(this, getMaterialThemeColorsTintList());
        } else {
            d_2.c(this, null);
        }
    }
}
