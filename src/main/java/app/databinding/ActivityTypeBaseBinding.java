/*
 * Holds the one ActivityTypePreviewView of its layout as a public final field, set once by a
 * subclass constructor that has already mapped the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityTypePreviewView;

public abstract class ActivityTypeBaseBinding extends BaseBinding {

	public final ActivityTypePreviewView previewView;
	protected ActivityTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityTypePreviewView previewView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.previewView = previewView;
	}

}
