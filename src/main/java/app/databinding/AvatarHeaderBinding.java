/*
 * Exposes five views of an avatar header layout as public final fields set by a subclass
 * constructor: the avatar, two guidelines, a name text and a divider. The static inflate pair is
 * the entry point. The short form supplies the library's default binding component and delegates
 * to the deprecated form, which inflates one fixed layout resource and casts the binding the
 * library returns to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.AvatarView;

public abstract class AvatarHeaderBinding extends BaseBinding {

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View dividerView;

  /**
   * Only stores the views; the base constructor takes the component, root and observed-field
   * count.
   */
  protected AvatarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, Guideline topGuideline, Guideline bottomGuideline, TextView nameView,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.nameView = nameView;
    this.dividerView = dividerView;
  }

  @NonNull
  public static AvatarHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true, inflateInternal adds the inflated tree to root. Otherwise root,
    // if given, only supplies layout parameters.
    return (AvatarHeaderBinding) ViewDataBinding.inflateInternal(inflater, 2131493057, root, attachToRoot, component);
  }
}
