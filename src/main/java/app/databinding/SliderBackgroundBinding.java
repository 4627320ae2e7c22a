/*
 * Holds two views of a slider background layout as public final fields: an image view and a custom
 * background view. The short inflate method adds the library's default component and calls the
 * deprecated one. That one inflates a fixed layout and casts the binding the library returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.SettingsSliderBackgroundView;

public abstract class SliderBackgroundBinding extends BaseBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SettingsSliderBackgroundView backgroundView;

  /**
   * Assigns both views after the base constructor.
   */
  protected SliderBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SettingsSliderBackgroundView backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public static SliderBackgroundBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderBackgroundBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only lends
    // layout parameters.
    return (SliderBackgroundBinding) ViewDataBinding.inflateInternal(inflater, 2131493059, root, attachToRoot, component);
  }
}
