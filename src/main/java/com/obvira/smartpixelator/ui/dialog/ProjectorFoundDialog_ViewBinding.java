/*
 * Fills ProjectorFoundDialog's title, message and bubble fields from a given root view, and clears
 * them again in unbind. No click handlers are wired, so unbind only has fields to null. A second
 * unbind throws IllegalStateException because target is cleared the first time.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.RippleBubbleView;

public class ProjectorFoundDialog_ViewBinding implements Unbinder {
  private ProjectorFoundDialog target;

  public ProjectorFoundDialog_ViewBinding(ProjectorFoundDialog target, View source) {
    this.target = target;

    // Each call receives the root, the resource id, a text naming the field and the expected
    // class.
    target.projectorFoundTitle = c_2.d(source, R.id.tv_projector_found_title, "field 'projectorFoundTitle'", TextView.class);
    target.projectorFoundMessage = c_2.d(source, R.id.tv_projector_found_message, "field 'projectorFoundMessage'", TextView.class);
    target.foundBubble = c_2.d(source, R.id.rb_ble_scan_bubble, "field 'foundBubble'", RippleBubbleView.class);
  }

  @Override
  public void unbind() {
    ProjectorFoundDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectorFoundTitle = null;
    target.projectorFoundMessage = null;
    target.foundBubble = null;
  }
}
