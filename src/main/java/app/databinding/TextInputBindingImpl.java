/*
 * Builds the concrete text-entry binding whose root is a scroll view: mapBindings collects the
 * root and four id-tagged views into five slots, and the private constructor casts them into the
 * parent's fields. The only state is mDirtyFlags, set by invalidateAll and cleared by
 * executeBindings, which binds no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class TextInputBindingImpl extends BaseTextInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  // view ids and their slots in the bindings array
  static {
    // These four ids fill slots 1 to 4 beside the root in slot 0.
    sViewsWithIds.put(2131297155, 1);
    sViewsWithIds.put(2131296526, 2);
    sViewsWithIds.put(2131296414, 3);
    sViewsWithIds.put(2131296402, 4);
  }

  public TextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Order follows the parent's parameters: the title from slot 4, the button from 3, the input
    // from 2, the root scroll view from 0 and the subtitle from 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (ShadowButton) bindings[3]
        , (TextInputView) bindings[2]
        , (ScrollView) bindings[0]
        , (TextView) bindings[1]
        );
    // Only valid after super, which assigns scrollView.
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
