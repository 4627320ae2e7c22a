/*
 * Connects the two views of one quantity row to the row holder's fields, and later clears them.
 * The constructor looks up each view by id inside the row view. unbind() releases the views and
 * may run only once.
 */
package com.obvira.smartpixelator.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class QuantitiesAdapter$QuantitiesViewHolder_ViewBinding implements Unbinder {
  private QuantitiesAdapter.QuantitiesViewHolder target;

  public QuantitiesAdapter$QuantitiesViewHolder_ViewBinding(QuantitiesAdapter.QuantitiesViewHolder target, View source) {
    this.target = target;

    target.quantityTV = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTV'", TextView.class);
    target.quantityIV = Utils.findRequiredViewAsType(source, R.id.quantity_iv, "field 'quantityIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuantitiesAdapter.QuantitiesViewHolder target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantityTV = null;
    target.quantityIV = null;
  }
}
