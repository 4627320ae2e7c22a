/*
 * Abstract binding exposing seven views of an onboarding page: start and close buttons, the root
 * ConstraintLayout, a frame container, a page indicator, a parallax background and a divider. A
 * subclass maps the views and passes them to the protected constructor, whose parameters follow
 * field order. inflate forwards to inflateWithComponent with DataBindingUtil's default component,
 * and that method casts the library's result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ParallaxView;
import com.obvira.smartpixelator.ui.customview.ProgressPageIndicatorView;

public abstract class OnboardingPageBinding extends BaseBinding {

    @NonNull
    public final Button startButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ProgressPageIndicatorView pageIndicator;
    @NonNull
    public final ParallaxView parallaxBackground;
    @NonNull
    public final View divider;

    /**
     * rootLayout receives the layout root itself; OnboardingPageContentBinding supplies the other
     * six from id-mapped slots.
     */
    protected OnboardingPageBinding(Object bindingComponent, View root, int localFieldCount, Button startButton, ConstraintLayout rootLayout, FrameLayout frameContainer, ImageButton closeButton, ProgressPageIndicatorView pageIndicator, ParallaxView parallaxBackground, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.closeButton = closeButton;
        this.pageIndicator = pageIndicator;
        this.parallaxBackground = parallaxBackground;
        this.divider = divider;
    }

    public static OnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; inflateWithComponent accepts an explicit one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardingPageBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The fixed integer is the layout argument of inflateInternal. The cast requires the
        // binding built for that layout to extend this class.
        return (OnboardingPageBinding) ViewDataBinding.inflateInternal(inflater, 2131492903, root, attachToRoot,
                component);
    }
}
