/*
 * Connects an AccountCreationActivity to the views of its sign-up screen and later disconnects
 * them. The constructor looks up each view by resource id under the given source view and stores
 * it in a field of the activity. It also attaches click listeners that forward taps on three
 * controls to the activity's handlers. unbind reverses this by nulling those fields and removing
 * the listeners, and it may run only once per instance.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class AccountCreationActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AccountCreationActivity target;

  private View viewBack;

  private View viewNext;

  private View viewHaveAccount;

  public AccountCreationActivity_ViewBinding(final AccountCreationActivity target, View source) {
    this.target = target;

    View view;
    target.firstName = Utils.d(source, R.id.et_first_name, "field 'firstName'", TextInputView.class);
    target.lastName = Utils.d(source, R.id.et_last_name, "field 'lastName'", TextInputView.class);
    target.email = Utils.d(source, R.id.et_email, "field 'email'", TextInputView.class);
    target.password = Utils.d(source, R.id.et_password, "field 'password'", TextInputView.class);
    target.offersEnroll = Utils.d(source, R.id.cb_acc_offers, "field 'offersEnroll'", CheckBox.class);
    // findRequiredView throws when the id is absent under source, and this description names both
    // the field and the handler so the error points at either use of the view.
    view = Utils.findRequiredView(source, R.id.btn_already_have_account, "field 'alreadyHaveAccountButton' and method 'onHaveAccountClicked'");
    target.alreadyHaveAccountButton = Utils.b(view, R.id.btn_already_have_account, "field 'alreadyHaveAccountButton'", TextView.class);
    viewHaveAccount = view;
    // The anonymous listener captures target, so this view holds a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHaveAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_acc_next, "field 'buttonNext' and method 'onNextClick'");
    target.buttonNext = Utils.b(view, R.id.btn_acc_next, "field 'buttonNext'", ShadowProgressButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    target.securityInfo = Utils.d(source, R.id.tv_security_info, "field 'securityInfo'", TextView.class);
    // The back button has no activity field, so viewBack is the only reference through which
    // unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountCreationActivity target = this.target;
    // Clearing this.target right after the check means any later call fails here instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.password = null;
    target.offersEnroll = null;
    target.alreadyHaveAccountButton = null;
    target.buttonNext = null;
    target.securityInfo = null;

    // Removing each listener drops its captured reference to the activity; the activity's own
    // fields were already nulled above.
    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
