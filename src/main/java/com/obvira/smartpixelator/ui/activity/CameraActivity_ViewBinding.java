/*
 * Attaches a CameraActivity to its camera screen. This covers the root layout, camera preview,
 * framing overlay, panning image viewer, preview thumbnail, pattern radio group, permission prompt
 * and eight clickable controls. Each click listener calls a no-argument handler on the activity.
 * Every lookup runs against the one source view, and findRequiredView throws on an absent id,
 * which leaves any fields assigned before it in place. unbind nulls the fourteen activity fields
 * and detaches the eight listeners, and it may run only once.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.CameraFrameView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind reads it once, then sets it to null so that a repeat call is
   * rejected.
   */
  private CameraActivity target;

  /**
   * The eight view-prefixed fields hold the clickable views so unbind can remove their listeners;
   * three of them, for close, camera toggle and snapshot, have no activity field at all.
   */
  private View viewToggleFlash;

  private View viewAlbum;

  private View viewGridSelect;

  private View viewPermissionRequest;

  private View viewPanDone;

  private View viewClose;

  private View viewToggleCamera;

  private View viewSnapshot;

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // rootLayout is kept as a plain View, so the result of findRequiredView is assigned without
    // any type argument.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    view = Utils.findRequiredView(source, R.id.ib_toggle_flash, "field 'flashButton' and method 'onFlashToggleClick'");
    target.flashButton = Utils.b(view, R.id.ib_toggle_flash, "field 'flashButton'", ImageButton.class);
    viewToggleFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_album, "field 'galleryAccessButton' and method 'onGalleryOpenClick'");
    target.galleryAccessButton = Utils.b(view, R.id.ib_album, "field 'galleryAccessButton'", ImageButton.class);
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryOpenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_grid_select, "field 'gridSelectionButton' and method 'onGridSelectionClicked'");
    target.gridSelectionButton = Utils.b(view, R.id.ib_grid_select, "field 'gridSelectionButton'", ImageButton.class);
    viewGridSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGridSelectionClicked();
      }
    });
    target.cameraView = Utils.d(source, R.id.tv_camera_view, "field 'cameraView'", CameraView.class);
    target.permissionInfoContainer = Utils.d(source, R.id.v_permission_info, "field 'permissionInfoContainer'", ViewGroup.class);
    target.cameraPermissionInfo = Utils.d(source, R.id.tv_rationale_info, "field 'cameraPermissionInfo'", TextView.class);
    // The permission prompt uses the same ids as the album screen's prompt; each lookup searches
    // only within this source view, so the ids resolve to this screen's views.
    view = Utils.findRequiredView(source, R.id.btn_permission_request, "field 'cameraPermissionRequestButton' and method 'onPermissionRequestClick'");
    target.cameraPermissionRequestButton = Utils.b(view, R.id.btn_permission_request, "field 'cameraPermissionRequestButton'", Button.class);
    viewPermissionRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionRequestClick();
      }
    });
    target.cameraGroup = Utils.d(source, R.id.g_camera_group, "field 'cameraGroup'", Group.class);
    target.frameView = Utils.d(source, R.id.v_camera_frame, "field 'frameView'", CameraFrameView.class);
    target.panContainer = Utils.d(source, R.id.panContainer, "field 'panContainer'", SubsamplingScaleImageView.class);
    // This button's handler is albumPreviewDoneClick rather than an on-prefixed name, which
    // matters when tracing the pan-done button to its code.
    view = Utils.findRequiredView(source, R.id.ib_pan_done, "field 'panDoneButton' and method 'albumPreviewDoneClick'");
    target.panDoneButton = Utils.b(view, R.id.ib_pan_done, "field 'panDoneButton'", ImageButton.class);
    viewPanDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.albumPreviewDoneClick();
      }
    });
    target.cameraPreviewIV = Utils.d(source, R.id.iv_camera_preview, "field 'cameraPreviewIV'", RoundedImageView.class);
    target.patternTypeRadioGroup = Utils.d(source, R.id.rg_pattern_type, "field 'patternTypeRadioGroup'", RadioGroup.class);
    // Close, camera toggle and snapshot are bound for clicks only, and none of them is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_toggle_camera, "method 'onCameraToggleClick'");
    viewToggleCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_snapshot, "method 'onTakePhotoClick'");
    viewSnapshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // The first unbind nulls this.target, so a second call throws before any field is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, before any listener is detached.
    target.rootLayout = null;
    target.flashButton = null;
    target.galleryAccessButton = null;
    target.gridSelectionButton = null;
    target.cameraView = null;
    target.permissionInfoContainer = null;
    target.cameraPermissionInfo = null;
    target.cameraPermissionRequestButton = null;
    target.cameraGroup = null;
    target.frameView = null;
    target.panContainer = null;
    target.panDoneButton = null;
    target.cameraPreviewIV = null;
    target.patternTypeRadioGroup = null;

    // Each view-prefixed reference is needed here because three of these views have no activity
    // field to reach them by, and each listener captured the activity.
    viewToggleFlash.setOnClickListener(null);
    viewToggleFlash = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewGridSelect.setOnClickListener(null);
    viewGridSelect = null;
    viewPermissionRequest.setOnClickListener(null);
    viewPermissionRequest = null;
    viewPanDone.setOnClickListener(null);
    viewPanDone = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewToggleCamera.setOnClickListener(null);
    viewToggleCamera = null;
    viewSnapshot.setOnClickListener(null);
    viewSnapshot = null;
  }
}
