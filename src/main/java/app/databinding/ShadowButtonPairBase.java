/*
 * Abstract holder for two ShadowButtons, an icon button, a caption and their FrameLayout
 * container, each a public final field assigned once from the constructor. There is no inflate
 * helper; a subclass supplies the views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ShadowButtonPairBase extends BaseBinding {

    public final ShadowButton firstButton;

    public final ShadowButton secondButton;

    public final AppCompatImageButton iconButton;

    public final FrameLayout container;

    public final AppCompatTextView captionText;

    /**
     * A null argument is stored as null; nothing is checked.
     */
    protected ShadowButtonPairBase(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowButton firstButton, ShadowButton secondButton, AppCompatImageButton iconButton,
            FrameLayout container, AppCompatTextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconButton = iconButton;
        this.container = container;
        this.captionText = captionText;
    }

}
