/*
 * Declares the number picker layout's views, a ShadowButton, a StyleableNumberPicker and a
 * TextView, as public final fields, and provides static inflate methods. The three-argument
 * inflate forwards to the four-argument one with DataBindingUtil's default component. That one
 * inflates the layout through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.StyleableNumberPicker;

public abstract class NumberPickerBinding extends BaseBinding {
    public final ShadowButton okButton;
    public final StyleableNumberPicker numberPicker;
    public final TextView labelText;

    public static NumberPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumberPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (NumberPickerBinding) ViewDataBinding.inflateInternal(inflater, 2131492947, root, attachToRoot, bindingComponent);
    }

    /**
     * Subclasses choose which array slot fills each parameter, and the fields store those views
     * once.
     */
    protected NumberPickerBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton okButton2, StyleableNumberPicker numberPicker2, TextView labelText2) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton2;
        this.numberPicker = numberPicker2;
        this.labelText = labelText2;
    }
}
