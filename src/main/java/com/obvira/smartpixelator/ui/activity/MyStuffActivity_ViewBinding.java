/*
 * Binds MyStuffActivity's four image buttons, title text and RecyclerView from a view hierarchy,
 * and routes each button's taps to its own handler. Every button is found once, stored on target
 * and kept in a private field here. unbind, valid once after construction, nulls target's fields
 * and then removes the four listeners through the kept views.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class MyStuffActivity_ViewBinding implements Unbinder {

    private MyStuffActivity target;

    /**
     * Each of the four View fields mirrors one button, because unbind nulls target's button fields
     * before it removes listeners.
     */
    private View closeView;

    private View closeRightView;

    private View editView;

    private View removeView;

    public MyStuffActivity_ViewBinding(final MyStuffActivity target, View source) {
        this.target = target;

        View view;
        // The left and right close buttons are separate views with separate handlers, onCloseClick
        // and onCloseRightClick.
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'closeButton' and method 'onCloseClick'");
        target.closeButton = Utils.b(view, R.id.ib_close, "field 'closeButton'", ImageButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_close_right, "field 'closeRightButton' and method 'onCloseRightClick'");
        target.closeRightButton = Utils.b(view, R.id.ib_close_right, "field 'closeRightButton'", ImageButton.class);
        closeRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseRightClick();
            }
        });
        // Edit and remove follow the same pattern: a single lookup supplies both the target field
        // and the debounced click source.
        view = Utils.findRequiredView(source, R.id.ib_edit, "field 'editButton' and method 'onEditClick'");
        target.editButton = Utils.b(view, R.id.ib_edit, "field 'editButton'", ImageButton.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_remove, "field 'removeButton' and method 'onRemoveClick'");
        target.removeButton = Utils.b(view, R.id.ib_remove, "field 'removeButton'", ImageButton.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClick();
            }
        });
        // The title and list are bound last and get no listeners, so unbind only nulls them.
        target.titleTV = Utils.d(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        target.recyclerView = Utils.d(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyStuffActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the six view references on target set by the constructor.
        target.closeButton = null;
        target.closeRightButton = null;
        target.editButton = null;
        target.removeButton = null;
        target.titleTV = null;
        target.recyclerView = null;

        // Listeners capture target, so each is removed before the kept view reference is dropped.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.closeRightView.setOnClickListener(null);
        this.closeRightView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.removeView.setOnClickListener(null);
        this.removeView = null;
    }
}
