/*
 * Connects ProfileEditDialog's ten view fields, and its close and settings click handlers, to the
 * views of a given root, and undoes both in unbind. Each c_2 call receives the root, a resource id
 * and a text naming the field or method it serves. The close and settings views are kept so unbind
 * can remove their listeners.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.CircularProgressView;

public class ProfileEditDialog_ViewBinding implements Unbinder {
  private ProfileEditDialog target;

  /**
   * Kept only so unbind can clear the click listener; settingsView below serves the same purpose.
   */
  private View closeView;

  private View settingsView;

  public ProfileEditDialog_ViewBinding(ProfileEditDialog target, View source) {
    this.target = target;

    View view;
    target.containerTop = c_2.d(source, R.id.container_top, "field 'containerTop'", ConstraintLayout.class);
    target.containerBottom = c_2.d(source, R.id.container_bottom, "field 'containerBottom'", FrameLayout.class);
    target.selectProfileText = c_2.d(source, R.id.tv_select_profile, "field 'selectProfileText'", TextView.class);
    target.recyclerView = c_2.d(source, R.id.rv_profiles, "field 'recyclerView'", RecyclerView.class);
    target.dragInfoContainer = c_2.d(source, R.id.ll_drag_text_container, "field 'dragInfoContainer'", LinearLayout.class);
    target.dragText = c_2.d(source, R.id.tv_drag_to_delete, "field 'dragText'", TextView.class);
    target.midGuideline = c_2.d(source, R.id.mid_guideline, "field 'midGuideline'", Guideline.class);
    target.rvContainer = c_2.d(source, R.id.fl_rv_container, "field 'rvContainer'", FrameLayout.class);
    // clickBlocker is a plain View, so this call gets no class argument, unlike the typed fields
    // above.
    target.clickBlocker = c_2.c(source, R.id.v_click_blocker, "field 'clickBlocker'");
    target.progressView = c_2.d(source, R.id.v_loader, "field 'progressView'", CircularProgressView.class);
    view = c_2.c(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    // A click on the close view reaches onCloseClick through doClick; the settings view below does
    // the same for onEditClicked.
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = c_2.c(source, R.id.iv_settings, "method 'onEditClicked'");
    settingsView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // twice.
    ProfileEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the dialog's references to the old view tree; animateContainerIn checks
    // containerTop for null before using it.
    target.containerTop = null;
    target.containerBottom = null;
    target.selectProfileText = null;
    target.recyclerView = null;
    target.dragInfoContainer = null;
    target.dragText = null;
    target.midGuideline = null;
    target.rvContainer = null;
    target.clickBlocker = null;
    target.progressView = null;

    // Removing the listeners stops the old views from calling into the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
