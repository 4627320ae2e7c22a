/*
 * Declares the Dagger Android injector for MessageDialogFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.MessageDialogFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorTimeline extends AndroidInjector<MessageDialogFragment> {

    public interface FragmentInjectorTimelineBuilder extends AndroidInjector.Factory<MessageDialogFragment> {

    }

}
