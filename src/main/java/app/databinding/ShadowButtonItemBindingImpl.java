/*
 * Concrete binding for the item layout. The constructor maps the tree into six slots, gives five
 * to the parent's fields, keeps the root ConstraintLayout in a private field, then registers
 * itself on the root and requests a pass. executeBindings, hasPendingBindings and invalidateAll
 * share one dirty flag under this object's lock. That flag starts at -1, becomes 1 on
 * invalidateAll and 0 after a pass, and, with nothing bound, only records a pending rebind.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ShadowButtonItemBindingImpl extends ShadowButtonItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Five id entries fill slots 1 to 5, with slot 0 the root ConstraintLayout.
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
    sViewsWithIds.put(2131296464, 1);
    sViewsWithIds.put(2131297103, 2);
    sViewsWithIds.put(2131297102, 3);
    sViewsWithIds.put(2131296678, 4);
    sViewsWithIds.put(2131296389, 5);
  }

  @Override
  protected void executeBindings() {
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

  public ShadowButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ShadowButtonItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 becomes the shadow button, 1 the container, 4 the icon, 3 the title and 2 the
    // subtitle.
    super(bindingComponent, root, 0
        , (ShadowButton) bindings[5]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag before setRootTag links this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

}
