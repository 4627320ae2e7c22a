/*
 * Base binding for the avatar grid layout. It holds seven AvatarView slots, a
 * ShadowProgressButton, eight Guideline fields and a caption TextView, all public final and set
 * once by the protected constructor. Subclasses look the views up and pass them in. The static
 * inflate methods create an instance from R.layout.fragment_prfl_avatar, and the three-argument
 * form supplies the default binding component. The class declares no bound variables, dirty flags
 * or binding logic of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.AvatarView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

@SuppressWarnings("unchecked")
public abstract class AvatarGridBinding extends BaseBinding {

    @NonNull
    public final AvatarView firstAvatar;

    @NonNull
    public final AvatarView secondAvatar;

    @NonNull
    public final AvatarView thirdAvatar;

    @NonNull
    public final AvatarView fourthAvatar;

    @NonNull
    public final AvatarView fifthAvatar;

    @NonNull
    public final AvatarView sixthAvatar;

    @NonNull
    public final AvatarView seventhAvatar;

    @NonNull
    public final ShadowProgressButton actionButton;

    @NonNull
    public final Guideline guidelineOne;

    @NonNull
    public final Guideline guidelineTwo;

    @NonNull
    public final Guideline guidelineThree;

    @NonNull
    public final Guideline guidelineFour;

    @NonNull
    public final Guideline guidelineFive;

    @NonNull
    public final Guideline guidelineSix;

    @NonNull
    public final Guideline guidelineSeven;

    @NonNull
    public final Guideline guidelineEight;

    @NonNull
    public final TextView captionText;

    /**
     * Subclasses must pass the views in this fixed parameter order. Several arguments share a
     * type, so swapping two AvatarView or two Guideline arguments still compiles but leaves the
     * fields pointing at the wrong views. AvatarGridDetailBinding passes 0 for localFieldCount.
     */
    protected AvatarGridBinding(Object bindingComponent, View root, int localFieldCount
        , AvatarView firstAvatar
        , AvatarView secondAvatar
        , AvatarView thirdAvatar
        , AvatarView fourthAvatar
        , AvatarView fifthAvatar
        , AvatarView sixthAvatar
        , AvatarView seventhAvatar
        , ShadowProgressButton actionButton
        , Guideline guidelineOne
        , Guideline guidelineTwo
        , Guideline guidelineThree
        , Guideline guidelineFour
        , Guideline guidelineFive
        , Guideline guidelineSix
        , Guideline guidelineSeven
        , Guideline guidelineEight
        , TextView captionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.fourthAvatar = fourthAvatar;
        this.fifthAvatar = fifthAvatar;
        this.sixthAvatar = sixthAvatar;
        this.seventhAvatar = seventhAvatar;
        this.actionButton = actionButton;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.guidelineFive = guidelineFive;
        this.guidelineSix = guidelineSix;
        this.guidelineSeven = guidelineSeven;
        this.guidelineEight = guidelineEight;
        this.captionText = captionText;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent(), which is
     * null unless a default component has been set.
     */
    @NonNull
    public static AvatarGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal returns the binding that the data binding mapper builds for this layout
     * resource, and the cast holds only if that binding is this class or a subclass; otherwise it
     * throws ClassCastException. When attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static AvatarGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AvatarGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_prfl_avatar, root, attachToRoot, component)  ;
    }

}
