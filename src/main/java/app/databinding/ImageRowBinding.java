/*
 * Exposes the views of an image row (a frame, three images, two side layouts and two text views)
 * and offers inflate helpers for its layout. The three-argument inflate fills in the default
 * binding component and delegates to the deprecated four-argument version, which passes the fixed
 * layout resource id to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends BaseBinding {
  public final FrameLayout frameLayout;

  public final ImageView centerImage;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final LinearLayout layoutLeft;

  public final LinearLayout layoutRight;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Fields are assigned by parameter name, so subclasses must supply each view cast to its exact
   * widget type in this parameter order.
   */
  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView centerImage, ImageView leftImage, ImageView rightImage,
      LinearLayout layoutLeft, LinearLayout layoutRight, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.centerImage = centerImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  public static ImageRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ImageRowBinding>inflateInternal(inflater, 2131493062, root, attachToRoot, component);
  }
}
