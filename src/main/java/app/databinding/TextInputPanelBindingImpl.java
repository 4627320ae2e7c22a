/*
 * Concrete binding for the text input panel. The constructor maps the tree into five slots and
 * passes all of them to the parent, the root ScrollView included, then tags the root and schedules
 * a pass. With no variables bound, the dirty flag shared by the three overrides only records
 * whether a rebind is pending. It starts at -1, becomes 1 on invalidateAll and 0 after a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class TextInputPanelBindingImpl extends TextInputPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Four entries fill slots 1 to 4; slot 0 is the root ScrollView, so the array holds five.
   */
  private static final SparseIntArray sViewsWithIds;

  // state
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297131, 1);
    sViewsWithIds.put(2131296527, 2);
    sViewsWithIds.put(2131296375, 3);
    sViewsWithIds.put(2131296398, 4);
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
        // True from construction until the first executeBindings clears the flag.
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

  public TextInputPanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TextInputPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 becomes the shadow button, 4 the title, 2 the input, 0 the scroll view root and 1 the
    // footer.
    super(bindingComponent, root, 0
        , (ShadowButton) bindings[3]
        , (TextView) bindings[4]
        , (TextInputView) bindings[2]
        , (ScrollView) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the root's layout tag through the public field, then registers the binding on the
    // root and queues the first pass.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
