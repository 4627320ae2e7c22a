/*
 * Exposes the views of a progress screen laid out with three guidelines, along with an image, a
 * progress bar, two text views and an action button, and gives static inflate helpers for its
 * layout. The three-argument inflate supplies DataBindingUtil's default component and forwards to
 * the deprecated four-argument form, which passes the fixed layout resource id to
 * ViewDataBinding.inflateInternal and returns the binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ProgressGuidelineBinding extends BaseBinding {
  public final ShadowButton actionButton;

  public final Guideline endGuideline;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView subtitleText;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  public final TextView titleText;

  /**
   * Guidelines are passed start, top, end but declared end, start, top; each is stored by
   * parameter name, so subclasses must follow the parameter order.
   */
  protected ProgressGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton actionButton, Guideline startGuideline, Guideline topGuideline,
      Guideline endGuideline, ImageView imageView, ProgressBar progressBar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.endGuideline = endGuideline;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ProgressGuidelineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressGuidelineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProgressGuidelineBinding>inflateInternal(inflater, 2131492935, root, attachToRoot, component);
  }
}
