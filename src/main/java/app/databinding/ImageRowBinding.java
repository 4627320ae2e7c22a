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

/**
 * Keeps one final reference per view of the layout, each assigned once in the constructor.
 */
public abstract class ImageRowBinding extends ViewDataBinding {
  /**
   * Typed FrameLayout. The shown subclass fills it from slot 0, the root view.
   */
  public final FrameLayout constraintRoot;

  public final ImageView imageCenter;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final LinearLayout layoutLeft;

  public final LinearLayout layoutRight;

  public final TextView labelLeft;

  public final TextView labelRight;

  /**
   * Three ImageView, two LinearLayout and two TextView parameters are matched by position, so any
   * swap within a type compiles.
   */
  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout constraintRoot, ImageView imageCenter, ImageView imageLeft, ImageView imageRight,
      LinearLayout layoutLeft, LinearLayout layoutRight, TextView labelLeft, TextView labelRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.imageCenter = imageCenter;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
  }

  /**
   * Uses the app-wide default binding component. The four-argument overload accepts another.
   */
  public static ImageRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The number is the layout id passed to inflateInternal, and it must name the layout this
    // class binds.
    return ViewDataBinding.<ImageRowBinding>inflateInternal(inflater, 2131493062, root, attachToRoot, component);
  }
}
