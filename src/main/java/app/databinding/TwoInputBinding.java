/*
 * Holds final references to the five views of a two-field screen in a scroll view: a title, two
 * input views and an action button. The constructor forwards the binding component, root and local
 * field count to the parent, then stores each view; it provides no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public abstract class TwoInputBinding extends BaseBinding {
  public final ShadowButton actionButton;

  public final TextInputView firstInput;

  public final TextInputView secondInput;

  public final ScrollView scrollView;

  public final TextView titleText;

  protected TwoInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton actionButton, TextInputView firstInput, TextInputView secondInput,
      ScrollView scrollView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }
}
