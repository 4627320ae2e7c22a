/*
 * Exposes eight views of a form layout (a button, an edit field, an image, a container and four
 * text views) and offers static inflate methods for it. The three-argument inflate supplies the
 * default binding component and forwards to the deprecated four-argument form, which passes the
 * fixed layout resource id to ViewDataBinding.inflateInternal and returns the result typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextFormBinding extends BaseBinding {
  public final Button button;

  public final EditText editText;

  public final ImageView imageView;

  public final LinearLayout layoutContainer;

  public final TextView footerText;

  public final TextView labelText;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Parameter order differs from field order, so subclasses must pass views in this parameter
   * order, not by field position.
   */
  protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText, ImageView imageView, TextView labelText,
      LinearLayout layoutContainer, TextView titleText, TextView valueText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.labelText = labelText;
    this.layoutContainer = layoutContainer;
    this.titleText = titleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  public static EditTextFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<EditTextFormBinding>inflateInternal(inflater, 2131493061, root, attachToRoot, component);
  }
}
