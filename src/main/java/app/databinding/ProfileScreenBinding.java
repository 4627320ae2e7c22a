/*
 * Binds the profile screen's view tree to ListScreenBinding. mapBindings collects the root plus 19
 * views that have ids into a 20-slot array. The private constructor casts each slot to its widget
 * type and hands them to the superclass in that class's parameter order. A dirty flag tracks
 * whether a rebind is pending. Execution writes no view values; it only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.BackButton;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public class ProfileScreenBinding extends ListScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        // Indices run from 1 to 19 without gaps. Adding a view needs a new index here, a larger
        // array size in the public constructor and a new cast in the private one.
        sViewsWithIds.put(2131297225, 1);
        sViewsWithIds.put(2131296611, 2);
        sViewsWithIds.put(2131297156, 3);
        sViewsWithIds.put(2131296612, 4);
        sViewsWithIds.put(2131296613, 5);
        sViewsWithIds.put(2131297227, 6);
        sViewsWithIds.put(2131297197, 7);
        sViewsWithIds.put(2131297017, 8);
        sViewsWithIds.put(2131296769, 9);
        sViewsWithIds.put(2131296753, 10);
        sViewsWithIds.put(2131297105, 11);
        sViewsWithIds.put(2131296931, 12);
        sViewsWithIds.put(2131296750, 13);
        sViewsWithIds.put(2131297092, 14);
        sViewsWithIds.put(2131296930, 15);
        sViewsWithIds.put(2131296778, 16);
        sViewsWithIds.put(2131297161, 17);
        sViewsWithIds.put(2131296936, 18);
        sViewsWithIds.put(2131296595, 19);
    }

    public ProfileScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The size 20 is the highest index, 19, plus one, so every mapped slot fits in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProfileScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order. The Guideline comes
        // from slot 19 and the ImageViews from slots 2, 4 and 5. The LinearLayouts come from 13,
        // 10, 9 and 16, the RecyclerViews from 15, 12 and 18, and the ScrollView from 8. The
        // TextViews come from 14, 11, 3 and 17. Last are BackButton from 7, the plain View from 1
        // and VolumeSliderView from 6.
        super(bindingComponent, root, 0, (Guideline) bindings[19], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[13], (LinearLayout) bindings[10], (LinearLayout) bindings[9], (LinearLayout) bindings[16], (RecyclerView) bindings[15], (RecyclerView) bindings[12], (RecyclerView) bindings[18], (ScrollView) bindings[8], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[17], (BackButton) bindings[7], (View) bindings[1], (VolumeSliderView) bindings[6]);
        this.mDirtyFlags = -1;
        // The root ConstraintLayout from slot 0 is kept here because the superclass receives only
        // slots 1 to 19.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
