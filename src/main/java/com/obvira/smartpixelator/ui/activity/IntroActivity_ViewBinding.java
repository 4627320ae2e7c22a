/*
 * Binds IntroActivity's profile view, camera button, parallax background, two text labels and two
 * slider views from a view hierarchy. It routes taps on four views to target's handlers: profile,
 * camera, tutorials image and my-stuff image. The constructor keeps every clickable view in a
 * private field. unbind, valid once, nulls target's fields and then detaches those listeners.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ParallaxView;
import com.obvira.smartpixelator.ui.customview.ProfileView;
import com.obvira.smartpixelator.ui.customview.SettingsSliderView;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public class IntroActivity_ViewBinding implements Unbinder {

    private IntroActivity target;

    private View currentProfileView;

    private View cameraView;

    /**
     * The tutorials and my-stuff image views have no fields on target, so these two references are
     * the only way unbind reaches their listeners.
     */
    private View tutorialsWebView;

    private View myStuffView;

    public IntroActivity_ViewBinding(final IntroActivity target, View source) {
        this.target = target;

        View view;
        // The profile area is a ProfileView, found once and reused as both target.currentProfile
        // and the click source for onProfileClicked.
        view = Utils.findRequiredView(source, R.id.v_current_profile, "field 'currentProfile' and method 'onProfileClicked'");
        target.currentProfile = Utils.b(view, R.id.v_current_profile, "field 'currentProfile'", ProfileView.class);
        currentProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_camera, "field 'cameraButton' and method 'onCameraClick'");
        target.cameraButton = Utils.b(view, R.id.ib_camera, "field 'cameraButton'", ImageButton.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onCameraClick is the only handler in this binding that receives the clicked
                // view, passed straight from the listener.
                target.onCameraClick(v);
            }
        });
        // The parallax view, the two labels and the two sliders are fields only; no taps are
        // routed from them here.
        target.parallaxView = Utils.d(source, R.id.v_parallax, "field 'parallaxView'", ParallaxView.class);
        target.settingsDragInfo = Utils.d(source, R.id.tv_settings_drag_info, "field 'settingsDragInfo'", TextView.class);
        target.myStuffText = Utils.d(source, R.id.tv_my_stuff, "field 'myStuffText'", TextView.class);
        target.settingsSliderView = Utils.d(source, R.id.v_settings, "field 'settingsSliderView'", SettingsSliderView.class);
        target.volumeSliderView = Utils.d(source, R.id.v_volume_slider, "field 'volumeSliderView'", VolumeSliderView.class);
        // Handler-only binding for the tutorials image, calling target.onTutotrialsWebClick under
        // its name as spelled.
        view = Utils.findRequiredView(source, R.id.iv_tutorials_web, "method 'onTutotrialsWebClick'");
        tutorialsWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTutotrialsWebClick();
            }
        });
        // iv_my_stuff is the tappable image, a different id from the tv_my_stuff label bound to
        // myStuffText above.
        view = Utils.findRequiredView(source, R.id.iv_my_stuff, "method 'onMyStuffClicked'");
        myStuffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyStuffClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IntroActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field assigned in the constructor, leaving the activity without view
        // references.
        target.currentProfile = null;
        target.cameraButton = null;
        target.parallaxView = null;
        target.settingsDragInfo = null;
        target.myStuffText = null;
        target.settingsSliderView = null;
        target.volumeSliderView = null;

        // Clearing the listeners releases the anonymous handlers, which capture target.
        this.currentProfileView.setOnClickListener(null);
        this.currentProfileView = null;
        this.cameraView.setOnClickListener(null);
        this.cameraView = null;
        this.tutorialsWebView.setOnClickListener(null);
        this.tutorialsWebView = null;
        this.myStuffView.setOnClickListener(null);
        this.myStuffView = null;
    }
}
