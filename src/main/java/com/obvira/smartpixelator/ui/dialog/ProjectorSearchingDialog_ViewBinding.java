/*
 * Connects the two text fields of ProjectorSearchingDialog to views in an inflated layout and
 * clears them again on unbind.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class ProjectorSearchingDialog_ViewBinding implements Unbinder {
  private ProjectorSearchingDialog target;

  public ProjectorSearchingDialog_ViewBinding(ProjectorSearchingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view is
    // not a TextView.
    target.projectorSearchingTitle = Utils.findRequiredViewAsType(source, R.id.tv_projector_searching_title, "field 'projectorSearchingTitle'", TextView.class);
    target.makeSureText = Utils.findRequiredViewAsType(source, R.id.tv_projector_make_sure, "field 'makeSureText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectorSearchingDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectorSearchingTitle = null;
    target.makeSureText = null;
  }
}
