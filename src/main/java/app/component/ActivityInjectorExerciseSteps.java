/*
 * Declares the Dagger Android injector for ExerciseStepsActivity and the factory that creates it
 * per instance.
 */
package app.component;

import com.obvira.smartpixelator.ui.activity.ExerciseStepsActivity;

import dagger.android.AndroidInjector;

public interface ActivityInjectorExerciseSteps extends AndroidInjector<ExerciseStepsActivity> {

    public interface ActivityInjectorExerciseStepsBuilder extends AndroidInjector.Factory<ExerciseStepsActivity> {

    }

}
