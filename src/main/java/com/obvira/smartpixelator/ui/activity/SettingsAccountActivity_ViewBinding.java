/*
 * Binds a SettingsAccountActivity to its account settings layout. The constructor pulls the
 * container, the title and label texts, the name and email edit fields, the opt-in switch and the
 * scroll view out of source by id and stores them in the activity's fields. It then wires three
 * click-only views (back, logout and delete) to the activity's handlers. Each lookup throws an
 * exception naming the field or method if the id is missing or the view has another type, so a
 * layout that drops a view breaks construction instead of leaving a null field. unbind reverses
 * both steps and works once per instance.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class SettingsAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private SettingsAccountActivity target;

  /**
   * Only the three clickable views are kept, because unbind needs them to remove their listeners.
   * The other views live only in the activity's fields.
   */
  private View backView;

  private View logoutContainerView;

  private View deleteContainerView;

  public SettingsAccountActivity_ViewBinding(final SettingsAccountActivity target, View source) {
    this.target = target;

    View view;
    // These fourteen lookups only assign fields. None of them receives a listener, so this class
    // keeps no reference to them.
    target.container = Utils.findRequiredViewAsType(source, R.id.cl_acc_settings_container, "field 'container'", ConstraintLayout.class);
    target.accountSettingsTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_settings, "field 'accountSettingsTitle'", TextView.class);
    target.accountDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_details_title, "field 'accountDetailsTitle'", TextView.class);
    target.firstNameText = Utils.findRequiredViewAsType(source, R.id.tv_first_name_text, "field 'firstNameText'", TextView.class);
    target.lastNameText = Utils.findRequiredViewAsType(source, R.id.tv_last_name_text, "field 'lastNameText'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.tv_email_text, "field 'emailText'", TextView.class);
    target.logoutText = Utils.findRequiredViewAsType(source, R.id.tv_logout_text, "field 'logoutText'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'deleteText'", TextView.class);
    target.spamOptInText = Utils.findRequiredViewAsType(source, R.id.tv_spam_text, "field 'spamOptInText'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEditText'", EditText.class);
    target.spamSwitch = Utils.findRequiredViewAsType(source, R.id.sw_spam, "field 'spamSwitch'", SwitchCompat.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.sv_content_scroll, "field 'scrollContainer'", ScrollView.class);
    // The DebouncingOnClickListener wrapper filters rapid repeated taps before onBackClicked runs.
    // Logout and delete below use the same pattern.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Logout and delete clicks are bound to their own container views, which are separate from the
    // logoutText and deleteText labels stored above.
    view = Utils.findRequiredView(source, R.id.ll_logout_container, "method 'onLogoutClick'");
    logoutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_container, "method 'onDeleteClick'");
    deleteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above and throws before any field
    // is touched.
    this.target = null;

    // Every field the constructor assigned is reset, so the activity holds no view references
    // after unbinding.
    target.container = null;
    target.accountSettingsTitle = null;
    target.accountDetailsTitle = null;
    target.firstNameText = null;
    target.lastNameText = null;
    target.emailText = null;
    target.logoutText = null;
    target.deleteText = null;
    target.spamOptInText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.spamSwitch = null;
    target.scrollContainer = null;

    // Listeners are detached from the saved views so that those views stop calling into the
    // activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    logoutContainerView.setOnClickListener(null);
    logoutContainerView = null;
    deleteContainerView.setOnClickListener(null);
    deleteContainerView = null;
  }
}
