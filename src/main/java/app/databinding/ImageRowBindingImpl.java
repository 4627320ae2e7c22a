/*
 * Creates the image row binding from an inflated view: mapBindings gathers the root frame and
 * seven id-tagged views into an eight-slot array, and the private constructor casts each slot into
 * the parent's fields. There is no variable to bind, so executeBindings only clears mDirtyFlags,
 * which invalidateAll sets to 1 and hasPendingBindings tests against zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ImageRowBindingImpl extends ImageRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  // view ids and their slots in the bindings array
  static {
    // These seven ids take slots 1 to 7 beside the root frame in slot 0, matching the 8 passed to
    // mapBindings.
    sViewsWithIds.put(2131296730, 1);
    sViewsWithIds.put(2131296770, 2);
    sViewsWithIds.put(2131296694, 3);
    sViewsWithIds.put(2131297134, 4);
    sViewsWithIds.put(2131296771, 5);
    sViewsWithIds.put(2131296695, 6);
    sViewsWithIds.put(2131297135, 7);
  }

  public ImageRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ImageRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots do not follow field order: leftImage is read from slot 6 and rightImage from slot 1,
    // and the title and subtitle from slots 4 and 7.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        );
    // frameLayout is slot 0, the root, so there is no separate root field. Its plain tag is
    // cleared after mapping.
    this.frameLayout.setTag(null);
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
