/*
 * Adds no fields to BaseBinding, for bindings that map no views beyond the root, such as
 * FrameOnlyBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBaseBinding extends BaseBinding {

	protected PlainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
