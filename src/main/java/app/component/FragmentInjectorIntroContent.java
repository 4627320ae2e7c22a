/*
 * Declares the Dagger Android injector for IntroContentFragment and the factory interface that
 * creates it per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.IntroContentFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorIntroContent extends AndroidInjector<IntroContentFragment> {
    public interface FragmentInjectorIntroContentBuilder extends AndroidInjector.Factory<IntroContentFragment> {

    }
}
