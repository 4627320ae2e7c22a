/*
 * Binds the views of one row layout. A static table gives six view ids the slots 1 to 6, and
 * mapBindings fills a seven-slot array whose slot 0 holds the root FrameLayout. The constructor
 * casts each slot into the base class's view parameters. A single long, dirtyFlags, records
 * whether a rebind is pending: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the instance lock. No variables are bound, so a binding
 * pass sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;

public class ActionRowBinding extends ActionRowBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        // Slot numbers must stay below the array size passed to mapBindings, which is 7 here;
        // giving a new id slot 7 means raising that count to 8.
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.actionIcon, 1);
        viewIdIndexMap.put(R.id.chevronInPay, 2);
        viewIdIndexMap.put(R.id.chevronIn, 3);
        viewIdIndexMap.put(R.id.payAction, 4);
        viewIdIndexMap.put(R.id.secondaryIcon, 5);
        viewIdIndexMap.put(R.id.buttonText, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ActionRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndexMap));
    }

    private ActionRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the class of the view with that id in the layout, or construction
        // throws ClassCastException; for example R.id.actionIcon sits in slot 1 and goes in as the
        // ImageButton.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // setTag(null) drops the tag the layout carries on its root view, and setRootTag then
        // records this binding on the root so it can be looked up from the view.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets the single dirty bit 0x1 and then calls requestRebind(). hasPendingBindings() returns true until executeBindings() zeroes the
     * flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, so the monitor is held only for the flag
        // write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are set here; the pass only resets the flags, so hasPendingBindings turns
        // false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
