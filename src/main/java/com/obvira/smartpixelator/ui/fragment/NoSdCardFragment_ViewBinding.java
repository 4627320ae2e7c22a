/*
 * Fills four view fields of a NoSdCardFragment from its layout by resource id: one image, two
 * texts and a Lottie animation view. No click handlers are registered, so unbind only nulls the
 * fields and the target reference.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartpixelator.R;

public class NoSdCardFragment_ViewBinding implements Unbinder {
  private NoSdCardFragment target;

  public NoSdCardFragment_ViewBinding(NoSdCardFragment target, View source) {
    this.target = target;

    target.insertSdCard = c_2.d(source, R.id.iv_sd_card_insert, "field 'insertSdCard'", ImageView.class);
    target.noSdCardTitle = c_2.d(source, R.id.tv_no_card_title, "field 'noSdCardTitle'", TextView.class);
    target.insertCardMessage = c_2.d(source, R.id.tv_insert_sd_card, "field 'insertCardMessage'", TextView.class);
    target.assembleImage = c_2.d(source, R.id.iv_assembly_animation, "field 'assembleImage'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    NoSdCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind one-shot: a repeat call fails the check above instead of
    // clearing the fields of a fragment that is no longer bound.
    this.target = null;

    target.insertSdCard = null;
    target.noSdCardTitle = null;
    target.insertCardMessage = null;
    target.assembleImage = null;
  }
}
