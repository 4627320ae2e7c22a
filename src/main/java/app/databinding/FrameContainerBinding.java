/*
 * Exposes two FrameLayout fields for a layout inflated without a parent. Inflate passes a null
 * root and attachToRoot false to inflateInternal and casts the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends BaseBinding {

	public final android.widget.FrameLayout primaryFrame;
	public final android.widget.FrameLayout secondaryFrame;
	protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout primaryFrame, android.widget.FrameLayout secondaryFrame) {
		super(_bindingComponent, _root, _localFieldCount);
		this.primaryFrame = primaryFrame;
		this.secondaryFrame = secondaryFrame;
	}
        

	/**
	 * Uses the default DataBindingComponent. The view comes back detached, so the caller must add
	 * getRoot() to a parent itself.
	 */
	public static FrameContainerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FrameContainerBinding inflate(LayoutInflater inflater, Object component) {
		return ((FrameContainerBinding)inflateInternal(inflater, 2131492895, null, false, component));
	}

}
