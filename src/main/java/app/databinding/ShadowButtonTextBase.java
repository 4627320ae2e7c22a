/*
 * Abstract holder for a ShadowButton and a caption TextView, assigned once from the constructor
 * and exposed as public final fields; it adds no behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public abstract class ShadowButtonTextBase extends BaseBinding {

    public final ShadowButton actionButton;

    public final TextView captionText;

    protected ShadowButtonTextBase(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowButton actionButton, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

}
