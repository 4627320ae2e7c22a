/*
 * Abstract holder for a titled grid of eleven InterestView items, three Guidelines and a
 * ShadowProgressButton, each kept as a public final field set once by the constructor. The static
 * inflate methods create the binding for one fixed layout via inflateInternal and cast it, so
 * callers get these fields without looking up views themselves. Nothing here reads or changes the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.InterestView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public abstract class InterestGridBase extends BaseBinding {

    public final Guideline topGuideline;

    public final ShadowProgressButton progressButton;

    public final Guideline leftGuideline;

    public final Guideline rightGuideline;

    public final InterestView interestView1;

    public final InterestView interestView2;

    public final InterestView interestView3;

    public final InterestView interestView4;

    public final InterestView interestView5;

    public final InterestView interestView6;

    public final InterestView interestView7;

    public final InterestView interestView8;

    public final InterestView interestView9;

    public final InterestView interestView10;

    public final InterestView interestView11;

    public final TextView titleText;

    /**
     * Fields receive the arguments in declaration order. A subclass decides which view lands in
     * each field, so the interestView numbers reflect only that order.
     */
    protected InterestGridBase(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline topGuideline, ShadowProgressButton progressButton,
            Guideline leftGuideline, Guideline rightGuideline, InterestView interestView1,
            InterestView interestView2, InterestView interestView3, InterestView interestView4,
            InterestView interestView5, InterestView interestView6, InterestView interestView7,
            InterestView interestView8, InterestView interestView9, InterestView interestView10,
            InterestView interestView11, TextView titleText) {
        // _localFieldCount passes through to BaseBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.progressButton = progressButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.interestView1 = interestView1;
        this.interestView2 = interestView2;
        this.interestView3 = interestView3;
        this.interestView4 = interestView4;
        this.interestView5 = interestView5;
        this.interestView6 = interestView6;
        this.interestView7 = interestView7;
        this.interestView8 = interestView8;
        this.interestView9 = interestView9;
        this.interestView10 = interestView10;
        this.interestView11 = interestView11;
        this.titleText = titleText;
    }

    public static InterestGridBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which can be null when none
        // has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InterestGridBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot controls whether the new tree is attached to root. The cast throws
        // ClassCastException if the binding for that layout is not an InterestGridBase.
        return (InterestGridBase)inflateInternal(inflater, 2131492954, root, attachToRoot, component);
    }

}
