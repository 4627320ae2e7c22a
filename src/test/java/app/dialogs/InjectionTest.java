/*
 * Exercises the app's injection setup under Robolectric. The application must supply an android
 * injector. A shown MessageDialogFragment must get its translator, strings and view-model factory
 * filled in, and that factory must build every listed view model as its exact class. A second
 * dialog must then receive the very same factory instance.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.SmartPixelatorApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.AccountViewModel;
import app.viewmodel.AccountViewModel2;
import app.viewmodel.BleViewModel;
import app.viewmodel.EmailVerificationViewModel;
import app.viewmodel.UserViewModel;
import app.viewmodel.CameraStorageViewModel;
import app.viewmodel.DelayViewModel;
import app.viewmodel.ExerciseCameraViewModel;
import app.viewmodel.ExerciseViewModel;
import app.viewmodel.FilterViewModel;
import app.viewmodel.ImagePreviewViewModel;
import app.viewmodel.KidViewModel;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.NavigationViewModel;
import app.viewmodel.SdCardViewModel;
import app.viewmodel.SelectionViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.SumChallengeViewModel;

@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @Test
    public void appInjectsAFragmentWhoseFactoryMakesEveryViewModel() {
        SmartPixelatorApp app = (SmartPixelatorApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.androidInjector());

        // setup drives the activity to resumed, so fragments can be shown into it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageDialogFragment dialog = MessageDialogFragment.newTranslatedInstance("Hello", "ok");
        dialog.show(activity.getSupportFragmentManager(), MessageDialogFragment.TAG);
        // show only commits a fragment transaction. Idling the main looper runs it, which attaches
        // the fragment and triggers injection before its fields are read.
        ShadowLooper.idleMainLooper();

        assertNotNull(dialog.translator);
        assertSame("one translation source for the whole app", dialog.translator, dialog.strings);
        ViewModelProvider provider = new ViewModelProvider(activity, dialog.viewModelFactory);
        // Only the classes listed here are checked. Each must come back as exactly that class, not
        // a subclass.
        Class<?>[] models = {AccountSettingsViewModel.class, AccountViewModel.class, AccountViewModel2.class,
                EmailVerificationViewModel.class, UserViewModel.class, BleViewModel.class, CameraStorageViewModel.class, DelayViewModel.class,
                ExerciseCameraViewModel.class, ExerciseViewModel.class, FilterViewModel.class,
                ImagePreviewViewModel.class, KidViewModel.class, LanguageViewModel.class, NavigationViewModel.class,
                SdCardViewModel.class, SelectionViewModel.class, SoundEffectsViewModel.class,
                SumChallengeViewModel.class};
        for (Class<?> model : models) {
            // asSubclass throws ClassCastException at once if a listed class is not a ViewModel.
            ViewModel created = provider.get(model.asSubclass(ViewModel.class));
            assertEquals(model, created.getClass());
        }
        CancelableDialogFragment cancelable = new CancelableDialogFragment();
        cancelable.show(activity.getSupportFragmentManager(), CancelableDialogFragment.TAG);
        ShadowLooper.idleMainLooper();
        // assertSame requires one shared factory object across both fragments, not one built per
        // injection.
        assertSame(dialog.viewModelFactory, cancelable.viewModelFactory);
        assertTrue(dialog.isAdded());
    }
}
