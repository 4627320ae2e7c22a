/*
 * Declares the Dagger Android injector for AssembleActivity and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.AssembleActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorAssemble extends AndroidInjector<AssembleActivity> {

    public interface ActivityInjectorAssembleBuilder extends AndroidInjector.Factory<AssembleActivity> {

    }

}
