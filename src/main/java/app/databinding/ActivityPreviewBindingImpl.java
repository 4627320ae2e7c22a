/*
 * Builds the concrete binding for the preview layout. The constructor has the library walk the
 * root view into a four-slot array, casts each slot to the field it feeds, and marks the binding
 * dirty. No variables are bound, so executeBindings only clears a dirty flag. That flag, shared
 * under this object's monitor, only records whether a rebind is outstanding. It starts at -1,
 * becomes 1 on invalidateAll and becomes 0 after a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityPreviewBackgroundView;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

  /**
   * Null, so mapBindings processes no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots of the bindings array and fills slots 1 to 3. Slot 0 holds the root,
   * which the constructor casts to RelativeLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  // state
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297198, 1);
    sViewsWithIds.put(2131296706, 2);
    sViewsWithIds.put(2131296631, 3);
  }

  @Override
  protected void executeBindings() {
    // Locks on this binding, as hasPendingBindings and invalidateAll do, so the flag is read and
    // written under one monitor.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending. Right after construction the flag is 1, so this
      // returns true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // Runs after the flag is set, so the pass the library schedules finds work pending.
    requestRebind();
  }

  public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 4 is the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (ImageView) bindings[2]
        , (ActivityPreviewBackgroundView) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // Clears the tag the root container carries from the layout. Then setRootTag links this
    // binding to the root, and invalidateAll queues the first pass.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
