/*
 * Binds the single settings icon of a SettingsSliderView from its source view, and clears it on
 * unbind().
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class SettingsSliderView_ViewBinding implements Unbinder {
  private SettingsSliderView target;

  public SettingsSliderView_ViewBinding(SettingsSliderView target, View source) {
    this.target = target;

    target.settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'settings'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsSliderView target = this.target;
    // Throws if unbind() was already called, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settings = null;
  }
}
