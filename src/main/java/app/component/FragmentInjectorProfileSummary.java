/*
 * Declares the Dagger Android injector for ProfileSummaryFragment and the factory interface that
 * creates it per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.fragment.ProfileSummaryFragment;

import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileSummary extends AndroidInjector<ProfileSummaryFragment> {

    public interface FragmentInjectorProfileSummaryBuilder extends AndroidInjector.Factory<ProfileSummaryFragment> {

    }

}
