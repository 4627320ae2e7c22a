/*
 * Binds the form detail layout whose root is a scroll view: mapBindings fills eight slots, slot 0
 * being that root, and the private constructor distributes them to the parent. Because the root is
 * itself a public field, no extra root field is kept. The dirty flag records only whether
 * invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class FormDetailBindingImpl extends FormDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  // view ids and their slots in the bindings array
  static {
    // Seven ids fill slots 1 to 7 beside the root in slot 0, so mapBindings is asked for 8 slots
    // in total.
    sViewsWithIds.put(2131297120, 1);
    sViewsWithIds.put(2131297117, 2);
    sViewsWithIds.put(2131296776, 3);
    sViewsWithIds.put(2131297118, 4);
    sViewsWithIds.put(2131297119, 5);
    sViewsWithIds.put(2131297116, 6);
    sViewsWithIds.put(2131296412, 7);
  }

  public FormDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FormDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, titleText (the
    // error line, slot 6) comes last, and footerText takes the title line (slot 1).
    super(bindingComponent, root, 0
        , (ShadowButton) bindings[7]
        , (ScrollView) bindings[0]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (EditText) bindings[5]
        , (TextView) bindings[6]
        );
    // This must follow super, since scrollView is only assigned inside the parent constructor.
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
