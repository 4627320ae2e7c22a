/*
 * Binds a ProfileAvatarFragment's title text and seven AvatarView fields, avatar1 to avatar7, each
 * to the view with the matching avatar_1 to avatar_7 id in the source layout. unbind drops the
 * target reference and then nulls all eight fields, so the fragment must not touch them after
 * unbind.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.AvatarView;

public class ProfileAvatarFragment_ViewBinding implements Unbinder {
  private ProfileAvatarFragment target;

  public ProfileAvatarFragment_ViewBinding(ProfileAvatarFragment target, View source) {
    this.target = target;

    // tv_prfl_title is the same id the other profile fragments' bindings use; each binding passes
    // its own source view for the lookup.
    target.titleTextView = c_2.d(source, R.id.tv_prfl_title, "field 'titleTextView'", TextView.class);
    target.avatar1 = c_2.d(source, R.id.avatar_1, "field 'avatar1'", AvatarView.class);
    target.avatar2 = c_2.d(source, R.id.avatar_2, "field 'avatar2'", AvatarView.class);
    target.avatar3 = c_2.d(source, R.id.avatar_3, "field 'avatar3'", AvatarView.class);
    target.avatar4 = c_2.d(source, R.id.avatar_4, "field 'avatar4'", AvatarView.class);
    target.avatar5 = c_2.d(source, R.id.avatar_5, "field 'avatar5'", AvatarView.class);
    target.avatar6 = c_2.d(source, R.id.avatar_6, "field 'avatar6'", AvatarView.class);
    target.avatar7 = c_2.d(source, R.id.avatar_7, "field 'avatar7'", AvatarView.class);
  }

  @Override
  public void unbind() {
    ProfileAvatarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.avatar1 = null;
    target.avatar2 = null;
    target.avatar3 = null;
    target.avatar4 = null;
    target.avatar5 = null;
    target.avatar6 = null;
    target.avatar7 = null;
  }
}
