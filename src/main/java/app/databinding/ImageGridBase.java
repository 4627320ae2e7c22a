/*
 * Abstract holder for fifteen ImageViews and five ConstraintLayouts, all public final fields
 * assigned once from the constructor arguments. It has no inflate method, so a subclass must
 * locate the views and pass them in; the base only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBase extends BaseBinding {

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final ImageView imageView5;

    public final ImageView imageView6;

    public final ImageView imageView7;

    public final ImageView imageView8;

    public final ImageView imageView9;

    public final ImageView imageView10;

    public final ImageView imageView11;

    public final ImageView imageView12;

    public final ImageView imageView13;

    public final ImageView imageView14;

    public final ImageView imageView15;

    public final ConstraintLayout rowLayout1;

    public final ConstraintLayout rowLayout2;

    public final ConstraintLayout rowLayout3;

    public final ConstraintLayout rowLayout4;

    public final ConstraintLayout rowLayout5;

    /**
     * Arguments are stored exactly as given, so the subclass's argument order alone decides which
     * view each field refers to. The numbers in imageView1 to imageView15 are not checked against
     * where the views sit on screen.
     */
    protected ImageGridBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4,
            ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8,
            ImageView imageView9, ImageView imageView10, ImageView imageView11,
            ImageView imageView12, ImageView imageView13, ImageView imageView14,
            ImageView imageView15, ConstraintLayout rowLayout1, ConstraintLayout rowLayout2,
            ConstraintLayout rowLayout3, ConstraintLayout rowLayout4,
            ConstraintLayout rowLayout5) {
        // _localFieldCount is handed to BaseBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        // The five row layouts come after all fifteen image views in the argument list, so a
        // subclass must pass every image before the first layout.
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
    }

}
