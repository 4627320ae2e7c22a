/*
 * Gives typed access to the two views of the volume slider: the speaker icon and the seek bar.
 * mapBindings turns the inflated tree into a three-slot array, with the root in slot 0 and the ids
 * mapped to slots 1 and 2, and the constructor casts each slot into a field. A single dirty bit
 * under the instance lock satisfies the base class's rebind checks. Nothing is bound by
 * expression, so a pass only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.R;

/**
 * Views of the volume slider (view_volume_slider): speaker icon and seek bar.
 */
public class SliderSettingBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // No included layouts, so only the root and the two mapped ids get slots.
        includedLayouts = null;
        // Slot 1 is the speaker icon and slot 2 is the seek bar. The constructor's casts depend on
        // this numbering.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_speaker, 1);
        viewsWithIds.put(R.id.sb_volume_slider, 2);
    }

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final SeekBar seekBar;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public SliderSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the icon, and the seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private SliderSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.imageView = (ImageView) bindings[1];
        this.seekBar = (SeekBar) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to its root view so later lookups return it.
        setRootTag(root);
        // Last step, so the scheduled pass sees every field assigned.
        invalidateAll();
    }

    public static SliderSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SliderSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SliderSettingBinding>inflateInternal(inflater, 2131493063, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock that the other two flag methods share.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here means only that the single flag bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so resetting the flag completes the pass.
            dirtyFlags = 0;
        }
    }
}
