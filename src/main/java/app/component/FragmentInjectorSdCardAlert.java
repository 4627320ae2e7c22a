/*
 * Declares the Dagger Android injector for TutorialDialog and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.TutorialDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorSdCardAlert extends AndroidInjector<TutorialDialog> {
    public interface FragmentInjectorSdCardAlertBuilder extends AndroidInjector.Factory<TutorialDialog> {

    }
}
