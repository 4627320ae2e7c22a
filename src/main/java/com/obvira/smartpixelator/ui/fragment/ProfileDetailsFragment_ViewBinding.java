/*
 * Binds a ProfileDetailsFragment. Nickname and birth-year TextInputViews, a ToggleInputView, the
 * title text and a ShadowButton are assigned from the source layout by id, and the next button
 * gets a handler that calls onNextClicked on the fragment. The button's view is also kept in
 * view7f090071 so that unbind can detach that handler after nulling the fragment's fields.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;
import com.obvira.smartpixelator.ui.customview.ToggleInputView;

public class ProfileDetailsFragment_ViewBinding implements Unbinder {
    private ProfileDetailsFragment target;

    private View view7f090071;

    public ProfileDetailsFragment_ViewBinding(final ProfileDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.nickname = c_2.d(source, R.id.et_nickname, "field 'nickname'", TextInputView.class);
        target.genderToggle = c_2.d(source, R.id.ti_girl_boy, "field 'genderToggle'", ToggleInputView.class);
        target.birthYear = c_2.d(source, R.id.et_birth_year, "field 'birthYear'", TextInputView.class);
        target.titleTextView = c_2.d(source, R.id.tv_prfl_title, "field 'titleTextView'", TextView.class);
        // The view fetched for btn_prfl_next is passed on for the nextButton field, and it is also
        // the one that gets the listener and is stored for unbind.
        view = c_2.c(source, R.id.btn_prfl_next, "field 'nextButton' and method 'onNextClicked'");
        target.nextButton = c_2.b(view, R.id.btn_prfl_next, "field 'nextButton'", ShadowButton.class);
        view7f090071 = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickname = null;
        target.genderToggle = null;
        target.birthYear = null;
        target.titleTextView = null;
        target.nextButton = null;

        // Removing the listener drops the view's hold on the captured fragment.
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
    }
}
