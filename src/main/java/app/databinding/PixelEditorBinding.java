/*
 * Abstract binding for an editor layout with five image buttons, a preview image, a pixel grid, a
 * periscope view, a divider and a volume slider. Subclasses look the views up and pass them to the
 * constructor, which only stores them in public final fields. The inflate methods inflate a fixed
 * layout resource and cast the binding that the library returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.PeriscopeView;
import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public abstract class PixelEditorBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final ImageButton colorButton;

    public final ImageButton fillButton;

    public final View divider;

    public final ImageButton eraseButton;

    public final PeriscopeView periscope;

    public final PixelGridView pixelGrid;

    public final ImageView previewImage;

    public final ImageButton redoButton;

    public final ImageButton undoButton;

    public final VolumeSliderView volumeSlider;

// Constructors
//--------------------------------------
    protected PixelEditorBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ImageButton undoButton,
                                 ImageButton redoButton, ImageButton eraseButton,
                                 ImageButton colorButton, ImageButton fillButton,
                                 ImageView previewImage, PixelGridView pixelGrid,
                                 PeriscopeView periscope, View divider,
                                 VolumeSliderView volumeSlider) {
        // The five ImageButtons arrive side by side by position. Passing two of them in swapped
        // order still compiles and would, for example, wire undoButton to the redo view.
        super(_bindingComponent, _root, _localFieldCount);
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.eraseButton = eraseButton;
        this.colorButton = colorButton;
        this.fillButton = fillButton;
        this.previewImage = previewImage;
        this.pixelGrid = pixelGrid;
        this.periscope = periscope;
        this.divider = divider;
        this.volumeSlider = volumeSlider;
    }

// Inflation
//--------------------------------------
    public static PixelEditorBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PixelEditorBinding inflate(
         LayoutInflater inflater, ViewGroup root,
         boolean attachToRoot, Object _bindingComponent) {
        // inflateInternal inflates the resource and binds it, and a binding of another type for
        // this resource fails the cast with ClassCastException. When attachToRoot is true, the
        // inflated layout is also added to root.
        return (PixelEditorBinding) ViewDataBinding.inflateInternal(inflater, 2131492897,
            root, attachToRoot, _bindingComponent);
    }
}
