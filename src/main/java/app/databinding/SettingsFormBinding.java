/*
 * Abstract binding for a settings form with twenty-one public view fields: the root
 * ConstraintLayout, three text inputs, a close button, two frame containers, four linear sections,
 * a scroll view, a switch and eight labels. The protected constructor lists them in an order
 * unlike the field declarations, so a subclass must follow the parameter list. Many parameters
 * share a type (eight TextViews, four LinearLayouts, three EditTexts, two FrameLayouts), and a
 * misplaced argument still compiles. inflate forwards to inflateWithComponent with
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends BaseBinding {

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LinearLayout sectionTwo;
    @NonNull
    public final LinearLayout sectionOne;
    @NonNull
    public final ScrollView scrollView;
    /**
     * The form's root; SettingsFormImplBinding takes it from slot 0 of the mapped array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout sectionFour;
    @NonNull
    public final TextView labelFour;
    /**
     * One of three EditText fields; nameInput and phoneInput share its type, so only constructor
     * position tells them apart.
     */
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout sectionThree;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final TextView labelOne;

    /**
     * Label parameters do not run in numeric order (Four, Three, Five, Two, Seven, Six, Eight,
     * One), and adContainer comes well before bannerContainer, so match each argument by name.
     */
    protected SettingsFormBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, EditText emailInput, EditText nameInput, EditText phoneInput, ImageButton closeButton, FrameLayout adContainer, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, FrameLayout bannerContainer, LinearLayout sectionFour, ScrollView scrollView, SwitchCompat toggleSwitch, TextView labelFour, TextView labelThree, TextView labelFive, TextView labelTwo, TextView labelSeven, TextView labelSix, TextView labelEight, TextView labelOne) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.closeButton = closeButton;
        this.adContainer = adContainer;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.bannerContainer = bannerContainer;
        this.sectionFour = sectionFour;
        this.scrollView = scrollView;
        this.toggleSwitch = toggleSwitch;
        this.labelFour = labelFour;
        this.labelThree = labelThree;
        this.labelFive = labelFive;
        this.labelTwo = labelTwo;
        this.labelSeven = labelSeven;
        this.labelSix = labelSix;
        this.labelEight = labelEight;
        this.labelOne = labelOne;
    }

    /**
     * Supplies DataBindingUtil's default component; inflateWithComponent takes an explicit one.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsFormBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The fixed integer is the layout argument of inflateInternal. The cast means the binding
        // built for that layout must extend this class.
        return (SettingsFormBinding) ViewDataBinding.inflateInternal(inflater, 2131492905, root, attachToRoot,
                component);
    }
}
