/*
 * Declares the Dagger Android injector for AssembleFragment and the factory that creates it per
 * instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.AssembleFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorAssemble extends AndroidInjector<AssembleFragment> {
    public interface FragmentInjectorAssembleBuilder extends AndroidInjector.Factory<AssembleFragment> {

    }
}
