/*
 * Abstract holder for an action ShadowButton, a RecyclerView and a TextView, set once as public
 * final fields. The static inflate methods create the binding for one fixed layout through
 * inflateInternal and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ShadowButtonRecyclerBase extends BaseBinding {

    public final ShadowButton actionButton;

    public final RecyclerView itemList;

    public final TextView emptyText;

    protected ShadowButtonRecyclerBase(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowButton actionButton, RecyclerView itemList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public static ShadowButtonRecyclerBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, which may be null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShadowButtonRecyclerBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated tree joins root. The cast throws
        // ClassCastException if the binding made for that layout is not a
        // ShadowButtonRecyclerBase.
        return (ShadowButtonRecyclerBase)inflateInternal(inflater, 2131492955, root, attachToRoot, component);
    }

}
