/*
 * Concrete binding for the switch settings layout. It maps the view tree into nine slots and
 * passes all of them to the parent, so the root is the public frameLayout field and no private
 * root field exists. The shared dirty flag starts at -1, is set to 1 by invalidateAll and is
 * cleared by executeBindings. With no variables bound, it only records a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwitchSettingsBindingImpl extends SwitchSettingsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Eight entries fill slots 1 to 8; slot 0 is the root FrameLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  // state
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297015, 1);
    sViewsWithIds.put(2131297097, 2);
    sViewsWithIds.put(2131297094, 3);
    sViewsWithIds.put(2131297096, 4);
    sViewsWithIds.put(2131297095, 5);
    sViewsWithIds.put(2131297098, 6);
    sViewsWithIds.put(2131297019, 7);
    sViewsWithIds.put(2131296380, 8);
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
    requestRebind();
  }

  public SwitchSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SwitchSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 8 becomes the button, 0 the frame layout, 1 the scroll view and 7 the switch. Slots 3,
    // 5, 4, 2 and 6 become the title, subtitle, value, hint and footer texts.
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[8]
        , (FrameLayout) bindings[0]
        , (ScrollView) bindings[1]
        , (SwitchCompat) bindings[7]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[6]
        );
    // The root is reached through the public field, so its layout tag is cleared there before
    // setRootTag and the first invalidateAll.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
