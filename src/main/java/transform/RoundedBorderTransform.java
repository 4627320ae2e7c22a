/*
 * Draws the input bitmap into a pooled bitmap of the same size, filling a rounded rectangle
 * through a shader, so everything outside the corners stays transparent. It then optionally
 * strokes a white outline on top. equals, hashCode and updateDiskCacheKey all derive from the
 * radius and the width, so Glide reuses a cached result only for the same pair.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds the picture's corners by cornerRadius and, when borderWidth is
 * above 0, draws a white border of that width along the rounded edge.
 */
public class RoundedBorderTransform extends BitmapTransformation {
    private static final String ID = "transform.RoundedBorderTransform";

    private final int cornerRadius;
    private final int borderWidth;

    public RoundedBorderTransform(int cornerRadius, int borderWidth) {
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size, and outWidth and outHeight play no part, so any
        // scaling comes from another transformation.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 with alpha lets the cut-off corners be transparent instead of an opaque fill.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(Color.WHITE);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap. For a width of 8, the path moves in 4 pixels on each side.
            rect.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedBorderTransform && ((RoundedBorderTransform) o).cornerRadius == cornerRadius
                && ((RoundedBorderTransform) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        return (ID + cornerRadius + "/" + borderWidth).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + cornerRadius + "/" + borderWidth).getBytes(StandardCharsets.UTF_8));
    }
}
