/*
 * Shows one saved item as a tile whose width follows from its measured height times the
 * EXERCISE_PREVIEW scale. Glide loads a File into the inner ImageView at that size, fitting the
 * whole image inside with no crop or border. Until the first measure pass, width and height are 0,
 * so a load started earlier passes zeros to override.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.ImageUtils;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.obvira.smartpixelator.R;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class MyStuffItemListView extends FrameLayout {

    private ImageView previewView;
    private int width;
    private int height;
    private int cornerRadius =
            getContext().getResources().getDimensionPixelSize(R.dimen.generic_corner_radius);
    private int borderWidth =
            ((int) ImageUtils.dpToPx(3));

    public MyStuffItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.my_stuff_item_listview, this);
        // The inflated my_stuff_item_listview layout is expected to hold an ImageView with the id
        // exerciseImageListView.
        previewView = findViewById(R.id.exerciseImageListView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the spec size whatever its mode; width follows from it, so a 300 px
        // height with a scale of 0.5 would give 150 px.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = Math.round(height * ImageUtils.ExerciseStage.EXERCISE_PREVIEW.getScale());
        measureChild(getChildAt(0),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * CenterInside scales the image down only when it is larger than the target, so the whole
     * picture stays visible; with disk caching off, the file is decoded again on each call.
     */
    public void setImage(File file) {
        Glide.with(getContext())
                .load(file)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions()
                        .transform(new CenterInside()))
                .into(previewView);
    }
}
