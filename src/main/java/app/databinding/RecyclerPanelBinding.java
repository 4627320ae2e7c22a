/*
 * Exposes five views of a list panel as public final fields: a shadow button, a frame layout, a
 * RecyclerView, and title and subtitle texts. Callers get an instance through the static inflate
 * pair. The three-argument form adds the library's default component and defers to the deprecated
 * four-argument form, which inflates one fixed layout and casts the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class RecyclerPanelBinding extends BaseBinding {

  @NonNull
  public final ShadowButton shadowButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Stores the views unchanged after the base constructor runs.
   */
  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton shadowButton, FrameLayout frameLayout, RecyclerView recyclerView,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowButton = shadowButton;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // With attachToRoot false, the inflated tree is not added to root, and root only supplies
    // layout parameters.
    return (RecyclerPanelBinding) ViewDataBinding.inflateInternal(inflater, 2131492933, root, attachToRoot, component);
  }
}
