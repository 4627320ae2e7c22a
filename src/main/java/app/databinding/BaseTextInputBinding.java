/*
 * Holds final references to the five views of a text-entry screen: a title, a subtitle, one input
 * view, an action button and the scroll container. A subclass finds these views and hands them to
 * the constructor, which passes the first three arguments up to the parent binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public abstract class BaseTextInputBinding extends BaseBinding {
  public final ShadowButton actionButton;

  public final TextInputView inputView;

  public final ScrollView scrollView;

  public final TextView subtitleText;

  public final TextView titleText;

  protected BaseTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ShadowButton actionButton, TextInputView inputView, ScrollView scrollView,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.inputView = inputView;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
  }
}
