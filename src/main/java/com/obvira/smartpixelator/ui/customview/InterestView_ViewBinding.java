/*
 * Finds the five ImageViews of an InterestView by id in the source view and assigns them to its
 * fields. unbind() drops all five and may run only once.
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class InterestView_ViewBinding implements Unbinder {
  private InterestView target;

  public InterestView_ViewBinding(InterestView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or is not an ImageView. A
    // layout without any one of these ids therefore fails as soon as the binding is built.
    target.background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'background'", ImageView.class);
    target.backgroundShadow = Utils.findRequiredViewAsType(source, R.id.iv_background_shadow, "field 'backgroundShadow'", ImageView.class);
    target.innerShadow = Utils.findRequiredViewAsType(source, R.id.iv_inner_shadow, "field 'innerShadow'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.checkMark = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'checkMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    InterestView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind() hit the exception above.
    this.target = null;

    target.background = null;
    target.backgroundShadow = null;
    target.innerShadow = null;
    target.icon = null;
    target.checkMark = null;
  }
}
