/*
 * Abstract binding that exposes the player controls: a back button, two Lottie animation views, a
 * message text, a menu button and a ripple bubble view. PlayerControlsLinearBinding supplies these
 * from its mapped views through the protected constructor. The two LottieAnimationView parameters
 * share a type, so the argument order must be kept exactly; a swap still compiles. inflate
 * forwards to inflateWithComponent with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

/**
 * Base binding for the player controls. messageText is declared fourth but comes last in the
 * constructor.
 */
public abstract class PlayerControlsBinding extends BaseBinding {
    @NonNull
    public final ShadowButton backButton;
    @NonNull
    public final LottieAnimationView startAnimation;
    /**
     * Shares its type with startAnimation, so only argument position decides which view lands in
     * which field.
     */
    @NonNull
    public final LottieAnimationView endAnimation;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageButton menuButton;
    /**
     * Filled from the fifth constructor argument, just before messageText.
     */
    @NonNull
    public final RippleBubbleView rippleBubble;

    /**
     * The parameter order differs from the field order. Subclasses must pass arguments in this
     * order, ending with messageText.
     */
    protected PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount, ShadowButton backButton, LottieAnimationView startAnimation, LottieAnimationView endAnimation, ImageButton menuButton, RippleBubbleView rippleBubble, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.startAnimation = startAnimation;
        this.endAnimation = endAnimation;
        this.menuButton = menuButton;
        this.rippleBubble = rippleBubble;
        this.messageText = messageText;
    }

    /**
     * Uses DataBindingUtil's default component; pass a component through inflateWithComponent to
     * override it.
     */
    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerControlsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The fixed integer is the layout argument of inflateInternal. The cast means the binding
        // built for it must extend this class.
        return (PlayerControlsBinding) ViewDataBinding.inflateInternal(inflater, 2131492949, root, attachToRoot,
                component);
    }
}
