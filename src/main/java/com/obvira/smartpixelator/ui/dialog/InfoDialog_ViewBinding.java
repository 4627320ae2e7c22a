/*
 * Assigns InfoDialog's title, message and OK button fields from source and routes button clicks to
 * onOkClick. unbind clears those three fields and the listener again.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;

public class InfoDialog_ViewBinding implements Unbinder {
  private InfoDialog target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View okButtonView;

  public InfoDialog_ViewBinding(final InfoDialog target, View source) {
    this.target = target;

    View view;
    target.batteryTitle = c_2.d(source, R.id.tv_assemble_battery_title, "field 'batteryTitle'", TextView.class);
    target.batteryMessage = c_2.d(source, R.id.tv_assemble_battery_message, "field 'batteryMessage'", TextView.class);
    view = c_2.c(source, R.id.btn_info_ok, "field 'okButton' and method 'onOkClick'");
    target.okButton = c_2.b(view, R.id.btn_info_ok, "field 'okButton'", Button.class);
    okButtonView = view;
    // The listener holds target, which keeps the dialog reachable from the button until unbind
    // runs.
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryTitle = null;
    target.batteryMessage = null;
    target.okButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
