/*
 * Connects a PhotoGridSelectionDialog to its inflated layout. The constructor finds the nine views
 * the dialog declares, assigns them to its fields, and attaches debounced click listeners for the
 * tour and close buttons. unbind clears the fields and both listeners. Tile clicks are not wired
 * here, since the dialog sets those in initStrings. A second unbind throws.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.GridSelectionItem;

public class PhotoGridSelectionDialog_ViewBinding implements Unbinder {
    private PhotoGridSelectionDialog target;

    /**
     * Holds the tour button (btn_layout_coach), not the dialog's coachView field, which is the
     * tour panel; it is kept only so unbind can detach the listener.
     */
    private View coachView;

    /**
     * The close button has no field in the dialog, so this reference is the only handle for
     * detaching its listener.
     */
    private View closeView;

    public PhotoGridSelectionDialog_ViewBinding(final PhotoGridSelectionDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has another type, so the layout
        // must contain all of these ids.
        target.gridHuge = Utils.findRequiredViewAsType(source, R.id.v_huge, "field 'gridHuge'", GridSelectionItem.class);
        target.gridVertical = Utils.findRequiredViewAsType(source, R.id.v_vertical, "field 'gridVertical'", GridSelectionItem.class);
        target.gridHorizontal = Utils.findRequiredViewAsType(source, R.id.v_horizontal, "field 'gridHorizontal'", GridSelectionItem.class);
        target.gridSmall = Utils.findRequiredViewAsType(source, R.id.v_small, "field 'gridSmall'", GridSelectionItem.class);
        // Found once, then cast into coachButton and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_layout_coach, "field 'coachButton' and method 'onCoachClick'");
        target.coachButton = Utils.castView(view, R.id.btn_layout_coach, "field 'coachButton'", ImageView.class);
        coachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoachClick();
            }
        });
        target.pickLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tv_pick_layout, "field 'pickLayoutTitle'", TextView.class);
        target.pickLayoutMessage = Utils.findRequiredViewAsType(source, R.id.tv_pick_layout_message, "field 'pickLayoutMessage'", TextView.class);
        // These two are plain Views, so only their presence is checked, not their type.
        target.coachView = Utils.findRequiredView(source, R.id.i_tour_view, "field 'coachView'");
        target.selectionView = Utils.findRequiredView(source, R.id.i_selection_view, "field 'selectionView'");
        // Looked up only for its click; the description names the method in any lookup error.
        view = Utils.findRequiredView(source, R.id.btn_layout_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoGridSelectionDialog target = this.target;
        // A null target marks a binding that has already been released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gridHuge = null;
        target.gridVertical = null;
        target.gridHorizontal = null;
        target.gridSmall = null;
        target.coachButton = null;
        target.pickLayoutTitle = null;
        target.pickLayoutMessage = null;
        target.coachView = null;
        target.selectionView = null;

        // Removing both listeners drops the references the anonymous listeners hold back to the
        // dialog.
        coachView.setOnClickListener(null);
        coachView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
