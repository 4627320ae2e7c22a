/*
 * Concrete binding for the list panel. The constructor maps the tree into six slots, passes five
 * to the parent fields and keeps the root ConstraintLayout in a private field. It then tags the
 * root and requests the first pass. No variables are bound, so the dirty flag shared by
 * executeBindings, hasPendingBindings and invalidateAll only says whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class RecyclerPanelBindingImpl extends RecyclerPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Five entries cover slots 1 to 5, and slot 0 is the root, so mapBindings gets a size of 6.
   */
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297108, 1);
    sViewsWithIds.put(2131297107, 2);
    sViewsWithIds.put(2131296561, 3);
    sViewsWithIds.put(2131296932, 4);
    sViewsWithIds.put(2131296382, 5);
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag to 0 under the lock keeps hasPendingBindings false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    requestRebind();
  }

  public RecyclerPanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 becomes the shadow button, 3 the frame layout, 4 the RecyclerView, 2 the title and 1
    // the subtitle.
    super(bindingComponent, root, 0
        , (ShadowButton) bindings[5]
        , (FrameLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag, then registers this binding on the root and schedules the
    // first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
