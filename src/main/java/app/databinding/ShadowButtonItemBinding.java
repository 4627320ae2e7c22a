/*
 * Gives typed access to five views of an item layout through public final fields set by a
 * subclass: a shadow button, a linear container, an icon, and title and subtitle texts. The static
 * inflate methods create it. The short form supplies DataBindingUtil's default component and calls
 * the deprecated form, which inflates one fixed layout and casts the resulting binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ShadowButtonItemBinding extends BaseBinding {

  @NonNull
  public final ShadowButton shadowButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Only assigns the views after the base constructor.
   */
  protected ShadowButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton shadowButton, LinearLayout container, ImageView iconView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowButton = shadowButton;
    this.container = container;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static ShadowButtonItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShadowButtonItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // With attachToRoot true, the tree is added to root. Otherwise root, if given, only supplies
    // layout parameters.
    return (ShadowButtonItemBinding) ViewDataBinding.inflateInternal(inflater, 2131492932, root, attachToRoot, component);
  }
}
