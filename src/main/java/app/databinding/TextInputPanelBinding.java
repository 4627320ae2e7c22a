/*
 * Holds five views of a text input panel as public final fields filled by a subclass constructor:
 * a shadow button, a title, one text input, a scroll view and a footer.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public abstract class TextInputPanelBinding extends BaseBinding {

  @NonNull
  public final ShadowButton shadowButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView footerView;

  /**
   * Only assigns the views after the base constructor.
   */
  protected TextInputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton shadowButton, TextView titleView, TextInputView inputView, ScrollView scrollView,
      TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowButton = shadowButton;
    this.titleView = titleView;
    this.inputView = inputView;
    this.scrollView = scrollView;
    this.footerView = footerView;
  }
}
