/*
 * Abstract binding for a ShadowButton with an icon, a RippleBubbleView, a title and a subtitle,
 * kept in public final fields. Subclasses pass the five views to the constructor in a fixed order.
 * The inflate methods inflate a fixed layout resource and cast the binding the library returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ShadowButtonBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final ImageView iconImage;

    public final RippleBubbleView rippleBubble;

    public final ShadowButton shadowButton;

    public final TextView subtitleText;

    public final TextView titleText;

// Constructors
//--------------------------------------
    protected ShadowButtonBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ShadowButton shadowButton,
                                ImageView iconImage, RippleBubbleView rippleBubble,
                                TextView titleText, TextView subtitleText) {
        // The parameter order is shadowButton, iconImage, rippleBubble, titleText, subtitleText,
        // and the last two share a type, so swapping them compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowButton = shadowButton;
        this.iconImage = iconImage;
        this.rippleBubble = rippleBubble;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

// Inflation
//--------------------------------------
    public static ShadowButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShadowButtonBinding inflate(
         LayoutInflater inflater, ViewGroup root,
         boolean attachToRoot, Object _bindingComponent) {
        // A binding of another type for this resource fails here with ClassCastException, inside
        // inflate rather than at the call site.
        return (ShadowButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131492943,
            root, attachToRoot, _bindingComponent);
    }
}
