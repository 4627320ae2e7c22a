/*
 * Exposes the five views of a progress screen (a frame, an image, a title, an action button and a
 * circular progress view) and gives two static entry points that inflate its layout. The
 * three-argument inflate fills in the default binding component and delegates to the four-argument
 * form, which hands the fixed layout resource id to the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class CircularProgressBinding extends BaseBinding {
  public final ShadowButton actionButton;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final CircularProgressView progressView;

  public final TextView titleText;

  protected CircularProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, TextView titleText, ShadowButton actionButton,
      CircularProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.progressView = progressView;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  public static CircularProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircularProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CircularProgressBinding>inflateInternal(inflater, 2131493060, root, attachToRoot, component);
  }
}
