/*
 * Turns an inflated two-field layout into a binding: mapBindings gathers the root scroll view and
 * four id-tagged views into five slots, and the private constructor casts each into the parent's
 * fields. mDirtyFlags is the only state, set to 1 by invalidateAll and reset by executeBindings,
 * which has no values to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class TwoInputBindingImpl extends TwoInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  // view ids and their slots in the bindings array
  static {
    sViewsWithIds.put(2131297131, 1);
    sViewsWithIds.put(2131296533, 2);
    sViewsWithIds.put(2131296534, 3);
    sViewsWithIds.put(2131296405, 4);
  }

  public TwoInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TwoInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is the action button, slots 2 and 3 are the first and second inputs, slot 0 is the
    // root scroll view and slot 1 is the title.
    super(bindingComponent, root, 0
        , (ShadowButton) bindings[4]
        , (TextInputView) bindings[2]
        , (TextInputView) bindings[3]
        , (ScrollView) bindings[0]
        , (TextView) bindings[1]
        );
    // Must come after super, where scrollView is assigned.
    this.scrollView.setTag(null);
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
    requestRebind();
  }
}
