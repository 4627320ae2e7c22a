/*
 * Connects FilterActivity's view fields and click handlers to a view hierarchy, and undoes that
 * wiring on request. The constructor looks up each view by resource id under source and assigns it
 * to a field on target. For clickable views it also installs a debouncing listener that calls the
 * matching target method, and keeps the view in a private field here. unbind must follow the
 * constructor and runs once: it nulls target's fields, then removes the listeners through the kept
 * views, and throws if called again.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.otaliastudios.zoom.ZoomLayout;

public class FilterActivity_ViewBinding implements Unbinder {

    /**
     * Live binding marker: non-null from construction until unbind, which uses null to detect a
     * repeated call.
     */
    private FilterActivity target;

    /**
     * Kept apart from target.centerButton because unbind nulls that field before it removes
     * listeners, so this reference is the one still available then.
     */
    private View centerView;

    private View backView;

    private View confirmView;

    private View infoColorsView;

    private View myStuffView;

    /**
     * The only reference to the undo view, since target receives no field for it; unbind needs it
     * to detach onUndoClick.
     */
    private View undoView;

    /**
     * source is the root searched for every id; each description string names the field or method
     * that id serves, and findRequiredView uses it in the exception thrown when the id is absent.
     */
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        View view;
        target.imageGrid = Utils.d(source, R.id.v_pixel_grid, "field 'imageGrid'", PixelGridView.class);
        // Found once as a plain View and reused both for target.centerButton and as the click
        // source, so field and handler always refer to the same view.
        view = Utils.findRequiredView(source, R.id.ib_center, "field 'centerButton' and method 'onCenterClick'");
        target.centerButton = Utils.b(view, R.id.ib_center, "field 'centerButton'", ImageButton.class);
        centerView = view;
        // A debouncing listener swallows rapid repeat taps, so a quick double tap on center
        // reaches onCenterClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCenterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'backButton' and method 'onBackClick'");
        target.backButton = Utils.b(view, R.id.ib_back, "field 'backButton'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_confirm, "field 'confirmButton' and method 'onSelectClicked'");
        target.confirmButton = Utils.b(view, R.id.ib_confirm, "field 'confirmButton'", ImageButton.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectClicked();
            }
        });
        // clickTrap is bound as a plain View with no listener here; any touch handling for it
        // lives on target.
        target.clickTrap = Utils.findRequiredView(source, R.id.v_click_trap, "field 'clickTrap'");
        // The four barriers are bound as fields only and carry no handlers, so unbind just nulls
        // them.
        target.barStart = Utils.d(source, R.id.bar_start, "field 'barStart'", Barrier.class);
        target.barEnd = Utils.d(source, R.id.bar_end, "field 'barEnd'", Barrier.class);
        target.barTop = Utils.d(source, R.id.bar_top, "field 'barTop'", Barrier.class);
        target.barBottom = Utils.d(source, R.id.bar_bottom, "field 'barBottom'", Barrier.class);
        target.colorRecyclerView = Utils.d(source, R.id.rv_color_list, "field 'colorRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_info_colors, "field 'infoColorsButton' and method 'infoColorsClicked'");
        target.infoColorsButton = Utils.b(view, R.id.ib_info_colors, "field 'infoColorsButton'", ImageButton.class);
        infoColorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.infoColorsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_my_stuff, "field 'myStuffButton' and method 'myStuffClicked'");
        target.myStuffButton = Utils.b(view, R.id.ib_my_stuff, "field 'myStuffButton'", ImageButton.class);
        myStuffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myStuffClicked();
            }
        });
        target.zoomLayout = Utils.d(source, R.id.zoom_layout, "field 'zoomLayout'", ZoomLayout.class);
        target.fillModeToggle = Utils.d(source, R.id.iv_tool_colors, "field 'fillModeToggle'", ToggleButton.class);
        target.fillModeIndicator = Utils.findRequiredView(source, R.id.v_colors_indicator, "field 'fillModeIndicator'");
        // Handler-only binding: the undo view is required to exist, but only its click reaches
        // target, through onUndoClick.
        view = Utils.findRequiredView(source, R.id.ib_undo, "method 'onUndoClick'");
        undoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUndoClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first means a second unbind finds null and
        // throws instead of clearing twice.
        FilterActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor assigned on target, so the activity stops holding
        // views once unbound.
        target.imageGrid = null;
        target.centerButton = null;
        target.backButton = null;
        target.confirmButton = null;
        target.clickTrap = null;
        target.barStart = null;
        target.barEnd = null;
        target.barTop = null;
        target.barBottom = null;
        target.colorRecyclerView = null;
        target.infoColorsButton = null;
        target.myStuffButton = null;
        target.zoomLayout = null;
        target.fillModeToggle = null;
        target.fillModeIndicator = null;

        // Each anonymous listener captures target, so clearing them keeps the views from holding
        // the activity after unbind.
        this.centerView.setOnClickListener(null);
        this.centerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.infoColorsView.setOnClickListener(null);
        this.infoColorsView = null;
        this.myStuffView.setOnClickListener(null);
        this.myStuffView = null;
        this.undoView.setOnClickListener(null);
        this.undoView = null;
    }
}
