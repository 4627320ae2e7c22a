/*
 * Connects a PasswordDialog to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the matching dialog field, and routes clicks on the next button to
 * onSaveClicked; unbind reverses all of that. An instance is meant to be released once, and a
 * second unbind throws.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class PasswordDialog_ViewBinding implements Unbinder {
    private PasswordDialog target;

    private View nextView;

    public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.ll_container_password, "field 'container'", LinearLayout.class);
        target.passChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_pass_change_title, "field 'passChangeTitle'", TextView.class);
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordText'", TextInputView.class);
        // The button is fetched once, then cast for the field and kept in nextView so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onSaveClicked'");
        target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", ShadowButton.class);
        nextView = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap does not call
        // onSaveClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordDialog target = this.target;
        // Clearing target first makes a null target the mark of a binding already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.passChangeTitle = null;
        target.passwordText = null;
        target.nextButton = null;

        // Removing the listener stops the button from holding a reference back to the dialog.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
