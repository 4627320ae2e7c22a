/*
 * Connects views inflated from the tutorial layout to fields of an ActivityTutorialDialog, routes
 * taps on its back, forward and close views to the dialog's handlers, and undoes both in unbind.
 * The constructor must run with the inflated source view before the dialog reads those fields.
 * Each lookup fails with its description text if the id is absent or the view has a different
 * type. Views that carry listeners are kept here, so unbind can detach them after the target's
 * references are cleared, and unbind works only once per binding.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.r.a.b;

import com.obvira.smartpixelator.R;

public class ActivityTutorialDialog_ViewBinding implements Unbinder {
    private ActivityTutorialDialog target;

    private View backButtonView;

    private View forwardButtonView;

    /**
     * The close view is not assigned to any field on the target, so this is the only reference
     * unbind has to it.
     */
    private View closeButtonView;

    public ActivityTutorialDialog_ViewBinding(ActivityTutorialDialog target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_vp, "field 'viewPager'", b.class);
        View view;
        // The description names both the field and the handler, so a missing view reports every
        // binding that needed it.
        view = Utils.findRequiredView(source, R.id.tutorial_back, "field 'backButton' and method 'onBackClicked'");
        target.backButton = Utils.castView(view, R.id.tutorial_back, "field 'backButton'", ImageButton.class);
        backButtonView = view;
        // DebouncingOnClickListener swallows clicks that follow an accepted one too closely, so a
        // quick double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tutorial_forward, "field 'forwardButton' and method 'onForwardClick'");
        target.forwardButton = Utils.castView(view, R.id.tutorial_forward, "field 'forwardButton'", ImageButton.class);
        forwardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForwardClick();
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'backgroundImageView'", ImageView.class);

        closeButtonView = Utils.findRequiredView(source, R.id.tutorial_close, "method 'onCloseButtonClicked'");

        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityTutorialDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of touching listener fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.backButton = null;
        target.forwardButton = null;
        target.titleText = null;
        target.backgroundImageView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        forwardButtonView.setOnClickListener(null);
        forwardButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
