/*
 * Holds a layout's single PaintView as a public final field, assigned once by a subclass
 * constructor after the views have been mapped.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.PaintView;

public abstract class PaintBinding extends BaseBinding {

	public final PaintView paintView;
	protected PaintBinding(Object _bindingComponent, View _root, int _localFieldCount, PaintView paintView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.paintView = paintView;
	}

}
