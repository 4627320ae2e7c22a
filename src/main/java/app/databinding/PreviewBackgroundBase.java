/*
 * Abstract holder for a preview screen's option button, image, background view and container,
 * stored as public final fields. The constructor only assigns them, so the subclass decides which
 * view each field holds; there is no inflate helper here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityPreviewBackgroundView;
import com.obvira.smartpixelator.ui.customview.RadioButtonPlus;

public abstract class PreviewBackgroundBase extends BaseBinding {

    public final RadioButtonPlus optionButton;

    public final ImageView previewImage;

    public final ActivityPreviewBackgroundView previewBackground;

    public final RelativeLayout previewContainer;

    protected PreviewBackgroundBase(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButtonPlus optionButton, ImageView previewImage,
            ActivityPreviewBackgroundView previewBackground, RelativeLayout previewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionButton = optionButton;
        this.previewImage = previewImage;
        this.previewBackground = previewBackground;
        this.previewContainer = previewContainer;
    }

}
