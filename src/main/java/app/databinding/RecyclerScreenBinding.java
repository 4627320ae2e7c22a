/*
 * Declares the views of a screen built around a RecyclerView as public final fields and offers
 * static inflate methods. The other views are loading and empty FrameLayouts, a
 * CircularProgressView, three ImageViews, two TextViews, a LinearLayout, a divider View and a
 * Guideline. The constructor only stores views a concrete subclass has cast out of the bindings
 * array. Inflate hands this class's layout to inflateInternal and casts the result, so callers
 * work with this abstract type and its fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CircularProgressView;

public abstract class RecyclerScreenBinding extends BaseBinding {

	public final android.widget.FrameLayout loadingFrame;
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	public final android.widget.FrameLayout emptyFrame;
	public final android.widget.ImageView avatarImage;
	public final android.widget.ImageView thumbnailImage;
	public final android.widget.ImageView closeImage;
	public final android.widget.LinearLayout actionLayout;
	public final androidx.constraintlayout.widget.Guideline guideline;
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	public final android.widget.TextView titleText;
	public final android.widget.TextView subtitleText;
	public final android.view.View divider;
	public final CircularProgressView progressView;
	/**
	 * Parameter order is the field order, not slot order; ScreenListBinding, for example, passes
	 * slot 1 first and slot 6 second. Adding a view therefore means updating this list and the
	 * subclass's casts together.
	 */
	protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout loadingFrame, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.FrameLayout emptyFrame, android.widget.ImageView avatarImage, android.widget.ImageView thumbnailImage, android.widget.ImageView closeImage, android.widget.LinearLayout actionLayout, androidx.constraintlayout.widget.Guideline guideline, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText, android.widget.TextView subtitleText, android.view.View divider, CircularProgressView progressView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.loadingFrame = loadingFrame;
		this.contentLayout = contentLayout;
		this.emptyFrame = emptyFrame;
		this.avatarImage = avatarImage;
		this.thumbnailImage = thumbnailImage;
		this.closeImage = closeImage;
		this.actionLayout = actionLayout;
		this.guideline = guideline;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.divider = divider;
		this.progressView = progressView;
	}
        

	/**
	 * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is
	 * added to root or only given root's layout params.
	 */
	public static RecyclerScreenBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecyclerScreenBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
		return ((RecyclerScreenBinding)inflateInternal(inflater, 2131492940, root, attachToRoot, component));
	}

}
