/*
 * Concrete binding for the slider background. It maps the tree into three slots, gives two to the
 * parent's fields, keeps the root ConstraintLayout in a private field and schedules a first pass.
 * The dirty flag is guarded by this object's monitor. It starts at -1, becomes 1 on invalidateAll
 * and 0 after executeBindings, and only tracks a pending rebind since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.SettingsSliderBackgroundView;

public class SliderBackgroundBindingImpl extends SliderBackgroundBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Two entries fill slots 1 and 2; slot 0 is the root, hence the size of 3.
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
    sViewsWithIds.put(2131297018, 1);
    sViewsWithIds.put(2131296712, 2);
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

  public SliderBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SliderBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 becomes the image view and slot 1 the background view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (SettingsSliderBackgroundView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag, then setRootTag registers the binding and invalidateAll queues
    // the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
