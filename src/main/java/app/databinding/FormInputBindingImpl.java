/*
 * Concrete binding for the form. The constructor maps the view tree into thirteen slots, casts
 * twelve of them into the parent's fields and keeps the root LinearLayout in a private field.
 * executeBindings, hasPendingBindings and invalidateAll share one dirty flag under the binding's
 * own lock. With no variables bound, that flag only marks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class FormInputBindingImpl extends FormInputBinding {

  /**
   * Null, so no included layouts are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Twelve id-to-slot entries fill slots 1 to 12; slot 0 is the root, hence the array size of 13
   * below.
   */
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296949, 1);
    sViewsWithIds.put(2131296572, 2);
    sViewsWithIds.put(2131296529, 3);
    sViewsWithIds.put(2131296531, 4);
    sViewsWithIds.put(2131296527, 5);
    sViewsWithIds.put(2131296528, 6);
    sViewsWithIds.put(2131296537, 7);
    sViewsWithIds.put(2131296538, 8);
    sViewsWithIds.put(2131296424, 9);
    sViewsWithIds.put(2131296374, 10);
    sViewsWithIds.put(2131297169, 11);
    sViewsWithIds.put(2131296379, 12);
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
      // The flag starts at -1, so this is true from construction until the first executeBindings
      // sets it to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value works here, because hasPendingBindings only tests for zero.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  public FormInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FormInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The inputs are not read in slot order. inputOne takes slot 5, inputTwo 6, inputThree 3,
    // inputFour 4, inputFive 7 and inputSix 8. Of the other fields, the checkbox takes slot 9, the
    // button 10, the footer 11 and the title 12.
    super(bindingComponent, root, 0
        , (ShadowProgressButton) bindings[10]
        , (TextView) bindings[12]
        , (CheckBox) bindings[9]
        , (TextInputView) bindings[5]
        , (TextInputView) bindings[6]
        , (TextInputView) bindings[3]
        , (TextInputView) bindings[4]
        , (TextInputView) bindings[7]
        , (TextInputView) bindings[8]
        , (LinearLayout) bindings[2]
        , (ScrollView) bindings[1]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag. Then setRootTag links this binding to the root, and
    // invalidateAll queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
