/*
 * Assigns the fragment's contentRecyclerView field from the view with id rv_sd_card_content in the
 * source layout, and unbind sets it back to null. A second unbind throws IllegalStateException
 * because the first call clears target.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;

public class IntroContentFragment_ViewBinding implements Unbinder {
  private IntroContentFragment target;

  public IntroContentFragment_ViewBinding(IntroContentFragment target, View source) {
    this.target = target;

    target.contentRecyclerView = c_2.d(source, R.id.rv_sd_card_content, "field 'contentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntroContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRecyclerView = null;
  }
}
