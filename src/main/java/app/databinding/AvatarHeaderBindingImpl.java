/*
 * Concrete binding for the avatar header. Its constructor asks the library to map the inflated
 * tree into a six-slot array, hands five slots to the parent's fields and keeps the root
 * ConstraintLayout in a private field. Nothing is bound from variables, so the dirty flag only
 * tracks whether a rebind pass is pending. The flag starts at -1, is set to 1 by invalidateAll and
 * is reset to 0 by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.AvatarView;

public class AvatarHeaderBindingImpl extends AvatarHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots 1 to 5; slot 0 is the root, so the array needs six entries.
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
    sViewsWithIds.put(2131297195, 1);
    sViewsWithIds.put(2131297150, 2);
    sViewsWithIds.put(2131296345, 3);
    sViewsWithIds.put(2131296592, 4);
    sViewsWithIds.put(2131296587, 5);
  }

  @Override
  protected void executeBindings() {
    // With no variables bound, a pass has nothing to push into the views and only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction, when the flag is 1, until the first executeBindings.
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

  public AvatarHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AvatarHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order. Slot 3 becomes avatar, slots 5 and 4 become the top
    // and bottom guidelines, slot 2 becomes the name view and slot 1 becomes the divider.
    super(bindingComponent, root, 0
        , (AvatarView) bindings[3]
        , (Guideline) bindings[5]
        , (Guideline) bindings[4]
        , (TextView) bindings[2]
        , (View) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag before setRootTag attaches this binding to the root and
    // invalidateAll schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
