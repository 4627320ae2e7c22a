/*
 * Binds a ProfileSummaryFragment. Its profiles RecyclerView and title text are assigned from the
 * source layout by id, and the btn_lets_start view gets a handler that calls onStartClicked on the
 * fragment. unbind clears the target reference, nulls the three fields, then removes the handler
 * through the view stored in view7f09006b.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ProfileSummaryFragment_ViewBinding implements Unbinder {
    private ProfileSummaryFragment target;

    /**
     * Set in the constructor to the btn_lets_start view. unbind dereferences it, so it is non-null
     * whenever unbind gets past the target check.
     */
    private View view7f09006b;

    public ProfileSummaryFragment_ViewBinding(final ProfileSummaryFragment target, View source) {
        this.target = target;

        View view;
        target.profilesRecycler = c_2.d(source, R.id.rv_profiles, "field 'profilesRecycler'", RecyclerView.class);
        target.profileSummaryTitle = c_2.d(source, R.id.tv_prfl_title, "field 'profileSummaryTitle'", TextView.class);
        view = c_2.c(source, R.id.btn_lets_start, "field 'letsStartButton' and method 'onStartClicked'");
        target.letsStartButton = c_2.b(view, R.id.btn_lets_start, "field 'letsStartButton'", ShadowButton.class);
        view7f09006b = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                target.onStartClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileSummaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profilesRecycler = null;
        target.profileSummaryTitle = null;
        target.letsStartButton = null;

        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
    }
}
