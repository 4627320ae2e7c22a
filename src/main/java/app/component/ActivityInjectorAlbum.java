/*
 * Declares the Dagger Android injector for AlbumActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.AlbumActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorAlbum extends AndroidInjector<AlbumActivity> {

    public interface ActivityInjectorAlbumBuilder extends AndroidInjector.Factory<AlbumActivity> {

    }

}
