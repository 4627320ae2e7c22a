/*
 * Declares the Dagger Android injector for ModelDownloadFragment and the factory that creates it
 * per instance.
 */
package app.component;

import app.dialogs.ModelDownloadFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorEditor extends AndroidInjector<ModelDownloadFragment> {
    public interface FragmentInjectorEditorBuilder extends AndroidInjector.Factory<ModelDownloadFragment> {

    }
}
