/*
 * Abstract binding for a RippleBubbleView with a title text view and a subtitle text view, kept as
 * public final fields. A subclass supplies the three views. The static inflate methods inflate a
 * fixed layout resource and cast the binding the library returns to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;

public abstract class RippleBubbleTextBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final RippleBubbleView rippleBubble;

    public final TextView subtitleText;

    public final TextView titleText;

// Constructors
//--------------------------------------
    protected RippleBubbleTextBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, RippleBubbleView rippleBubble,
                                TextView titleText, TextView subtitleText) {
        // titleText and subtitleText are both TextViews taken by position, so a subclass call that
        // swaps them still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.rippleBubble = rippleBubble;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

// Inflation
//--------------------------------------
    public static RippleBubbleTextBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RippleBubbleTextBinding inflate(
         LayoutInflater inflater, ViewGroup root,
         boolean attachToRoot, Object _bindingComponent) {
        // Throws ClassCastException if the library's binding for this resource is not a
        // RippleBubbleTextBinding.
        return (RippleBubbleTextBinding) ViewDataBinding.inflateInternal(inflater, 2131492944,
            root, attachToRoot, _bindingComponent);
    }
}
