/*
 * Base binding for R.layout.view_interest, holding five ImageView fields that are public, final
 * and set once by the protected constructor from views a subclass has found. The two static
 * inflate methods are the entry point: the three-argument form supplies the default binding
 * component and delegates to the four-argument form, which inflates the layout and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;

@SuppressWarnings("unchecked")
public abstract class ImageStripBinding extends BaseBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    /**
     * All five parameters are ImageView, so only their order ties each view to its field;
     * ImageStripItemBinding passes slot 2 as firstImage and slot 1 as secondImage.
     */
    protected ImageStripBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , ImageView fifthImage
    ) {
        // The superclass call must run before the final fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    /**
     * Inflates view_interest using the default binding component.
     */
    @NonNull
    public static ImageStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The binding built for view_interest must extend this class, or the cast throws
     * ClassCastException.
     */
    @NonNull
    @Deprecated
    public static ImageStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImageStripBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_interest, root, attachToRoot, component)  ;
    }

}
