/*
 * Binds the guideline progress layout under a constraint layout root: mapBindings gathers the root
 * plus eight id-tagged views into nine slots, and the private constructor casts them into the
 * parent's fields and keeps the root in constraintRoot. With no bound variables, mDirtyFlags alone
 * records whether a rebind is pending; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ProgressGuidelineBindingImpl extends ProgressGuidelineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final ConstraintLayout constraintRoot;

  // view ids and their slots in the bindings array
  static {
    // These ids occupy slots 1 to 8 and the root takes slot 0, so mapBindings is asked for 9
    // slots.
    sViewsWithIds.put(2131296686, 1);
    sViewsWithIds.put(2131297121, 2);
    sViewsWithIds.put(2131296890, 3);
    sViewsWithIds.put(2131297125, 4);
    sViewsWithIds.put(2131296413, 5);
    sViewsWithIds.put(2131296605, 6);
    sViewsWithIds.put(2131296606, 7);
    sViewsWithIds.put(2131296604, 8);
  }

  public ProgressGuidelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ProgressGuidelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The start, top and end guidelines come from slots 8, 6 and 7; slot 1 is the image and slot 3
    // the progress bar.
    super(bindingComponent, root, 0
        , (ShadowButton) bindings[5]
        , (Guideline) bindings[8]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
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
