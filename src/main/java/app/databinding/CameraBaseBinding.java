/*
 * Declares every mapped view of the camera layout as a public final field and offers static
 * inflate methods. The fields cover the capture and navigation ImageButtons, three RadioButtonPlus
 * views and a RadioGroup, a CameraView, a CameraFrameView, two image views and the nested
 * permissionInfo binding. The constructor only stores what a concrete subclass has cast out of the
 * bindings array. Inflate passes this class's layout to inflateInternal and casts the returned
 * binding, so callers work through this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CameraFrameView;
import com.obvira.smartpixelator.ui.customview.RadioButtonPlus;

public abstract class CameraBaseBinding extends BaseBinding {

	public final RadioButtonPlus firstRadio;
	public final androidx.constraintlayout.widget.Group controlGroup;
	public final androidx.constraintlayout.widget.Guideline guideline;
	public final android.widget.ImageButton albumButton;
	public final android.widget.ImageButton closeButton;
	public final android.widget.ImageButton gridButton;
	public final android.widget.ImageButton doneButton;
	public final android.widget.ImageButton captureButton;
	public final android.widget.ImageButton switchButton;
	public final android.widget.ImageButton flashButton;
	public final com.makeramen.roundedimageview.RoundedImageView previewImage;
	public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView scaleImage;
	public final RadioButtonPlus secondRadio;
	public final android.widget.RadioGroup modeGroup;
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final RadioButtonPlus thirdRadio;
	public final com.otaliastudios.cameraview.CameraView cameraView;
	public final CameraFrameView cameraFrame;
	/**
	 * This is the binding of an included layout rather than a view. The subclass registers it as a
	 * contained binding, so its rebinds follow this one.
	 */
	public final ShadowButtonTextBase permissionInfo;
	/**
	 * Parameter order here differs from the bindings-array order, so each argument must be the
	 * slot the subclass casts for it. For example, CameraPermissionBinding passes slot 17 as
	 * firstRadio and slot 10 as albumButton.
	 */
	protected CameraBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButtonPlus firstRadio, androidx.constraintlayout.widget.Group controlGroup, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageButton albumButton, android.widget.ImageButton closeButton, android.widget.ImageButton gridButton, android.widget.ImageButton doneButton, android.widget.ImageButton captureButton, android.widget.ImageButton switchButton, android.widget.ImageButton flashButton, com.makeramen.roundedimageview.RoundedImageView previewImage, com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView scaleImage, RadioButtonPlus secondRadio, android.widget.RadioGroup modeGroup, androidx.constraintlayout.widget.ConstraintLayout rootLayout, RadioButtonPlus thirdRadio, com.otaliastudios.cameraview.CameraView cameraView, CameraFrameView cameraFrame, ShadowButtonTextBase permissionInfo) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstRadio = firstRadio;
		this.controlGroup = controlGroup;
		this.guideline = guideline;
		this.albumButton = albumButton;
		this.closeButton = closeButton;
		this.gridButton = gridButton;
		this.doneButton = doneButton;
		this.captureButton = captureButton;
		this.switchButton = switchButton;
		this.flashButton = flashButton;
		this.previewImage = previewImage;
		this.scaleImage = scaleImage;
		this.secondRadio = secondRadio;
		this.modeGroup = modeGroup;
		this.rootLayout = rootLayout;
		this.thirdRadio = thirdRadio;
		this.cameraView = cameraView;
		this.cameraFrame = cameraFrame;
		this.permissionInfo = permissionInfo;
	}
        

	/**
	 * Uses the default DataBindingComponent. Root supplies layout params and, when attachToRoot is
	 * true, also becomes the inflated view's parent.
	 */
	public static CameraBaseBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CameraBaseBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
		// Returns whatever binding inflateInternal builds for this layout, cast to the abstract
		// type, so callers need not name the concrete subclass.
		return ((CameraBaseBinding)inflateInternal(inflater, 2131492896, root, attachToRoot, component));
	}

}
