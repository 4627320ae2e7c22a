/*
 * Wires the four display fields and the send button of SendFeedbackDialog to the inflated layout,
 * and routes clicks on the send and close buttons to onSendClicked and onCloseButtonClicked. The
 * constructor looks up every view and attaches the listeners. unbind clears the dialog's fields,
 * detaches both listeners and can run only once.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class SendFeedbackDialog_ViewBinding implements Unbinder {
  private SendFeedbackDialog target;

  /**
   * Kept so unbind can remove the click listeners; the close button has no field in the dialog, so
   * closeButtonView is the only reference to it here.
   */
  private View sendButtonView;
  private View closeButtonView;

  public SendFeedbackDialog_ViewBinding(final SendFeedbackDialog target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container_send_feedback, "field 'container'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'subjectEditText'", TextInputView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'messageText'", TextInputView.class);
    // The send button is looked up once and used both for the field and for the listener; castView
    // then checks that it is a ShadowButton.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendButton' and method 'onSendClicked'");
    target.sendButton = Utils.castView(view, R.id.btn_send, "field 'sendButton'", ShadowButton.class);
    sendButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onSendClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendFeedbackDialog target = this.target;
    // target was nulled on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.titleText = null;
    target.subjectEditText = null;
    target.messageText = null;
    target.sendButton = null;

    // Detaching the listeners stops later taps from reaching the dialog after its fields are
    // cleared.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
