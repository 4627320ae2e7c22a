/*
 * Exposes the views of a list screen with progress (a constraint content layout, a linear layout,
 * a circular progress view, a progress button, a recycler view and two text views) and provides
 * inflate helpers for its layout. The three-argument inflate fills in the default binding
 * component and calls the deprecated four-argument form, which passes the fixed layout resource id
 * to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public abstract class ProgressRecyclerBinding extends BaseBinding {
  public final ConstraintLayout contentLayout;

  public final LinearLayout linearLayout;

  public final CircularProgressView progressView;

  public final ShadowProgressButton progressBarLayout;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The progress button comes first and is stored in progressBarLayout; subclasses must pass views
   * in this parameter order.
   */
  protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowProgressButton progressBarLayout, ConstraintLayout contentLayout,
      LinearLayout linearLayout, CircularProgressView progressView, RecyclerView recyclerView,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarLayout = progressBarLayout;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot false the caller adds the returned root view itself.
   */
  public static ProgressRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProgressRecyclerBinding>inflateInternal(inflater, 2131492936, root, attachToRoot, component);
  }
}
