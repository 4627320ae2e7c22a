/*
 * Binds ProfileCreationActivity's parallax background, fragment container, progress indicator,
 * help button, tap trap and back button from a view hierarchy. Taps on the help and back buttons
 * go to onHelpClick and onBackClick, and both buttons are also kept here. unbind, valid once after
 * construction, nulls the six fields and then removes both listeners through the kept views.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ParallaxView;
import com.obvira.smartpixelator.ui.customview.ProgressPageIndicatorView;

public class ProfileCreationActivity_ViewBinding implements Unbinder {

    private ProfileCreationActivity target;

    private View helpView;

    private View backView;

    public ProfileCreationActivity_ViewBinding(final ProfileCreationActivity target, View source) {
        this.target = target;

        View view;
        // These three views are fields only; fragments and progress are driven from target, not
        // from here.
        target.parallaxView = Utils.d(source, R.id.pl_parallax_bg, "field 'parallaxView'", ParallaxView.class);
        target.fragmentContainer = Utils.d(source, R.id.fl_profile_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.progressView = Utils.d(source, R.id.pb_profile_progress, "field 'progressView'", ProgressPageIndicatorView.class);
        // The help control is a plain Button, found once and used as both target.helpButton and
        // the click source.
        view = Utils.findRequiredView(source, R.id.btn_help, "field 'helpButton' and method 'onHelpClick'");
        target.helpButton = Utils.b(view, R.id.btn_help, "field 'helpButton'", Button.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick();
            }
        });
        // tapTrap is bound as a plain View with no listener attached here.
        target.tapTrap = Utils.findRequiredView(source, R.id.v_tap_trap, "field 'tapTrap'");
        // The back button is stored on target and also debounced, so rapid taps reach onBackClick
        // once.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'backButton' and method 'onBackClick'");
        target.backButton = Utils.b(view, R.id.ib_back, "field 'backButton'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileCreationActivity target = this.target;
        // A repeated unbind throws, since target is nulled on the first call.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor assigned, so the activity holds no views afterwards.
        target.parallaxView = null;
        target.fragmentContainer = null;
        target.progressView = null;
        target.helpButton = null;
        target.tapTrap = null;
        target.backButton = null;

        // Removing the two listeners drops the anonymous handlers that capture target.
        this.helpView.setOnClickListener(null);
        this.helpView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
