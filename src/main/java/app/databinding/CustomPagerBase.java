/*
 * Abstract holder for six pager-screen views, filled once by a subclass constructor and exposed as
 * public final fields. The static inflate methods create the binding for one fixed layout through
 * inflateInternal and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CustomViewPager;

public abstract class CustomPagerBase extends BaseBinding {

    public final ImageView backImage;

    public final ImageButton previousButton;

    public final ImageButton nextButton;

    public final ImageButton closeButton;

    public final CustomViewPager pager;

    public final TextView pageTitle;

    /**
     * Each view argument is stored as given, so a null argument stays null; the references never
     * change after construction.
     */
    protected CustomPagerBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backImage, ImageButton previousButton, ImageButton nextButton,
            ImageButton closeButton, CustomViewPager pager, TextView pageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.pager = pager;
        this.pageTitle = pageTitle;
    }

    public static CustomPagerBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Convenience overload that uses whatever default DataBindingComponent DataBindingUtil
        // holds, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomPagerBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding made for that layout extends CustomPagerBase;
        // otherwise it throws ClassCastException. attachToRoot decides whether the inflated tree
        // is added to root.
        return (CustomPagerBase)inflateInternal(inflater, 2131492929, root, attachToRoot, component);
    }

}
