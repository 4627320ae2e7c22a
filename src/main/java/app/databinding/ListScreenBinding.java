/*
 * Abstract binding that exposes nineteen views of one layout: three RecyclerViews, four
 * LinearLayout sections, four texts, three images, a scroll container, a back button, a divider, a
 * guideline and a volume slider. A subclass finds the views and passes them in by position, and
 * this class only stores them. The static inflate methods inflate a fixed layout resource and cast
 * whatever binding the library returns for it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.BackButton;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public abstract class ListScreenBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final ImageView logoImage;

    public final ImageView thumbnailImage;

    public final Guideline guideline;

    public final ImageView arrowImage;

    public final TextView valueText;

    public final LinearLayout toolsLayout;

    public final TextView hintText;

    public final LinearLayout sizeLayout;

    public final RecyclerView layerList;

    public final VolumeSliderView volumeSlider;

    public final LinearLayout colorLayout;

    public final TextView labelText;

    public final BackButton backButton;

    public final RecyclerView colorList;

    public final View divider;

    public final TextView titleText;

    public final RecyclerView toolsList;

    public final ScrollView scrollContainer;

    public final LinearLayout layersLayout;

// Constructors
//--------------------------------------
    protected ListScreenBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, Guideline guideline,
                                ImageView thumbnailImage, ImageView logoImage,
                                ImageView arrowImage, LinearLayout toolsLayout,
                                LinearLayout colorLayout, LinearLayout sizeLayout,
                                LinearLayout layersLayout, RecyclerView toolsList,
                                RecyclerView colorList, RecyclerView layerList,
                                ScrollView scrollContainer, TextView titleText,
                                TextView labelText, TextView valueText, TextView hintText,
                                BackButton backButton, View divider, VolumeSliderView volumeSlider) {
        // Arguments are matched by position and grouped by type, in an order unlike the field
        // order. Four TextViews, three ImageViews, three RecyclerViews and four LinearLayouts
        // share types, so a swap among them compiles and only shows up at runtime.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.thumbnailImage = thumbnailImage;
        this.logoImage = logoImage;
        this.arrowImage = arrowImage;
        this.toolsLayout = toolsLayout;
        this.colorLayout = colorLayout;
        this.sizeLayout = sizeLayout;
        this.layersLayout = layersLayout;
        this.toolsList = toolsList;
        this.colorList = colorList;
        this.layerList = layerList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.backButton = backButton;
        this.divider = divider;
        this.volumeSlider = volumeSlider;
    }

// Inflation
//--------------------------------------
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Fills in the process-wide default binding component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListScreenBinding inflate(
         LayoutInflater inflater, ViewGroup root,
         boolean attachToRoot, Object _bindingComponent) {
        // The result is whatever binding the library creates for this resource id, and the cast
        // throws ClassCastException if that is not a ListScreenBinding. When attachToRoot is
        // false, root is still used to supply layout parameters, and the inflated view is not
        // added to it.
        return (ListScreenBinding) ViewDataBinding.inflateInternal(inflater, 2131492899,
            root, attachToRoot, _bindingComponent);
    }
}
