/*
 * Declares an action layout's eight views as public final fields: three TextViews, a Button, a
 * ShadowButton, an ImageButton, an ImageView and a RippleBubbleView. Static inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal and cast the result to this type. The
 * short overload fills in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class RippleActionBinding extends BaseBinding {
    public final TextView titleText;
    public final Button actionButton;
    public final ShadowButton shadowButton;
    public final ImageButton closeButton;
    public final ImageView iconImage;
    public final RippleBubbleView rippleBubble;
    public final TextView subtitleText;
    public final TextView hintText;

    /**
     * Delegates with DataBindingUtil's default component, so callers need not supply one.
     */
    public static RippleActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RippleActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RippleActionBinding) ViewDataBinding.inflateInternal(inflater, 2131492902, root, attachToRoot, bindingComponent);
    }

    /**
     * The eight views arrive in parameter order and are stored once. titleText, subtitleText and
     * hintText share a type, so callers must keep that order or the text fields swap.
     */
    protected RippleActionBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText2, Button actionButton2, ShadowButton shadowButton2, ImageButton closeButton2, ImageView iconImage2, RippleBubbleView rippleBubble2, TextView subtitleText2, TextView hintText2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText2;
        this.actionButton = actionButton2;
        this.shadowButton = shadowButton2;
        this.closeButton = closeButton2;
        this.iconImage = iconImage2;
        this.rippleBubble = rippleBubble2;
        this.subtitleText = subtitleText2;
        this.hintText = hintText2;
    }
}
