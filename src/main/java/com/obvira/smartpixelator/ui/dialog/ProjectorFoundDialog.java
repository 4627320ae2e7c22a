/*
 * Shows a full-screen dialog telling the user that a BLE scan found a projector, with a bubble
 * that pops into view. Taps outside the dialog do not close it. onCreateView binds the views,
 * fills both texts from LocalizedStrings and starts the bubble at zero scale. It then posts the
 * pop-in animation for 200 ms later, and onDestroyView removes that pending post.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.localization.LocalizedStrings;
import com.obvira.smartpixelator.ui.customview.RippleBubbleView;

import dagger.android.e.a;

import javax.inject.Inject;

/**
 * Shows that the ble scan found a projector
 */
public class ProjectorFoundDialog extends BaseDialog {
    public static final String TAG = ProjectorFoundDialog.class.getSimpleName();
    /**
     * Must be set before initStrings runs, since both texts are read through it.
     */
    @Inject
    LocalizedStrings stringProvider;
    @BindView(R.id.tv_projector_found_title)
    TextView projectorFoundTitle;
    @BindView(R.id.tv_projector_found_message)
    TextView projectorFoundMessage;
    @BindView(R.id.rb_ble_scan_bubble)
    RippleBubbleView foundBubble;
    /**
     * Kept so onDestroyView can remove the delayed bubble animation.
     */
    private Handler bubbleHandler;

    /**
     * Creates instance of projector found dialog
     *
     * @return projector found dialog
     */
    public static ProjectorFoundDialog newInstance() {

        return new ProjectorFoundDialog();
    }


    @Override
    protected void initStrings() {
        // super.initStrings is not called here; only these two texts are set.
        projectorFoundTitle.setText(stringProvider.getString("ble_locating"));
        projectorFoundMessage.setText(stringProvider.getString("ble_found"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        a.b(this);
        super.onCreate(savedInstanceState);
        i(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,
                container,
                savedInstanceState);
        h(false);
        // Taps outside the dialog window do not cancel it.
        e().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.dialog_projector_found,
                container,
                false);
        // initStrings runs right after binding because it writes to the bound text views.
        ButterKnife.bind(this,
                rootView);
        initStrings();

        // Scale 0 keeps the bubble invisible until animateBubble grows it.
        foundBubble.setScaleX(0);
        foundBubble.setScaleY(0);
        bubbleHandler = new Handler();
        // The bubble starts growing 200 ms after the view is created.
        bubbleHandler.postDelayed(() -> animateBubble(),200);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (bubbleHandler != null) {
            // Removing every pending callback keeps animateBubble from running after the view is
            // gone.
            bubbleHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Animate bubble popping in onscreen
     */
    private void animateBubble() {
        // Both axes grow from 0 to 1 together with a bounce, over the duration given by the
        // anim_projector_found_bubble_duration integer resource.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(foundBubble, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(foundBubble, "scaleY", 0f, 1f);
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(scaleX, scaleY);
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(getResources().getInteger(R.integer.anim_projector_found_bubble_duration));
        anim.start();
    }
}
