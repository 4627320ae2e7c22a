/*
 * Connects an AssembleFragment to views in its layout. The constructor assigns six view fields on
 * the fragment by resource id and registers a click handler on the continue button, and unbind
 * reverses both. The binding keeps the fragment and the continue button's view in its own fields
 * so that unbind can clear them later. unbind may run only once, since a second call finds target
 * null and throws.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class AssembleFragment_ViewBinding implements Unbinder {
    private AssembleFragment target;

    /**
     * Held only so unbind can remove the click handler. The handler captures the fragment, so
     * leaving it set would keep the fragment reachable from the view.
     */
    private View view7f09005d;

    public AssembleFragment_ViewBinding(final AssembleFragment target, View source) {
        this.target = target;

        View view;
        target.assembleText = c_2.d(source, R.id.tv_assemble_text, "field 'assembleText'", TextView.class);
        target.assembleImage = c_2.d(source, R.id.iv_assembly_animation, "field 'assembleImage'", LottieAnimationView.class);
        target.assembleImage2 = c_2.d(source, R.id.iv_assembly_animation2, "field 'assembleImage2'", LottieAnimationView.class);
        target.assembleInfoButton = c_2.d(source, R.id.iv_assembly_info, "field 'assembleInfoButton'", ImageButton.class);
        target.powerRippleBubble = c_2.d(source, R.id.rb_power_bubble, "field 'powerRippleBubble'", RippleBubbleView.class);
        view = c_2.c(source, R.id.btn_ass_continue, "field 'continueButton' and method 'onContinueClick'");
        target.continueButton = c_2.b(view, R.id.btn_ass_continue, "field 'continueButton'", ShadowButton.class);
        view7f09005d = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
        AssembleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;

        target.assembleText = null;
        target.assembleImage = null;
        target.assembleImage2 = null;
        target.assembleInfoButton = null;
        target.powerRippleBubble = null;
        target.continueButton = null;

        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
