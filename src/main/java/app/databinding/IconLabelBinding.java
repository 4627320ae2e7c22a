/*
 * Abstract holder for a layout's icon image and label text, kept as public final fields. A
 * subclass looks up both views and passes them in, and the component, root and field count go to
 * the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final ImageView iconImage;

    public final TextView labelText;

// Constructors
//--------------------------------------
    protected IconLabelBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
