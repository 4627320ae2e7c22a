/*
 * Shows one exercise preview as a tile whose width follows from its measured height times the
 * EXERCISE_PREVIEW scale. Glide loads images from a File or Uri into the inner ImageView. Each
 * load is sized to the measured width and height, centre-cropped and given a rounded border. Until
 * the first measure pass, width and height are 0, and any load started then passes those zeros to
 * override.
 */
package com.obvira.smartpixelator.ui.customview;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.ImageUtils;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obvira.smartpixelator.R;

import com.bumptech.glide.load.MultiTransformation;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import transform.RoundedBorderTransform;

public class ExerciseItemListView extends FrameLayout {

    private ImageView previewView;
    private int width;
    private int height;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is usable here;
     * both values are in pixels, and the dp conversion is truncated by the int cast.
     */
    private int cornerRadius =
            getContext().getResources().getDimensionPixelSize(R.dimen.generic_corner_radius);
    private int borderWidth =
            ((int) ImageUtils.dpToPx(3));

    public ExerciseItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.exercise_item_listview, this);
        previewView = findViewById(R.id.exerciseImageListView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is taken from the spec size whatever its mode; width is derived from it, so a 200
        // px height with a scale of 0.75 would give a 150 px width.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = Math.round(height * ImageUtils.ExerciseStage.EXERCISE_PREVIEW.getScale());
        // Child 0 is the root inflated from exercise_item_listview, forced to exactly the tile
        // size.
        measureChild(getChildAt(0),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Disk caching is off, so each call decodes the file again rather than reading a cached copy
     * from disk.
     */
    public void setImage(File file) {
        Glide.with(getContext())
                .load(file)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedBorderTransform(cornerRadius, borderWidth)))
                .into(previewView);
    }

    /**
     * Same sizing and crop-then-border order as setImage, with a cross-fade from the previous
     * image; MultiTransformation applies CenterCrop first and then the border.
     */
    public void setImageUri(Uri uri) {
        Glide.with(getContext())
                .load(uri)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedBorderTransform(cornerRadius, borderWidth)
                        )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(previewView);
    }
}
