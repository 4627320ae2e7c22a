/*
 * Binds a DevicePairActivity's screen: a title, info text, a ripple bubble view, and four controls
 * whose taps call the activity's help, continue, no-projector and back handlers. Each control that
 * is also a field is found once and used both for the field and for its listener. unbind undoes
 * the six field assignments and removes the four listeners, and it may run only once.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class DevicePairActivity_ViewBinding implements Unbinder {
  private DevicePairActivity target;

  private View viewScan;

  private View viewHelp;

  private View viewDontHaveSs;

  private View viewBack;

  public DevicePairActivity_ViewBinding(final DevicePairActivity target, View source) {
    this.target = target;

    View view;
    target.bleTitle = Utils.d(source, R.id.tv_ble_title, "field 'bleTitle'", TextView.class);
    target.bleInfo = Utils.d(source, R.id.tv_ble_info, "field 'bleInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'helpButton' and method 'onHelpClick'");
    target.helpButton = Utils.b(view, R.id.btn_help, "field 'helpButton'", Button.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    // The scan button's handler is onContinueClick, so the button's id and its handler name do not
    // match.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'scanButton' and method 'onContinueClick'");
    target.scanButton = Utils.b(view, R.id.btn_scan, "field 'scanButton'", ShadowButton.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    // noSsButton is typed as TextView, but it takes clicks the same way the buttons do.
    view = Utils.findRequiredView(source, R.id.btn_dont_have_ss, "field 'noSsButton' and method 'onNoProjectorClicked'");
    target.noSsButton = Utils.b(view, R.id.btn_dont_have_ss, "field 'noSsButton'", TextView.class);
    viewDontHaveSs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoProjectorClicked();
      }
    });
    target.bleRippleBubble = Utils.d(source, R.id.rb_ble_scan_bubble, "field 'bleRippleBubble'", RippleBubbleView.class);
    // ib_back has no activity field; viewBack is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    DevicePairActivity target = this.target;
    // The first unbind nulls this.target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bleTitle = null;
    target.bleInfo = null;
    target.helpButton = null;
    target.scanButton = null;
    target.noSsButton = null;
    target.bleRippleBubble = null;

    // Removing the listeners drops the references to the activity that each anonymous listener
    // captured.
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewDontHaveSs.setOnClickListener(null);
    viewDontHaveSs = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
