/*
 * Base binding for R.layout.dialog_activity_start. It exposes nine views as public final fields:
 * back, action and share buttons, two icons, a RecyclerView with an empty-state TextView, and two
 * KonfettiView instances. The protected constructor stores the views a subclass found. The inflate
 * methods build an instance from the layout resource, and the shorter one supplies the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

import nl.dionsegijn.konfetti.KonfettiView;

@SuppressWarnings("unchecked")
public abstract class ConfettiListBinding extends BaseBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ShadowButton shareButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final KonfettiView confettiLeft;

    @NonNull
    public final KonfettiView confettiRight;

    /**
     * Takes the views in a fixed order. The two ImageView and the two KonfettiView parameters
     * share types, so swapping either pair compiles but binds those fields to the wrong views.
     */
    protected ConfettiListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton
        , Button actionButton
        , ShadowButton shareButton
        , ImageView leftIcon
        , ImageView rightIcon
        , RecyclerView itemList
        , TextView emptyText
        , KonfettiView confettiLeft
        , KonfettiView confettiRight
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.confettiLeft = confettiLeft;
        this.confettiRight = confettiRight;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component, so callers that never set one
     * pass null through.
     */
    @NonNull
    public static ConfettiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal returns whatever binding the data binding mapper builds for this layout, and
     * the cast throws ClassCastException unless that binding extends this class. When attachToRoot
     * is false, root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static ConfettiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ConfettiListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_activity_start, root, attachToRoot, component)  ;
    }

}
