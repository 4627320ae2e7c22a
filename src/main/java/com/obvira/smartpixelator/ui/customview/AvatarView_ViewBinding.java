/*
 * Looks up the five child views an AvatarView needs by id inside its source view and stores them
 * in the view's fields, then clears them on unbind(). There are two masking layouts and two
 * images, each split into a main and a shadow copy, plus one plain View.
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class AvatarView_ViewBinding implements Unbinder {
  private AvatarView target;

  public AvatarView_ViewBinding(AvatarView target, View source) {
    this.target = target;

    target.backgroundMask = Utils.findRequiredViewAsType(source, R.id.mvl_bg_mask, "field 'backgroundMask'", MaskingViewLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImage'", ImageView.class);
    target.backgroundShadowMask = Utils.findRequiredViewAsType(source, R.id.mvl_bg_shadow_mask, "field 'backgroundShadowMask'", MaskingViewLayout.class);
    target.avatarShadowImage = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'avatarShadowImage'", ImageView.class);
    // This view is kept as a plain View, so unlike the other lookups no type check is made on it.
    target.selectedForeground = Utils.findRequiredView(source, R.id.v_selection_fade, "field 'selectedForeground'");
  }

  @Override
  public void unbind() {
    AvatarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind() call fail.
    this.target = null;

    target.backgroundMask = null;
    target.avatarImage = null;
    target.backgroundShadowMask = null;
    target.avatarShadowImage = null;
    target.selectedForeground = null;
  }
}
