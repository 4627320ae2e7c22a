/*
 * Binds a ProfileInterestsFragment to its layout. Eleven InterestView fields, interest1 to
 * interest11, come from the ids interest_1 to interest_11, a ShadowProgressButton comes from
 * btn_create_profile and the title text comes from tv_prfl_title. Clicking the button's view runs
 * the fragment's createProfile through an anonymous handler that captures the fragment. unbind
 * must run once: it clears target, nulls all thirteen fields, then detaches the handler from the
 * stored view.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.InterestView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public class ProfileInterestsFragment_ViewBinding implements Unbinder {
    private ProfileInterestsFragment target;

    private View view7f090060;

    public ProfileInterestsFragment_ViewBinding(final ProfileInterestsFragment target, View source) {
        this.target = target;

        View view;
        target.interest1 = c_2.d(source, R.id.interest_1, "field 'interest1'", InterestView.class);
        target.interest2 = c_2.d(source, R.id.interest_2, "field 'interest2'", InterestView.class);
        target.interest3 = c_2.d(source, R.id.interest_3, "field 'interest3'", InterestView.class);
        target.interest4 = c_2.d(source, R.id.interest_4, "field 'interest4'", InterestView.class);
        target.interest5 = c_2.d(source, R.id.interest_5, "field 'interest5'", InterestView.class);
        target.interest6 = c_2.d(source, R.id.interest_6, "field 'interest6'", InterestView.class);
        target.interest7 = c_2.d(source, R.id.interest_7, "field 'interest7'", InterestView.class);
        target.interest8 = c_2.d(source, R.id.interest_8, "field 'interest8'", InterestView.class);
        target.interest9 = c_2.d(source, R.id.interest_9, "field 'interest9'", InterestView.class);
        target.interest10 = c_2.d(source, R.id.interest_10, "field 'interest10'", InterestView.class);
        target.interest11 = c_2.d(source, R.id.interest_11, "field 'interest11'", InterestView.class);
        // Both the field and the listener come from this one view. It is kept in view7f090060
        // because unbind has no other way to reach it after the fragment's fields are nulled.
        view = c_2.c(source, R.id.btn_create_profile, "field 'profileCreationButton' and method 'createProfile'");
        target.profileCreationButton = c_2.b(view, R.id.btn_create_profile, "field 'profileCreationButton'", ShadowProgressButton.class);
        view7f090060 = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                // createProfile is called on the fragment captured at construction, not on
                // this.target, so the call does not depend on this.target still being set.
                target.createProfile();
            }
        });
        target.titleText = c_2.d(source, R.id.tv_prfl_title, "field 'titleText'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileInterestsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.interest1 = null;
        target.interest2 = null;
        target.interest3 = null;
        target.interest4 = null;
        target.interest5 = null;
        target.interest6 = null;
        target.interest7 = null;
        target.interest8 = null;
        target.interest9 = null;
        target.interest10 = null;
        target.interest11 = null;
        target.profileCreationButton = null;
        target.titleText = null;

        // Done last, after the fields are nulled; the view is reached through view7f090060, not
        // through the now-null profileCreationButton.
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
    }
}
