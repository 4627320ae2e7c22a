/*
 * Binds an AlbumActivity's title, empty-state text, image list and permission-prompt views into
 * its fields, and forwards taps on the permission-request and close buttons to the activity. The
 * constructor does all lookups against the one source view. unbind clears the same fields and
 * listeners, and it throws if it runs a second time.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View viewClose;

  private View viewPermissionRequest;

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    target.albumTitle = Utils.d(source, R.id.tv_album_title, "field 'albumTitle'", TextView.class);
    target.albumEmptyText = Utils.d(source, R.id.tv_no_images_in_gallery, "field 'albumEmptyText'", TextView.class);
    target.recyclerView = Utils.d(source, R.id.rv_image_gallery, "field 'recyclerView'", RecyclerView.class);
    target.permissionInfoContainer = Utils.d(source, R.id.v_permission_info, "field 'permissionInfoContainer'", ViewGroup.class);
    target.permissionInfo = Utils.d(source, R.id.tv_rationale_info, "field 'permissionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_permission_request, "field 'permissionRequestButton' and method 'onPermissionRequestClick'");
    target.permissionRequestButton = Utils.b(view, R.id.btn_permission_request, "field 'permissionRequestButton'", Button.class);
    viewPermissionRequest = view;
    // Unlike the close handler, onPermissionRequestClick receives the clicked view v; this
    // listener is set on the permission-request button alone, so v is that button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionRequestClick(v);
      }
    });
    // ib_close has no field on the activity, so viewClose keeps the only handle unbind needs to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // The first unbind nulls this.target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumTitle = null;
    target.albumEmptyText = null;
    target.recyclerView = null;
    target.permissionInfoContainer = null;
    target.permissionInfo = null;
    target.permissionRequestButton = null;

    // Detaching the listeners releases the target reference that each anonymous listener captured.
    viewPermissionRequest.setOnClickListener(null);
    viewPermissionRequest = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
