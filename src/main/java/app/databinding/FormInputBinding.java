/*
 * Gives typed access to twelve views of a form layout: a progress button, a title, a checkbox, six
 * text inputs, the form's linear container, its scroll view and a footer. The fields are public
 * and final and are filled once by a subclass constructor. This abstract class declares no inflate
 * helper, so callers reach the views through a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public abstract class FormInputBinding extends BaseBinding {

  @NonNull
  public final ShadowProgressButton progressButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextInputView inputOne;

  @NonNull
  public final TextInputView inputTwo;

  @NonNull
  public final TextInputView inputThree;

  @NonNull
  public final TextInputView inputFour;

  @NonNull
  public final TextInputView inputFive;

  @NonNull
  public final TextInputView inputSix;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView footerView;

  /**
   * Stores each view as given after the base constructor takes the component, root and
   * observed-field count. The six inputs follow field order here, not the order of the slots a
   * subclass reads them from.
   */
  protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowProgressButton progressButton, TextView titleView, CheckBox checkBox,
      TextInputView inputOne, TextInputView inputTwo, TextInputView inputThree,
      TextInputView inputFour, TextInputView inputFive, TextInputView inputSix,
      LinearLayout formContainer, ScrollView scrollView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.titleView = titleView;
    this.checkBox = checkBox;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.inputSix = inputSix;
    this.formContainer = formContainer;
    this.scrollView = scrollView;
    this.footerView = footerView;
  }
}
