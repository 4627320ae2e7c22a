/*
 * Concrete settings form binding that maps twenty child views by id into a twenty-one-slot array.
 * It casts each slot to the type the matching SettingsFormBinding parameter expects and passes the
 * root as the inherited rootLayout. The private constructor then clears the root's tag, registers
 * the binding on the root and requests a rebind. The layout has no variables, so executeBindings
 * only clears the dirty flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsFormImplBinding extends SettingsFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // Trace one field: the id mapped to 13 lands in bindings[13], the second constructor
        // argument, and so becomes emailInput. Likewise 7 becomes nameInput, 10 phoneInput and 1
        // closeButton.
        sViewsWithIds.put(2131296624, 1);
        sViewsWithIds.put(2131297087, 2);
        sViewsWithIds.put(2131297016, 3);
        sViewsWithIds.put(2131297086, 4);
        sViewsWithIds.put(2131296767, 5);
        sViewsWithIds.put(2131297130, 6);
        sViewsWithIds.put(2131296529, 7);
        sViewsWithIds.put(2131296774, 8);
        sViewsWithIds.put(2131297144, 9);
        sViewsWithIds.put(2131296531, 10);
        sViewsWithIds.put(2131296765, 11);
        sViewsWithIds.put(2131297127, 12);
        sViewsWithIds.put(2131296527, 13);
        sViewsWithIds.put(2131296780, 14);
        sViewsWithIds.put(2131297177, 15);
        sViewsWithIds.put(2131297023, 16);
        sViewsWithIds.put(2131296775, 17);
        sViewsWithIds.put(2131297147, 18);
        sViewsWithIds.put(2131296762, 19);
        sViewsWithIds.put(2131297122, 20);
    }

    private long mDirtyFlags = -1;

    public SettingsFormImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 and the twenty mapped views at 1 to 20; the size must exceed the
        // highest mapped index, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SettingsFormImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view that sits at that index, or construction throws
        // ClassCastException. Labels come from 12, 20, 6, 2, 18, 9, 15 and 4 in parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[13]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
                , (ImageButton) bindings[1]
                , (FrameLayout) bindings[19]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[17]
                , (LinearLayout) bindings[14]
                , (ScrollView) bindings[3]
                , (SwitchCompat) bindings[16]
                , (TextView) bindings[12]
                , (TextView) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[18]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[4]
        );
        // rootLayout was just set from bindings[0] by the parent, so this clears the root's tag
        // before setRootTag registers the binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
