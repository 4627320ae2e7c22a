/*
 * Concrete binding for the panel. It maps the inflated tree into seven slots, casts six into the
 * parent's fields, keeps the root ScrollView in a private field, then tags the root and schedules
 * a pass. One dirty flag, guarded by this object's monitor, starts at -1, becomes 1 on
 * invalidateAll and becomes 0 after executeBindings. No variables are bound, so a pass changes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public class ProgressButtonPanelBindingImpl extends ProgressButtonPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Six entries fill slots 1 to 6; slot 0 is the ScrollView root.
   */
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ScrollView mboundView0;

  // state
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296512, 1);
    sViewsWithIds.put(2131297091, 2);
    sViewsWithIds.put(2131296772, 3);
    sViewsWithIds.put(2131297090, 4);
    sViewsWithIds.put(2131296377, 5);
    sViewsWithIds.put(2131296378, 6);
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
    // Runs outside the lock, once the flag is already 1, so the library's scheduled pass finds
    // work pending.
    requestRebind();
  }

  public ProgressButtonPanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProgressButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 becomes the progress button, 6 the title, 1 the divider, 3 the container, 4 the label
    // and 2 the value view.
    super(bindingComponent, root, 0
        , (ShadowProgressButton) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[1]
        , (LinearLayoutCompat) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the root's layout tag before setRootTag and the first invalidateAll.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
