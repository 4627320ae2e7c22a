/*
 * Declares the Dagger Android injector for MyStuffActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.MyStuffActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorMyStuff extends AndroidInjector<MyStuffActivity> {

    public interface ActivityInjectorMyStuffBuilder extends AndroidInjector.Factory<MyStuffActivity> {

    }

}
