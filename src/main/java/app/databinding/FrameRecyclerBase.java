/*
 * Abstract holder for a FrameLayout and a RecyclerView, set once in the constructor; its inflate
 * methods build the binding for one fixed layout and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameRecyclerBase extends BaseBinding {

    public final FrameLayout container;

    public final RecyclerView itemList;

    protected FrameRecyclerBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.itemList = itemList;
    }

    public static FrameRecyclerBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the current default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameRecyclerBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the binding for that layout is not a
        // FrameRecyclerBase.
        return (FrameRecyclerBase)inflateInternal(inflater, 2131492956, root, attachToRoot, component);
    }

}
