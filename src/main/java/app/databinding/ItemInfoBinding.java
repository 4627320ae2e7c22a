/*
 * Holds the views of an item layout as public final fields: a ConstraintLayout, an ImageView and
 * two TextViews, assigned once by a subclass after mapping. In ItemDetailBinding, rootLayout is
 * the binding's root view itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends BaseBinding {

	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.ImageView iconImage;
	public final android.widget.TextView titleText;
	public final android.widget.TextView subtitleText;
	protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

}
