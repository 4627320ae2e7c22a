/*
 * Holds the splash screen's view references, handed in once through the protected constructor and
 * kept in final fields, and offers static inflate methods that build the binding from a layout.
 * The shorter inflate supplies the library's default binding component, and both paths end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding cast to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.ui.customview.ParallaxView;

/**
 * Views of the splash screen (activity_splash_screen): the parallax view and its layers.
 */
public abstract class ActivitySplashScreenBinding extends BaseBinding {

    public final TextView parallaxImage2;
    public final LinearLayout parallaxFrame2;
    public final ImageView parallaxImage4;
    public final ImageView parallaxImage3;
    public final ImageView parallaxImage1;
    public final ParallaxView parallaxView;

    /**
     * Each view is stored exactly as given, with no lookup or check, so whatever creates the
     * binding must pass the matching views in this order.
     */
    protected ActivitySplashScreenBinding(Object bindingComponent, View root, int localFieldCount, TextView parallaxImage2, LinearLayout parallaxFrame2, ImageView parallaxImage4, ImageView parallaxImage3, ImageView parallaxImage1, ParallaxView parallaxView) {
        super(bindingComponent, root, localFieldCount);
        this.parallaxImage2 = parallaxImage2;
        this.parallaxFrame2 = parallaxFrame2;
        this.parallaxImage4 = parallaxImage4;
        this.parallaxImage3 = parallaxImage3;
        this.parallaxImage1 = parallaxImage1;
        this.parallaxView = parallaxView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, 2131492906, root, attachToRoot, component);
    }
}
