/*
 * Declares the profile settings layout's eleven views as public final fields and supplies static
 * inflate methods. The three-argument inflate passes DataBindingUtil's default component to the
 * four-argument one. That one inflates the layout via ViewDataBinding.inflateInternal and casts
 * the returned binding to this type. A subclass constructor then fills the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ParallaxView;
import com.obvira.smartpixelator.ui.customview.ProfileView;
import com.obvira.smartpixelator.ui.customview.SettingsSliderView;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public abstract class ProfileSettingsBinding extends BaseBinding {
    public final ImageButton backButton;
    public final FrameLayout container;
    public final ImageView avatarImage;
    public final ImageButton editButton;
    public final TextView subtitleText;
    public final ProfileView profileView;
    public final ParallaxView parallaxView;
    public final ImageButton menuButton;
    public final SettingsSliderView settingsSlider;
    public final TextView titleText;
    public final VolumeSliderView volumeSlider;

    public static ProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProfileSettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131492900, root, attachToRoot, bindingComponent);
    }

    /**
     * Parameter order differs from field declaration order. The FrameLayout comes first, then back
     * button, avatar image, edit button and menu button. Title and subtitle follow, then the
     * profile, parallax and settings views, with the volume slider last. Several parameters share
     * a type, so a swapped argument still compiles but binds the wrong view.
     */
    protected ProfileSettingsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container2, ImageButton backButton2, ImageView avatarImage2, ImageButton editButton2, ImageButton menuButton2, TextView titleText2, TextView subtitleText2, ProfileView profileView2, ParallaxView parallaxView2, SettingsSliderView settingsSlider2, VolumeSliderView volumeSlider2) {
        super(bindingComponent, root, localFieldCount);
        this.container = container2;
        this.backButton = backButton2;
        this.avatarImage = avatarImage2;
        this.editButton = editButton2;
        this.menuButton = menuButton2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.profileView = profileView2;
        this.parallaxView = parallaxView2;
        this.settingsSlider = settingsSlider2;
        this.volumeSlider = volumeSlider2;
    }
}
