/*
 * Binds the parts of a ToggleInputView: a FrameLayout track, a thumb image, and an image and a
 * label for each of the on and off groups. All six views are required. unbind() sets them to null
 * and fails if called a second time.
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class ToggleInputView_ViewBinding implements Unbinder {
  private ToggleInputView target;

  public ToggleInputView_ViewBinding(ToggleInputView target, View source) {
    this.target = target;

    // The track must be a FrameLayout, and the other five views must be the ImageView or TextView
    // types given here. A mismatch throws when the binding is built.
    target.track = Utils.findRequiredViewAsType(source, R.id.fl_track, "field 'track'", FrameLayout.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumb'", ImageView.class);
    target.onImage = Utils.findRequiredViewAsType(source, R.id.iv_group_on, "field 'onImage'", ImageView.class);
    target.onText = Utils.findRequiredViewAsType(source, R.id.tv_group_on, "field 'onText'", TextView.class);
    target.offImage = Utils.findRequiredViewAsType(source, R.id.iv_group_off, "field 'offImage'", ImageView.class);
    target.offText = Utils.findRequiredViewAsType(source, R.id.tv_group_off, "field 'offText'", TextView.class);
  }

  @Override
  public void unbind() {
    ToggleInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first ensures a second unbind() throws instead of nulling the fields again.
    this.target = null;

    target.track = null;
    target.thumb = null;
    target.onImage = null;
    target.onText = null;
    target.offImage = null;
    target.offText = null;
  }
}
