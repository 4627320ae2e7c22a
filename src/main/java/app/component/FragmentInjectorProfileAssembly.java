/*
 * Declares the Dagger Android injector for ExerciseDialog and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.ExerciseDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorProfileAssembly extends AndroidInjector<ExerciseDialog> {

    public interface FragmentInjectorProfileAssemblyBuilder extends AndroidInjector.Factory<ExerciseDialog> {

    }

}
