/*
 * Finds the eight child views of a TextInputView by id and stores them in the view's fields. These
 * range from its container and text views to its button and icons. Every lookup is required, so a
 * layout missing any one of them fails at construction. unbind() nulls them all and may run only
 * once.
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class TextInputView_ViewBinding implements Unbinder {
  private TextInputView target;

  public TextInputView_ViewBinding(TextInputView target, View source) {
    this.target = target;

    // The container is typed only as ViewGroup, so any layout class used in the XML passes the
    // type check.
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.ll_text_input_container, "field 'inputContainer'", ViewGroup.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'inputTitle'", TextView.class);
    // An EditText and a separate TextView are both bound for the text.
    target.inputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'inputText'", EditText.class);
    target.displayText = Utils.findRequiredViewAsType(source, R.id.tv_display_text, "field 'displayText'", TextView.class);
    target.mandatoryMark = Utils.findRequiredViewAsType(source, R.id.iv_mandatory_mark, "field 'mandatoryMark'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'errorText'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'rightButton'", Button.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'leftIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextInputView target = this.target;
    // A repeated call throws, because target was set to null by the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContainer = null;
    target.inputTitle = null;
    target.inputText = null;
    target.displayText = null;
    target.mandatoryMark = null;
    target.errorText = null;
    target.rightButton = null;
    target.leftIcon = null;
  }
}
