/*
 * Declares the Dagger Android injector for FeedbackFragment and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.FeedbackFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorCardList extends AndroidInjector<FeedbackFragment> {

    public interface FragmentInjectorCardListBuilder extends AndroidInjector.Factory<FeedbackFragment> {

    }

}
