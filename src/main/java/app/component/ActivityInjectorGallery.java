/*
 * Declares the Dagger Android injector for GalleryActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.GalleryActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorGallery extends AndroidInjector<GalleryActivity> {

    public interface ActivityInjectorGalleryBuilder extends AndroidInjector.Factory<GalleryActivity> {

    }

}
