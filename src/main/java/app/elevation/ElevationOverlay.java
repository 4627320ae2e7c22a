/*
 * Darkens or tints a background color by elevation: a fraction grows logarithmically with
 * elevation over display density, the color is blended toward overlayColor by it, and an optional
 * tint is composited on top. Settings come from theme attributes through the Context constructor
 * or are passed in directly, and all fields are final. applyElevation gates on the enabled flag
 * and a surface-color match, while compositeColor blends unconditionally.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import d2.ElevationAttrs;
import k2.ColorMath;
import s2.ThemeBools;

public class ElevationOverlay {

    /**
     * Fixed alpha for the tint layer: 0.02 × 255 = 5.1, rounded to 5 out of 255.
     */
    private static final int OVERLAY_ALPHA = (int) Math.round(0.02 * 255);
    private final boolean enabled;
    private final int overlayColor;
    private final int surfaceColor;
    private final float density;
    private final int tintColor;

    public ElevationOverlay(Context context) {
        this(
                ThemeBools.getBoolean(context, ElevationAttrs.ENABLED, false),
                ColorMath.getColor(context, ElevationAttrs.OVERLAY_COLOR, Color.TRANSPARENT),
                ColorMath.getColor(context, ElevationAttrs.TINT_COLOR, Color.TRANSPARENT),
                ColorMath.getColor(context, ElevationAttrs.SURFACE_COLOR, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density
        );
    }

    public ElevationOverlay(
            boolean enabled,
            int overlayColor,
            int tintColor,
            int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.tintColor = tintColor;
        this.surfaceColor = surfaceColor;
        this.density = displayDensity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private boolean isSurfaceColor(int backgroundColor) {
        return ColorUtils.j(backgroundColor, 255) == surfaceColor;
    }

    public float calculateAlphaFraction(float elevation) {
        // Non-positive density or elevation yields no overlay and guards the division by density.
        if (density <= 0 || elevation <= 0) {
            return 0f;
        }

        float depth = (float) Math.log1p(elevation / density);
        float multiple = 4.5f;
        float baseAlpha = 2f;

        // Example: density 2 and elevation 8 give log1p(4) ≈ 1.609, then (4.5 × 1.609 + 2) / 100 ≈
        // 0.092; the cap of 1 applies only once 4.5 × depth + 2 reaches 100.
        return Math.min((multiple * depth + baseAlpha) / 100f, 1f);
    }

    public int applyElevation(int backgroundColor, float elevation) {
        if (enabled && isSurfaceColor(backgroundColor)) {
            return compositeColor(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    public int compositeColor(int backgroundColor, float elevation) {
        float fraction = calculateAlphaFraction(elevation);
        // The input's alpha is read before blending and passed back in the final call to
        // ColorUtils.j.
        int alpha = Color.alpha(backgroundColor);
        int colorWithOverlay = ColorMath.blend(
                ColorUtils.j(backgroundColor, 255),
                overlayColor,
                fraction);

        // Tint is added only when some overlay was applied and a nonzero tint color is set.
        if (fraction > 0 && tintColor != 0) {
            colorWithOverlay = ColorMath.composite(colorWithOverlay, ColorUtils.j(tintColor, OVERLAY_ALPHA));
        }

        return ColorUtils.j(colorWithOverlay, alpha);
    }
}
