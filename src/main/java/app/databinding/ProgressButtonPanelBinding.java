/*
 * Holds six views of a panel layout as public final fields assigned once from a subclass
 * constructor: a progress button, a title, a divider, a compat linear container, a label and a
 * value text. No inflate helper is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public abstract class ProgressButtonPanelBinding extends BaseBinding {

  @NonNull
  public final ShadowProgressButton progressButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  /**
   * Only stores the views, after passing the component, root and field count to the base.
   */
  protected ProgressButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowProgressButton progressButton, TextView titleView, View divider,
      LinearLayoutCompat container, TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.titleView = titleView;
    this.divider = divider;
    this.container = container;
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
