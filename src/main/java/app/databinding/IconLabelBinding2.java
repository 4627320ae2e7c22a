/*
 * Declares the icon-and-label layout's views as public final fields and offers static inflate
 * methods. The three-argument inflate passes DataBindingUtil's default component to the
 * four-argument one. That one inflates the layout through ViewDataBinding.inflateInternal and
 * casts the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding2 extends BaseBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    public static IconLabelBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconLabelBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding built for this layout is a subclass of this type;
        // otherwise a ClassCastException is thrown.
        return (IconLabelBinding2) ViewDataBinding.inflateInternal(inflater, 2131492972, root, attachToRoot, bindingComponent);
    }

    /**
     * Stores the root ConstraintLayout, icon and label exactly as the subclass passes them.
     */
    protected IconLabelBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout2, ImageView iconImage2, TextView labelText2) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout2;
        this.iconImage = iconImage2;
        this.labelText = labelText2;
    }
}
