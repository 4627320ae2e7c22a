/*
 * Declares a layout holding two ShadowButtons and a TextView as public final fields, with static
 * inflate methods. The three-argument inflate adds DataBindingUtil's default component. The
 * four-argument one inflates through ViewDataBinding.inflateInternal and casts the returned
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ShadowButtonsBinding extends BaseBinding {
    public final ShadowButton primaryButton;
    public final ShadowButton secondaryButton;
    public final TextView label;

    public static ShadowButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShadowButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ShadowButtonsBinding) ViewDataBinding.inflateInternal(inflater, 2131492945, root, attachToRoot, bindingComponent);
    }

    /**
     * Both buttons share a type, so the caller's argument order alone decides which one becomes
     * primaryButton.
     */
    protected ShadowButtonsBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton primaryButton2, ShadowButton secondaryButton2, TextView label2) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton2;
        this.secondaryButton = secondaryButton2;
        this.label = label2;
    }
}
