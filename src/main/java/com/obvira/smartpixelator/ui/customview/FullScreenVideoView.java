/*
 * A VideoView that reads the video's pixel size from its metadata before loading it. It then
 * measures itself so that the video keeps its aspect ratio and covers the space it is given. Until
 * both dimensions are known, it falls back to the default measured size.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Enlarges one side so the video keeps its aspect ratio and fills the view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Width and height stay 0 when metadata was missing, and then the plain default size is
        // used.
        if (videoWidth > 0 && videoHeight > 0) {
            // Aspect ratios are compared by cross-multiplying, with no floating point; a 1920x1080
            // video in a 1000x1000 space gives 1920000 > 1080000, so width becomes 1920*1000/1080
            // = 1777.
            if (videoWidth * height > width * videoHeight) {
                width = videoWidth * height / videoHeight;
            } else if (videoWidth * height < width * videoHeight) {
                height = videoHeight * width / videoWidth;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setVideoURI(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            // A missing key leaves the previous value in place, which is 0 before any video was
            // set.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) != null)
                videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) != null)
                videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            // Reached only after the metadata read succeeded; any RuntimeException, such as one
            // from setDataSource or parseInt, skips this call, so that URI is not handed to the
            // VideoView.
            super.setVideoURI(uri);
        } catch (RuntimeException e) {
        }
    }

}
