/*
 * Displays an activity type card: three stacked images plus a title and a count subtitle, all
 * filled by setActivityPreview from an ActivitySummary. setScale shrinks the whole card. It also
 * shrinks the foreground and overlay images more steeply and fades the overlay, so cards further
 * below scale 1 look progressively reduced.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivitySummary;

public class ActivityTypePreviewView extends FrameLayout {
    private float titleTextSize;
    private float subtitleTextSize;
    private ActivitySummary activityPreview;
    private ImageView foregroundImage;
    private ImageView overlayImage;
    private ImageView backgroundImage;
    private TextView titleText;
    private TextView subtitleText;

    public ActivityTypePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_activity_type_preview, this);
        foregroundImage = findViewById(R.id.app_map_image);
        overlayImage = findViewById(R.id.creation_cover_image);
        titleText = findViewById(R.id.preview_title_text);
        subtitleText = findViewById(R.id.preview_subtitle_text);
        backgroundImage = findViewById(R.id.area_map_image);

        // Sizes are read from the inflated layout, so they hold whatever the layout XML set.
        titleTextSize = titleText.getTextSize();
        subtitleTextSize = subtitleText.getTextSize();
    }

    public ActivitySummary getActivityPreview() {
        return activityPreview;
    }

    /**
     * activityPreview must not be null; its type is read at once to pick the three image
     * resources.
     */
    public void setActivityPreview(ActivitySummary activityPreview) {
        this.activityPreview = activityPreview;
        backgroundImage.setImageResource(activityPreview.getActivityType().getHexagonResId());
        foregroundImage.setImageResource(activityPreview.getActivityType().getForegroundResId());
        overlayImage.setImageResource(activityPreview.getActivityType().getParticlesResId());
        titleText.setText(activityPreview.getTitleString());
        subtitleText.setText(activityPreview.getCountString());
    }

    public void setScale(float scaleRatio) {
        // Every effect grows from ratio = 1 − scaleRatio. At scaleRatio 0.9 the ratio is 0.1:
        // overlay alpha is 255 − round(127.5) = 127, overlay scale 0.5 and foreground scale 0.8.
        // At 0.8, the smallest value ZoomLayoutManager passes, overlay alpha reaches 0, overlay
        // scale is about 0 and foreground scale is 0.6. Alpha stays within 0 to 255 only for
        // scaleRatio between 0.8 and 1.
        float ratio = 1.f - scaleRatio;
        int alpha;
        float overlayScaleRatio, foregroundScaleRatio;
        alpha = 255 - Math.round(255 * 5 * ratio);
        overlayScaleRatio = 1.f - 5 * ratio;
        foregroundScaleRatio = 1.f - 2 * ratio;
        foregroundImage.setScaleX(foregroundScaleRatio);
        foregroundImage.setScaleY(foregroundScaleRatio);
        overlayImage.setScaleX(overlayScaleRatio);
        overlayImage.setScaleY(overlayScaleRatio);
        overlayImage.setImageAlpha(alpha);

        // The card's own scale multiplies the child scales. At 0.9 the foreground therefore
        // appears at 0.8 × 0.9 = 0.72 of its size.
        setScaleX(scaleRatio);
        setScaleY(scaleRatio);
    }
}
