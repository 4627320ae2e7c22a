/*
 * Abstract binding holding a guideline, three icons and two text views of a progress guide.
 * ProgressGuideLayoutBinding fills them through the protected constructor, whose parameters follow
 * field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressGuideBinding extends BaseBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * No inflate helpers are declared here, so instances come from a subclass constructor such as
     * ProgressGuideLayoutBinding.
     */
    protected ProgressGuideBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, ImageView topIcon, ImageView middleIcon, ImageView bottomIcon, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.topIcon = topIcon;
        this.middleIcon = middleIcon;
        this.bottomIcon = bottomIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
