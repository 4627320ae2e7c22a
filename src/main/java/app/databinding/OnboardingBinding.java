/*
 * Keeps the assembly guide's views: the pager, its page indicator, the parallax background, title
 * and description texts, and the action, previous, next and skip buttons. They are final fields
 * assigned once by the protected constructor. The inflate variants go through
 * ViewDataBinding.inflateInternal, and the library's default binding component is used when the
 * caller passes none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.ui.customview.BubblePageIndicatorView;
import com.obvira.smartpixelator.ui.customview.CustomViewPager;
import com.obvira.smartpixelator.ui.customview.ParallaxView;

/**
 * Views of the assembly guide (activity_assemble): page indicator, pager, parallax background and the step buttons.
 */
public abstract class OnboardingBinding extends BaseBinding {

    public final Button actionButton;
    public final TextView titleText;
    public final BubblePageIndicatorView pageIndicator;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final ImageButton skipButton;
    public final ParallaxView parallaxView;
    public final TextView descriptionText;
    public final CustomViewPager viewPager;

    /**
     * Nine views arrive positionally after the base arguments; previous, next and skip share the
     * ImageButton type and title and description share TextView, so a swapped argument compiles
     * but wires the wrong view.
     */
    protected OnboardingBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, TextView titleText, BubblePageIndicatorView pageIndicator, ImageButton previousButton, ImageButton nextButton, ImageButton skipButton, ParallaxView parallaxView, TextView descriptionText, CustomViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.pageIndicator = pageIndicator;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.parallaxView = parallaxView;
        this.descriptionText = descriptionText;
        this.viewPager = viewPager;
    }

    /**
     * This is the form for callers without their own binding component, and it gives the same
     * result as the four-argument form called with the default component.
     */
    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<OnboardingBinding>inflateInternal(inflater, 2131492894, root, attachToRoot, component);
    }
}
