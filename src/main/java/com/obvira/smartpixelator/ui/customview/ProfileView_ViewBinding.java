/*
 * Binds the nickname text and the nested AvatarView of a ProfileView from its source view, and
 * sets both to null on unbind().
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickname'", TextView.class);
    // The avatar is itself an AvatarView, which has its own binding for its inner views.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.av_avatar, "field 'avatarView'", AvatarView.class);
  }

  @Override
  public void unbind() {
    ProfileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.avatarView = null;
  }
}
