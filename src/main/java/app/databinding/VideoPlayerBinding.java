/*
 * Base binding for R.layout.activity_welcome. It holds a title TextView, two ShadowButton fields,
 * a cancel Button, a preview ImageView, a LinearLayout of buttons and a FullScreenVideoView, all
 * public final and set once by the protected constructor. The static inflate methods build the
 * binding from the layout resource, and the three-argument form supplies the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.FullScreenVideoView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

@SuppressWarnings("unchecked")
public abstract class VideoPlayerBinding extends BaseBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShadowButton primaryButton;

    @NonNull
    public final ShadowButton secondaryButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final FullScreenVideoView videoView;

    /**
     * primaryButton and secondaryButton share a type, so only their order decides which view each
     * field gets; VideoPlayerOverlayBinding passes slot 5 first and then slot 4.
     */
    protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ShadowButton primaryButton
        , ShadowButton secondaryButton
        , Button cancelButton
        , ImageView previewImage
        , LinearLayout buttonContainer
        , FullScreenVideoView videoView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
        this.previewImage = previewImage;
        this.buttonContainer = buttonContainer;
        this.videoView = videoView;
    }

    /**
     * Forwards with DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException unless the binding that the mapper builds for this layout
     * extends VideoPlayerBinding. With attachToRoot false, root only provides layout parameters.
     */
    @NonNull
    @Deprecated
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component)  ;
    }

}
