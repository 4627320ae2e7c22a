/*
 * Exposes the views of a form detail screen inside a scroll view (a button, a content layout, an
 * edit field and four text views) and provides inflate helpers for its layout. The three-argument
 * inflate supplies DataBindingUtil's default component and calls the four-argument form, which
 * asks ViewDataBinding.inflateInternal to inflate the fixed layout id and bind it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class FormDetailBinding extends BaseBinding {
  public final ShadowButton actionButton;

  public final LinearLayout contentLayout;

  public final ScrollView scrollView;

  public final EditText editText;

  public final TextView footerText;

  public final TextView hintText;

  public final TextView labelText;

  public final TextView titleText;

  /**
   * Parameter order is not field order: editText is the seventh parameter but is declared and
   * assigned last, so callers must follow the parameter list.
   */
  protected FormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton actionButton, ScrollView scrollView, LinearLayout contentLayout,
      TextView footerText, TextView hintText, TextView labelText, EditText editText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.editText = editText;
  }

  public static FormDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FormDetailBinding>inflateInternal(inflater, 2131492934, root, attachToRoot, component);
  }
}
