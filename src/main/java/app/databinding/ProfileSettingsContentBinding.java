/*
 * Fills ProfileSettingsBinding from an inflated settings view tree. mapBindings gathers the root
 * and eleven views that have ids into a twelve-slot array. The private constructor casts each slot
 * and passes it in the superclass's parameter order, then keeps the root ConstraintLayout in its
 * own field. The dirty flag makes hasPendingBindings true after construction and false once
 * bindings execute, and no view values are written along the way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ParallaxView;
import com.obvira.smartpixelator.ui.customview.ProfileView;
import com.obvira.smartpixelator.ui.customview.SettingsSliderView;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public class ProfileSettingsContentBinding extends ProfileSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        // Eleven ids at indices 1 to 11, plus the root at 0, give the twelve-slot array requested
        // below.
        sViewsWithIds.put(2131297214, 1);
        sViewsWithIds.put(2131296701, 2);
        sViewsWithIds.put(2131297173, 3);
        sViewsWithIds.put(2131297206, 4);
        sViewsWithIds.put(2131297227, 5);
        sViewsWithIds.put(2131297219, 6);
        sViewsWithIds.put(2131296560, 7);
        sViewsWithIds.put(2131296734, 8);
        sViewsWithIds.put(2131296703, 9);
        sViewsWithIds.put(2131297149, 10);
        sViewsWithIds.put(2131296625, 11);
    }

    public ProfileSettingsContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileSettingsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as container 7, backButton 11, avatarImage 2, editButton 9,
        // menuButton 8, titleText 10 and subtitleText 3. The custom views follow as profileView 4,
        // parallaxView 1, settingsSlider 6 and volumeSlider 5. Slots 8, 9 and 11 are all
        // ImageButtons, so swapping any two of them compiles but wires the wrong button.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ImageButton) bindings[11], (ImageView) bindings[2], (ImageButton) bindings[9], (ImageButton) bindings[8], (TextView) bindings[10], (TextView) bindings[3], (ProfileView) bindings[4], (ParallaxView) bindings[1], (SettingsSliderView) bindings[6], (VolumeSliderView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, replacing the -1 written just above.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A zero flag means the last rebind ran and nothing was invalidated since.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
