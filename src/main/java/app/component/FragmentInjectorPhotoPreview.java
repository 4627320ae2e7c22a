/*
 * Declares the Dagger Android injector for AnalyticsDialogFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.AnalyticsDialogFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorPhotoPreview extends AndroidInjector<AnalyticsDialogFragment> {
    public interface FragmentInjectorPhotoPreviewBuilder extends AndroidInjector.Factory<AnalyticsDialogFragment> {

    }
}
