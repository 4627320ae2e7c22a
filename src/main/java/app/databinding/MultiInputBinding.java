/*
 * Holds the password dialog's three text inputs, save button, container and title as final fields
 * set once by the protected constructor. Static inflate methods reach the layout through
 * ViewDataBinding.inflateInternal. The three-argument form supplies the library's default binding
 * component and delegates to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

/**
 * Views of the password change dialog (dialog_password_change): the current, new and repeated password inputs and the save button.
 */
public abstract class MultiInputBinding extends BaseBinding {

    public final ShadowButton shadowButton;
    public final TextInputView firstInput;
    public final TextInputView secondInput;
    public final TextInputView thirdInput;
    public final LinearLayout container;
    public final TextView titleText;

    /**
     * The views are positional, and the three inputs share the TextInputView type, so swapping two
     * arguments still compiles but wires the current, new and repeated passwords to the wrong
     * fields.
     */
    protected MultiInputBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton shadowButton, TextInputView firstInput, TextInputView secondInput, TextInputView thirdInput, LinearLayout container, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.shadowButton = shadowButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.container = container;
        this.titleText = titleText;
    }

    public static MultiInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MultiInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Callers see the views only through this abstract type; the object itself is created by
        // the data binding library during inflateInternal.
        return ViewDataBinding.<MultiInputBinding>inflateInternal(inflater, 2131492939, root, attachToRoot, component);
    }
}
