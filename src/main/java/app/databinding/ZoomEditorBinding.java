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

/**
 * Holds the zoom editor's 24 views: barriers, a guideline, buttons, toggles, panels, handles, the
 * pixel grid and the zoom container. The fields are final and set only in the constructor.
 */
public abstract class ZoomEditorBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final Barrier bottomBarrier;

    public final View bottomPanel;

    public final View handleLeft;

    public final ToggleButton gridToggle;

    public final ImageButton menuButton;

    public final View handleRight;

    public final Barrier endBarrier;

    public final ImageButton rotateButton;

    public final View handleTop;

    public final Guideline guideline;

    public final View leftPanel;

    public final ImageButton zoomOutButton;

    public final ToggleButton lockToggle;

    public final ImageButton resetButton;

    public final View rightPanel;

    public final ImageButton shareButton;

    public final Barrier startBarrier;

    public final ImageButton zoomInButton;

    public final ZoomLayout zoomContainer;

    public final Barrier topBarrier;

    public final View topPanel;

    public final ImageButton saveButton;

    public final PixelGridView pixelGrid;

    public final RecyclerView thumbnailList;

// Constructors
//--------------------------------------
    protected ZoomEditorBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, Barrier topBarrier,
                                Barrier bottomBarrier, Barrier startBarrier,
                                Barrier endBarrier, Guideline guideline,
                                ImageButton zoomInButton, ImageButton zoomOutButton,
                                ImageButton resetButton, ImageButton rotateButton,
                                ImageButton saveButton, ImageButton shareButton,
                                ToggleButton gridToggle, ImageButton menuButton,
                                RecyclerView thumbnailList, ToggleButton lockToggle,
                                View topPanel, View leftPanel, View rightPanel,
                                View bottomPanel, PixelGridView pixelGrid,
                                View handleTop, View handleRight, View handleLeft,
                                ZoomLayout zoomContainer) {
        // All twenty-four views are matched by position, in an order unlike the field order. Seven
        // are ImageButtons, four are Barriers and seven are plain Views. A swap within one type
        // still compiles and only shows up at runtime, for example as zoom-in doing the work of
        // reset.
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.guideline = guideline;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.resetButton = resetButton;
        this.rotateButton = rotateButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.gridToggle = gridToggle;
        this.menuButton = menuButton;
        this.thumbnailList = thumbnailList;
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
        // Same as the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ZoomEditorBinding inflate(
         LayoutInflater inflater, ViewGroup root,
         boolean attachToRoot, Object _bindingComponent) {
        // Throws ClassCastException if the id names a layout whose binding is not a
        // ZoomEditorBinding.
        return (ZoomEditorBinding) ViewDataBinding.inflateInternal(inflater, 2131492898,
            root, attachToRoot, _bindingComponent);
    }
}
