/*
 * Abstract binding that holds a dialog's cancel button, confirm button and message text as final
 * public fields. A concrete subclass maps the views and hands them to the protected constructor.
 * Callers get an instance through inflate, which forwards to inflateWithComponent with the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class DialogButtonsBinding extends BaseBinding {

    @NonNull
    public final ShadowButton cancelButton;
    @NonNull
    public final ShadowButton confirmButton;
    @NonNull
    public final TextView messageText;

    /**
     * Arguments follow field order. A subclass must pass the two ShadowButton views in
     * cancel-then-confirm order, since a swap would still compile.
     */
    protected DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton cancelButton, ShadowButton confirmButton, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    /**
     * Passes DataBindingUtil's default component, so callers need not supply one.
     */
    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogButtonsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The fixed integer is the layout argument of inflateInternal. The result is cast, so the
        // binding the library builds for that layout must extend this class.
        return (DialogButtonsBinding) ViewDataBinding.inflateInternal(inflater, 2131492948, root, attachToRoot,
                component);
    }
}
