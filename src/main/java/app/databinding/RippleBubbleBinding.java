/*
 * Exposes a layout's ImageView, RippleBubbleView and two TextViews as public final fields. It
 * inflates that layout through inflateInternal and casts the returned binding to this abstract
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;

public abstract class RippleBubbleBinding extends BaseBinding {

	public final android.widget.ImageView iconImage;
	public final RippleBubbleView bubbleView;
	public final android.widget.TextView titleText;
	public final android.widget.TextView subtitleText;
	protected RippleBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, RippleBubbleView bubbleView, android.widget.TextView titleText, android.widget.TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconImage = iconImage;
		this.bubbleView = bubbleView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
        

	/**
	 * Delegates with the default DataBindingComponent. Root supplies layout params and, if
	 * attachToRoot is true, becomes the inflated view's parent.
	 */
	public static RippleBubbleBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RippleBubbleBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
		return ((RippleBubbleBinding)inflateInternal(inflater, 2131492942, root, attachToRoot, component));
	}

}
