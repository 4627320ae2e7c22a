/*
 * Inflates a back icon and, after the first layout, slides the whole button left until only the
 * icon and its margins stay on screen. The global layout listener removes itself on its first
 * call, so the shift happens once.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvira.smartpixelator.R;

public class BackButton extends FrameLayout {


    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.view_back_button, this);
        ImageView backIcon = findViewById(R.id.back_button);
        backIcon.setImageResource(R.drawable.ic_button_back);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removal happens only while the observer is alive; calling
                // removeOnGlobalLayoutListener on a dead observer throws.
                if (root.getViewTreeObserver().isAlive()) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The icon's layout params must be ConstraintLayout params. Example: a 300 px wide
                // button with 10 + 10 px margins and a 40 px icon moves to x = −240, leaving its
                // rightmost 60 px visible.
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backIcon.getLayoutParams();
                int windowWidth = getMeasuredWidth();
                int imageMarginWidth = params.leftMargin + params.rightMargin;
                int imageWidth = backIcon.getMeasuredWidth();
                // Shift left so that only the icon stays visible
                setX((windowWidth - imageMarginWidth - imageWidth) * -1);
            }
        });
    }
}
