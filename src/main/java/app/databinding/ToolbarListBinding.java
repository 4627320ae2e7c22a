/*
 * Declares a toolbar-plus-list layout's views as public final fields: four ImageButtons, a title
 * TextView and a RecyclerView. Static inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The three-argument form
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends BaseBinding {
    public final ImageButton backButton;
    public final ImageButton addButton;
    public final ImageButton menuButton;
    public final ImageButton settingsButton;
    public final TextView titleText;
    public final RecyclerView list;

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ToolbarListBinding) ViewDataBinding.inflateInternal(inflater, 2131492901, root, attachToRoot, bindingComponent);
    }

    /**
     * The four ImageButtons come first and share a type, so their order alone decides back, add,
     * menu and settings. list precedes titleText here even though the fields declare them the
     * other way round.
     */
    protected ToolbarListBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton2, ImageButton addButton2, ImageButton menuButton2, ImageButton settingsButton2, RecyclerView list2, TextView titleText2) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton2;
        this.addButton = addButton2;
        this.menuButton = menuButton2;
        this.settingsButton = settingsButton2;
        this.list = list2;
        this.titleText = titleText2;
    }
}
