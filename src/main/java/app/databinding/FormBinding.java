/*
 * Base binding for R.layout.fragment_prfl_details. It holds a submit ShadowButton, two
 * TextInputView fields, a FrameLayout container, a ScrollView, a ToggleInputView and a message
 * TextView, all public final. A subclass finds the views and passes them to the protected
 * constructor. The static inflate methods create the binding from the layout resource, and the
 * three-argument form defaults the binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;
import com.obvira.smartpixelator.ui.customview.ToggleInputView;

@SuppressWarnings("unchecked")
public abstract class FormBinding extends BaseBinding {

    @NonNull
    public final ShadowButton submitButton;

    @NonNull
    public final TextInputView firstInput;

    @NonNull
    public final TextInputView secondInput;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToggleInputView toggleInput;

    @NonNull
    public final TextView messageText;

    /**
     * firstInput and secondInput share a type, so the order in which a subclass passes them
     * decides which field gets which view; FormScrollBinding passes slot 6 first and then slot 4.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount
        , ShadowButton submitButton
        , TextInputView firstInput
        , TextInputView secondInput
        , FrameLayout containerLayout
        , ScrollView scrollView
        , ToggleInputView toggleInput
        , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.toggleInput = toggleInput;
        this.messageText = messageText;
    }

    /**
     * Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument form.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only when the mapper's binding for this layout extends FormBinding;
     * otherwise it throws ClassCastException.
     */
    @NonNull
    @Deprecated
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_prfl_details, root, attachToRoot, component)  ;
    }

}
