/*
 * Holds typed references to four views of one layout as public final fields: a back button, an
 * image, a custom background view and a relative layout container. The class is abstract, so the
 * views always come from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityPreviewBackgroundView;

public abstract class ActivityPreviewBinding extends BaseBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ActivityPreviewBackgroundView previewBackground;

  @NonNull
  public final RelativeLayout container;

  /**
   * Each argument is stored as given, after the base constructor receives the component, the root
   * and the observed-field count.
   */
  protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView imageView,
      ActivityPreviewBackgroundView previewBackground, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.imageView = imageView;
    this.previewBackground = previewBackground;
    this.container = container;
  }
}
