/*
 * Holds final references to the six views of a two-field input screen inside a scroll view: two
 * input views, a title, a subtitle and a progress button. Its constructor passes the binding
 * component, root and local field count to the parent, then stores each view it receives; it has
 * no inflate helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public abstract class ProgressButtonInputBinding extends BaseBinding {
  public final TextInputView firstInput;

  public final ScrollView scrollView;

  public final TextView subtitleText;

  public final ShadowProgressButton progressButton;

  public final TextInputView secondInput;

  public final TextView titleText;

  protected ProgressButtonInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowProgressButton progressButton, TextView subtitleText, TextView titleText,
      TextInputView firstInput, TextInputView secondInput, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.scrollView = scrollView;
  }
}
