/*
 * Exposes nine views of a settings layout with a switch as public final fields: an image button,
 * the frame layout and scroll view that wrap the content, the switch, and five text views. The
 * class is abstract and declares no inflate helper, so a subclass constructor supplies every view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingsBinding extends BaseBinding {

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final AppCompatTextView footerView;

  /**
   * Stores each view unchanged after the base constructor takes the component, root and
   * observed-field count. In the subclass, frameLayout is also the layout's root.
   */
  protected SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton button, FrameLayout frameLayout, ScrollView scrollView,
      SwitchCompat switchView, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView valueView, AppCompatTextView hintView, AppCompatTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.switchView = switchView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.footerView = footerView;
  }
}
