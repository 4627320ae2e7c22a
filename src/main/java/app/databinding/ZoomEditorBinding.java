/*
 * Abstract binding for a zoomable editor layout: a ZoomLayout container, a pixel grid, a color
 * list, two toggles, seven image buttons, four barriers, a guideline, four panels and three
 * handles, all as public final fields. A subclass looks the views up and passes them in by
 * position, and this class only stores them. The static inflate methods inflate a fixed layout
 * resource and cast whatever binding the library returns for it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.otaliastudios.zoom.ZoomLayout;

public abstract class ZoomEditorBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final Barrier endBarrier;

    public final View bottomPanel;

    public final View handleLeft;

    /**
     * The two ToggleButtons, fillToggle and lockToggle, keep a checked state of their own, unlike
     * the ImageButtons.
     */
    public final ToggleButton fillToggle;

    public final ImageButton menuButton;

    public final View handleRight;

    /**
     * The Barrier and Guideline fields are ConstraintLayout helpers that take part in layout only
     * and draw nothing.
     */
    public final Barrier topBarrier;

    public final ImageButton infoColorsButton;

    public final View handleTop;

    public final Guideline guideline;

    public final View leftPanel;

    public final ImageButton centerButton;

    public final ToggleButton lockToggle;

    public final ImageButton confirmButton;

    public final View rightPanel;

    public final ImageButton undoButton;

    public final Barrier startBarrier;

    public final ImageButton backButton;

    public final ZoomLayout zoomContainer;

    public final Barrier bottomBarrier;

    public final View topPanel;

    public final ImageButton myStuffButton;

    public final PixelGridView pixelGrid;

    public final RecyclerView colorList;

// Constructors
//--------------------------------------
    protected ZoomEditorBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, Barrier bottomBarrier,
                                Barrier endBarrier, Barrier startBarrier,
                                Barrier topBarrier, Guideline guideline,
                                ImageButton backButton, ImageButton centerButton,
                                ImageButton confirmButton, ImageButton infoColorsButton,
                                ImageButton myStuffButton, ImageButton undoButton,
                                ToggleButton fillToggle, ImageButton menuButton,
                                RecyclerView colorList, ToggleButton lockToggle,
                                View topPanel, View leftPanel, View rightPanel,
                                View bottomPanel, PixelGridView pixelGrid,
                                View handleTop, View handleRight, View handleLeft,
                                ZoomLayout zoomContainer) {
        // All twenty-four views are matched by position, in an order unlike the field order. Seven
        // are ImageButtons, four are Barriers and seven are plain Views. A swap within one type
        // still compiles and only shows up at runtime, for example as back doing the work of
        // confirm.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarrier = bottomBarrier;
        this.endBarrier = endBarrier;
        this.startBarrier = startBarrier;
        this.topBarrier = topBarrier;
        this.guideline = guideline;
        this.backButton = backButton;
        this.centerButton = centerButton;
        this.confirmButton = confirmButton;
        this.infoColorsButton = infoColorsButton;
        this.myStuffButton = myStuffButton;
        this.undoButton = undoButton;
        // fillToggle and menuButton come in the opposite order from their field declarations, and
        // lockToggle follows colorList. Each parameter is copied to its same-named field, so only
        // the caller's argument order decides which view ends up where.
        this.fillToggle = fillToggle;
        this.menuButton = menuButton;
        this.colorList = colorList;
        this.lockToggle = lockToggle;
        this.topPanel = topPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.pixelGrid = pixelGrid;
        this.handleTop = handleTop;
        this.handleRight = handleRight;
        this.handleLeft = handleLeft;
        this.zoomContainer = zoomContainer;
    }

// Inflation
//--------------------------------------
    public static ZoomEditorBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated, so callers compiling against it get a warning, and the three-argument
     * overload gives the same result with the default component.
     */
    @Deprecated
    public static ZoomEditorBinding inflate(
         LayoutInflater inflater, ViewGroup root,
         boolean attachToRoot, Object _bindingComponent) {
        // If the library binds this resource to a different binding class, the cast throws
        // ClassCastException. When attachToRoot is true, the inflated views are also added to
        // root.
        return (ZoomEditorBinding) ViewDataBinding.inflateInternal(inflater, 2131492898,
            root, attachToRoot, _bindingComponent);
    }
}
