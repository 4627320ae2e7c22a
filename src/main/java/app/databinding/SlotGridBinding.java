/*
 * Abstract binding that exposes fifteen ImageView icons and five ConstraintLayouts as public
 * fields. SlotGridImplBinding passes them through the protected constructor in field order, icons
 * 1 to 15 and then layouts 1 to 5. All icons share one type and all layouts another, so only
 * argument position decides which view fills which field. No inflate helpers are declared;
 * instances come from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SlotGridBinding extends BaseBinding {

    @NonNull
    public final ImageView slotIcon1;
    @NonNull
    public final ImageView slotIcon2;
    @NonNull
    public final ImageView slotIcon3;
    @NonNull
    public final ImageView slotIcon4;
    @NonNull
    public final ImageView slotIcon5;
    @NonNull
    public final ImageView slotIcon6;
    @NonNull
    public final ImageView slotIcon7;
    @NonNull
    public final ImageView slotIcon8;
    @NonNull
    public final ImageView slotIcon9;
    @NonNull
    public final ImageView slotIcon10;
    @NonNull
    public final ImageView slotIcon11;
    @NonNull
    public final ImageView slotIcon12;
    @NonNull
    public final ImageView slotIcon13;
    @NonNull
    public final ImageView slotIcon14;
    @NonNull
    public final ImageView slotIcon15;
    /**
     * The layouts come last in the constructor, after all fifteen icons.
     */
    @NonNull
    public final ConstraintLayout slotLayout1;
    @NonNull
    public final ConstraintLayout slotLayout2;
    @NonNull
    public final ConstraintLayout slotLayout3;
    @NonNull
    public final ConstraintLayout slotLayout4;
    @NonNull
    public final ConstraintLayout slotLayout5;

    /**
     * Parameters follow field declaration order exactly: twenty views after the three pass-through
     * arguments.
     */
    protected SlotGridBinding(Object bindingComponent, View root, int localFieldCount, ImageView slotIcon1, ImageView slotIcon2, ImageView slotIcon3, ImageView slotIcon4, ImageView slotIcon5, ImageView slotIcon6, ImageView slotIcon7, ImageView slotIcon8, ImageView slotIcon9, ImageView slotIcon10, ImageView slotIcon11, ImageView slotIcon12, ImageView slotIcon13, ImageView slotIcon14, ImageView slotIcon15, ConstraintLayout slotLayout1, ConstraintLayout slotLayout2, ConstraintLayout slotLayout3, ConstraintLayout slotLayout4, ConstraintLayout slotLayout5) {
        super(bindingComponent, root, localFieldCount);
        this.slotIcon1 = slotIcon1;
        this.slotIcon2 = slotIcon2;
        this.slotIcon3 = slotIcon3;
        this.slotIcon4 = slotIcon4;
        this.slotIcon5 = slotIcon5;
        this.slotIcon6 = slotIcon6;
        this.slotIcon7 = slotIcon7;
        this.slotIcon8 = slotIcon8;
        this.slotIcon9 = slotIcon9;
        this.slotIcon10 = slotIcon10;
        this.slotIcon11 = slotIcon11;
        this.slotIcon12 = slotIcon12;
        this.slotIcon13 = slotIcon13;
        this.slotIcon14 = slotIcon14;
        this.slotIcon15 = slotIcon15;
        this.slotLayout1 = slotLayout1;
        this.slotLayout2 = slotLayout2;
        this.slotLayout3 = slotLayout3;
        this.slotLayout4 = slotLayout4;
        this.slotLayout5 = slotLayout5;
    }
}
