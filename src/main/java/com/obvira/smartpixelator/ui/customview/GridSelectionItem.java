/*
 * A selection tile built from an image button and three text views for the title, time and parts.
 * Each setter forwards one value to its child view. Clicks are handled by the tile itself rather
 * than by the button.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvira.smartpixelator.R;

public class GridSelectionItem extends FrameLayout {

    private ImageButton button;
    private TextView titleView;
    private TextView timeView;
    private TextView partsView;

    public GridSelectionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.grid_selection_item, this);
        button = findViewById(R.id.selection_item_button);
        titleView = findViewById(R.id.selection_title);
        timeView = findViewById(R.id.selection_item_time);
        partsView = findViewById(R.id.selection_item_parts);

        // Makes the frame take clicks, so a listener given to setClickListener fires for taps on
        // the tile area.
        setClickable(true);
    }

    public void setButtonSrc(int src) {
        button.setImageResource(src);
    }

    /**
     * Registers on this frame, not on the inner ImageButton.
     */
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setParts(String parts) {
        partsView.setText(parts);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
