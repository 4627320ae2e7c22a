/*
 * Declares a text input form's views as public final fields: a back ImageButton, a ShadowButton,
 * two TextInputViews, a FrameLayout container and an error TextView. Static inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal, with the short form supplying
 * DataBindingUtil's default component, and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public abstract class TextInputFormBinding extends BaseBinding {
    public final ImageButton backButton;
    public final ShadowButton submitButton;
    public final TextInputView firstInput;
    public final TextInputView secondInput;
    public final FrameLayout inputContainer;
    public final TextView errorText;

    public static TextInputFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextInputFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TextInputFormBinding) ViewDataBinding.inflateInternal(inflater, 2131492946, root, attachToRoot, bindingComponent);
    }

    /**
     * firstInput and secondInput share a type, so their order here is the only thing that tells
     * them apart. A subclass swapping them would still compile.
     */
    protected TextInputFormBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton2, ShadowButton submitButton2, TextInputView firstInput2, TextInputView secondInput2, FrameLayout inputContainer2, TextView errorText2) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton2;
        this.submitButton = submitButton2;
        this.firstInput = firstInput2;
        this.secondInput = secondInput2;
        this.inputContainer = inputContainer2;
        this.errorText = errorText2;
    }
}
