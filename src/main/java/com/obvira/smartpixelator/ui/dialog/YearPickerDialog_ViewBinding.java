/*
 * Attaches the picker, title and select button of YearPickerDialog to the inflated layout and
 * sends select-button clicks to onYearSelected. unbind nulls those fields, removes the listener
 * and throws if called again.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class YearPickerDialog_ViewBinding implements Unbinder {
  private YearPickerDialog target;

  private View selectButtonView;

  public YearPickerDialog_ViewBinding(final YearPickerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_year_select_title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_year_select, "field 'selectButton' and method 'onYearSelected'");
    target.selectButton = Utils.castView(view, R.id.btn_year_select, "field 'selectButton'", ShadowButton.class);
    selectButtonView = view;
    // The listener is debounced, so a fast double tap does not call onYearSelected twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYearSelected();
      }
    });
  }

  @Override
  public void unbind() {
    YearPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;
    target.titleText = null;
    target.selectButton = null;

    // selectButtonView points to the same view as the field, but it is still set after the field
    // was cleared above, so the listener can still be removed.
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
  }
}
