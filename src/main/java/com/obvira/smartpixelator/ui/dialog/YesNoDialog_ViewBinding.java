/*
 * Attaches the message view and the positive and negative buttons of YesNoDialog to the inflated
 * layout and routes button clicks to onPositiveClick and onNegativeClick. unbind clears the three
 * fields and both listeners and throws if called again. Both buttons must exist in the layout,
 * even when the dialog hides one of them.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class YesNoDialog_ViewBinding implements Unbinder {
  private YesNoDialog target;

  /**
   * Kept apart from the dialog's fields so that unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View positiveButtonView;

  private View negativeButtonView;

  public YesNoDialog_ViewBinding(final YesNoDialog target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'positiveButton' and method 'onPositiveClick'");
    target.positiveButton = Utils.castView(view, R.id.btn_positive, "field 'positiveButton'", Button.class);
    positiveButtonView = view;
    // The listener is debounced, so a rapid double tap does not call onPositiveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'negativeButton' and method 'onNegativeClick'");
    target.negativeButton = Utils.castView(view, R.id.btn_negative, "field 'negativeButton'", Button.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
  }

  @Override
  public void unbind() {
    YesNoDialog target = this.target;
    // target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.positiveButton = null;
    target.negativeButton = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
