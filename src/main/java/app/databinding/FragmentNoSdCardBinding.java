/*
 * Finds the page's root layout, two texts and animation view once and keeps them in final fields.
 * The public constructor has mapBindings walk the view tree and fill a four-slot array. The
 * private constructor casts each slot into its field, registers the binding on the root and marks
 * it dirty. Because executeBindings binds nothing, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartpixelator.R;

/**
 * Views of the no-SD-card page (fragment_no_sdcard): two texts and the insert animation.
 */
public class FragmentNoSdCardBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root layout,
        // so the three ids take slots 1 to 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_no_card_title, 1);
        viewsWithIds.put(R.id.tv_insert_sd_card, 2);
        viewsWithIds.put(R.id.iv_sd_card_insert, 3);
    }

    public final ConstraintLayout rootLayout;
    public final TextView whereSdCardText;
    public final TextView insertSdCardText;
    public final LottieAnimationView sdCardAnimation;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to bit 0.
     */
    private long dirtyFlags = -1;

    public FragmentNoSdCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 must cover every index the private constructor reads, 0 through 3; a new
        // view needs a new id entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private FragmentNoSdCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.whereSdCardText = (TextView) bindings[1];
        this.insertSdCardText = (TextView) bindings[2];
        this.sdCardAnimation = (LottieAnimationView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root layout's tag is cleared first, then setRootTag stores this binding on root so
        // it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentNoSdCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNoSdCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentNoSdCardBinding>inflateInternal(inflater, 2131492951, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
