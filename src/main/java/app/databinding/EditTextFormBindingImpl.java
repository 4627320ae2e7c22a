/*
 * Turns an inflated form layout into a binding: mapBindings collects the root plus eight id-tagged
 * views into a nine-slot array, the private constructor hands them to the parent in its parameter
 * order, and the root is kept in linearRoot. No variables are bound, so the dirty flag alone
 * tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class EditTextFormBindingImpl extends EditTextFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout linearRoot;

  // view ids and their slots in the bindings array
  static {
    // Slot 0 is reserved for the root, so these eight ids give the nine slots requested below.
    sViewsWithIds.put(2131296784, 1);
    sViewsWithIds.put(2131296700, 2);
    sViewsWithIds.put(2131297139, 3);
    sViewsWithIds.put(2131296530, 4);
    sViewsWithIds.put(2131297124, 5);
    sViewsWithIds.put(2131296702, 6);
    sViewsWithIds.put(2131296406, 7);
    sViewsWithIds.put(2131297128, 8);
  }

  public EditTextFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private EditTextFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // For example, slot 7 becomes button and slot 8 valueText, while slot 1, the container, is
    // fifth in the parameter list.
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (EditText) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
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
