/*
 * Builds the concrete binding for the circular progress layout. The public constructor collects
 * views by id into a six-slot array, and the private constructor casts those slots into the
 * parent's fields. The layout binds no variables, so mDirtyFlags is the only state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class CircularProgressBindingImpl extends CircularProgressBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 and is set to 1 by the constructor's invalidateAll; any non-zero value makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout frameRoot;

  // view ids and their slots in the bindings array
  static {
    // Slot 0 is the root, and these ids take slots 1 to 5, which is why mapBindings is asked for 6
    // slots.
    sViewsWithIds.put(2131296558, 1);
    sViewsWithIds.put(2131297200, 2);
    sViewsWithIds.put(2131297217, 3);
    sViewsWithIds.put(2131296691, 4);
    sViewsWithIds.put(2131297182, 5);
  }

  public CircularProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CircularProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (ShadowButton) bindings[2]
        , (CircularProgressView) bindings[3]
        );
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules a later executeBindings pass rather than running it at once.
    requestRebind();
  }
}
