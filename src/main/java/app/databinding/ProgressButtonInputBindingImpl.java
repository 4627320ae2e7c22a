/*
 * Wires up the two-input layout whose root is a scroll view: mapBindings collects the root and
 * five id-tagged views into six slots, and the private constructor hands them to the parent in its
 * parameter order. The dirty flag starts at -1, is set to 1 by invalidateAll and is cleared by
 * executeBindings, which binds no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class ProgressButtonInputBindingImpl extends ProgressButtonInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  // view ids and their slots in the bindings array
  static {
    sViewsWithIds.put(2131296527, 1);
    sViewsWithIds.put(2131296537, 2);
    sViewsWithIds.put(2131296386, 3);
    sViewsWithIds.put(2131296376, 4);
    sViewsWithIds.put(2131296398, 5);
  }

  public ProgressButtonInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ProgressButtonInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // For example, slot 4 is the progress button and slot 0, the root, becomes scrollView; the
    // title comes from slot 5 and the subtitle from slot 3.
    super(bindingComponent, root, 0
        , (ShadowProgressButton) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextInputView) bindings[1]
        , (TextInputView) bindings[2]
        , (ScrollView) bindings[0]
        );
    // Runs after super because scrollView is assigned there.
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
