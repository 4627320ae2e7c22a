/*
 * Connects an AssembleActivity to its pager, page indicator, parallax background and title, plus
 * five clickable controls whose taps are forwarded to handlers that receive the clicked view. For
 * a view that needs both a field and a handler, the constructor finds it once with
 * findRequiredView, stores it on the activity, and keeps it in a view-prefixed field for later
 * listener removal. unbind nulls the activity's eight view fields and detaches the five listeners.
 * It throws if called after a previous unbind.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.r.a.b;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.BubblePageIndicatorView;
import com.obvira.smartpixelator.ui.customview.ParallaxView;

public class AssembleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as already cleared.
   */
  private AssembleActivity target;

  private View viewHelp;

  private View viewSkip;

  private View viewAssemblyForward;

  private View viewAssemblyBack;

  private View viewBack;

  public AssembleActivity_ViewBinding(final AssembleActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.d(source, R.id.vp_assemble, "field 'viewPager'", b.class);
    target.viewPagerIndicator = Utils.d(source, R.id.bubble_page_indicator, "field 'viewPagerIndicator'", BubblePageIndicatorView.class);
    // The one found view serves both as the activity field and as the listener's host, so the
    // lookup happens once for both uses.
    view = Utils.findRequiredView(source, R.id.ib_assembly_forward, "field 'assemblyForwardButton' and method 'onAssemblyForwardClick'");
    target.assemblyForwardButton = Utils.b(view, R.id.ib_assembly_forward, "field 'assemblyForwardButton'", ImageButton.class);
    viewAssemblyForward = view;
    // Every listener in this class passes the clicked view v on to its handler; because each
    // listener is set on exactly one view, v is always that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssemblyForwardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_assembly_back, "field 'assemblyBackButton' and method 'onAssemblyBackClick'");
    target.assemblyBackButton = Utils.b(view, R.id.ib_assembly_back, "field 'assemblyBackButton'", ImageButton.class);
    viewAssemblyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssemblyBackClick(v);
      }
    });
    target.parallaxView = Utils.d(source, R.id.pl_parallax_bg, "field 'parallaxView'", ParallaxView.class);
    target.titleText = Utils.d(source, R.id.tv_lets_setup, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'helpBtn' and method 'onHelpClick'");
    target.helpBtn = Utils.b(view, R.id.btn_help, "field 'helpBtn'", Button.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'skipBtn' and method 'onSkipClick'");
    target.skipBtn = Utils.b(view, R.id.btn_skip, "field 'skipBtn'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClick(v);
      }
    });
    // ib_back is bound only for its click; no activity field receives it, so viewBack is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssembleActivity target = this.target;
    // Clearing this.target right after the check makes any repeat call fail here rather than
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.assemblyForwardButton = null;
    target.assemblyBackButton = null;
    target.parallaxView = null;
    target.titleText = null;
    target.helpBtn = null;
    target.skipBtn = null;

    // Listeners are removed in the order they were set, and each view field is nulled right after
    // its listener, so the binding holds no views once unbind returns.
    viewAssemblyForward.setOnClickListener(null);
    viewAssemblyForward = null;
    viewAssemblyBack.setOnClickListener(null);
    viewAssemblyBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
