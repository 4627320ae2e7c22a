/*
 * Base binding for a five-row image grid. It holds fifteen ImageView fields and five
 * ConstraintLayout row fields, all public final and set once by the protected constructor.
 * Subclasses locate the views and pass them in. The class declares no inflate method and imports
 * no layout resource, and because it is abstract, instances come only from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ImageGridBinding extends BaseBinding {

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

    @NonNull
    public final ImageView sixthImage;

    @NonNull
    public final ImageView seventhImage;

    @NonNull
    public final ImageView eighthImage;

    @NonNull
    public final ImageView ninthImage;

    @NonNull
    public final ImageView tenthImage;

    @NonNull
    public final ImageView eleventhImage;

    @NonNull
    public final ImageView twelfthImage;

    @NonNull
    public final ImageView thirteenthImage;

    @NonNull
    public final ImageView fourteenthImage;

    @NonNull
    public final ImageView fifteenthImage;

    @NonNull
    public final ConstraintLayout firstRow;

    @NonNull
    public final ConstraintLayout secondRow;

    @NonNull
    public final ConstraintLayout thirdRow;

    @NonNull
    public final ConstraintLayout fourthRow;

    @NonNull
    public final ConstraintLayout fifthRow;

    /**
     * Images arrive in numbered order, first to fifteenth, followed by the five rows. All the
     * image parameters share one type, so an argument out of place still compiles and binds the
     * wrong view. ImageGridItemBinding passes 0 for localFieldCount.
     */
    protected ImageGridBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , ImageView fifthImage
        , ImageView sixthImage
        , ImageView seventhImage
        , ImageView eighthImage
        , ImageView ninthImage
        , ImageView tenthImage
        , ImageView eleventhImage
        , ImageView twelfthImage
        , ImageView thirteenthImage
        , ImageView fourteenthImage
        , ImageView fifteenthImage
        , ConstraintLayout firstRow
        , ConstraintLayout secondRow
        , ConstraintLayout thirdRow
        , ConstraintLayout fourthRow
        , ConstraintLayout fifthRow
    ) {
        // The superclass call must come first, and each field is assigned exactly once afterwards
        // because every field is final.
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.eighthImage = eighthImage;
        this.ninthImage = ninthImage;
        this.tenthImage = tenthImage;
        this.eleventhImage = eleventhImage;
        this.twelfthImage = twelfthImage;
        this.thirteenthImage = thirteenthImage;
        this.fourteenthImage = fourteenthImage;
        this.fifteenthImage = fifteenthImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
    }

}
