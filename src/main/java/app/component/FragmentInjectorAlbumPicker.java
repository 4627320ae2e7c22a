/*
 * Declares the Dagger Android injector for MathCaptchaDialog and the factory that creates it per
 * instance.
 */
package app.component;

import app.dialogs.MathCaptchaDialog;
import dagger.android.AndroidInjector;

public interface FragmentInjectorAlbumPicker extends AndroidInjector<MathCaptchaDialog> {
    public interface FragmentInjectorAlbumPickerBuilder extends AndroidInjector.Factory<MathCaptchaDialog> {

    }
}
