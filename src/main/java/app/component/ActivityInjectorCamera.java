/*
 * Declares the Dagger Android injector for CameraActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.CameraActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorCamera extends AndroidInjector<CameraActivity> {

    public interface ActivityInjectorCameraBuilder extends AndroidInjector.Factory<CameraActivity> {

    }

}
