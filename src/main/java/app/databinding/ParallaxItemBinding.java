/*
 * Concrete binding for the same parallax view set, also built on ActivitySplashScreenBinding. Six
 * ids take the slots 1 to 6, and mapBindings fills a seven-slot array whose slot 0 is the root
 * ConstraintLayout. The constructor casts the slots into the base class's parameter order.
 * dirtyFlags, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings. No variables are bound, so a binding pass sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ParallaxView;

public class ParallaxItemBinding extends ActivitySplashScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // ParallaxView takes slot 1, parallaxFrame2 takes slot 3, and parallaxImage1 to
        // parallaxImage4 take slots 2, 4, 5 and 6. Adding an id at slot 7 would need the array
        // size raised to 8.
        viewIdIndexMap.put(R.id.parallaxView, 1);
        viewIdIndexMap.put(R.id.parallaxImage1, 2);
        viewIdIndexMap.put(R.id.parallaxFrame2, 3);
        viewIdIndexMap.put(R.id.parallaxImage2, 4);
        viewIdIndexMap.put(R.id.parallaxImage3, 5);
        viewIdIndexMap.put(R.id.parallaxImage4, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ParallaxItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndexMap));
    }

    private ParallaxItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The argument order is the base class's, not the slot order: slot 4 comes first as the
        // TextView and slot 1 comes last as the ParallaxView. Each cast must match the view's
        // class in the layout, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ParallaxView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout's root tag, and setRootTag records this binding on the root view for
        // later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets dirtyFlags to 0x1 and then calls requestRebind(). The flag, and a true result from hasPendingBindings(), last until
     * executeBindings() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The lock is dropped before requestRebind, so it protects only the flag write.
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
        // Only resets the flags; no view receives a value.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
