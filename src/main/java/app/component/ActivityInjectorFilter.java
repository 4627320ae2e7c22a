/*
 * Declares the Dagger Android injector for FilterActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.FilterActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorFilter extends AndroidInjector<FilterActivity> {

    public interface ActivityInjectorFilterBuilder extends AndroidInjector.Factory<FilterActivity> {

    }

}
