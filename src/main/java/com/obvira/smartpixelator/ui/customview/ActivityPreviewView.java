/*
 * Shows a preview image over a coloured card background, with an optional action button. onMeasure
 * records the view's size. setPreview uses that size to ask Glide for an image about 85 percent as
 * large in each dimension, fitted inside without cropping.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;

import com.obvira.smartpixelator.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ActivityPreviewView extends FrameLayout {

    private ImageView previewImage;
    private ActivityPreviewBackgroundView background;
    private ImageButton actionButton;

    /**
     * Set only in onMeasure and 0 before the first measure pass, so calling setPreview earlier
     * requests a 0 by 0 size.
     */
    private int viewWidth;
    private int viewHeight;

    public ActivityPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_image_preview, this);
        previewImage = findViewById(R.id.preview_image);
        background = findViewById(R.id.activity_preview_background);
        actionButton = findViewById(R.id.action_button);
    }

    public void setPreview(File source, int backgroundColor, boolean showActionButton) {
        background.setColor(backgroundColor);
        Glide.with(getContext())
                .load(source)
                .override(Math.round(viewWidth * 0.85f), Math.round(viewHeight * 0.85f))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .into(previewImage);
        if (showActionButton) {
            actionButton.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the preview
            // does not shift when the button toggles.
            actionButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are stored rather than the final measured dimensions, so they reflect
        // what the parent offered.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }
}
