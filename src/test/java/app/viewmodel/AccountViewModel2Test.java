/*
 * Tests account creation in AccountViewModel2. A form whose email the backend already holds is
 * refused with an error, and a new email moves on to navigation and can then be published. Each
 * submit opens a confirmation dialog in a real activity, which the helper answers yes through the
 * dialog's choice subject. The view model is built with both repositories on one Room database,
 * then given its TranslationManager and RemoteConfig through fields before any submit.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import app.common.RemoteConfig;
import app.common.Singleton;
import app.dialogs.MessageDialogFragment;
import app.repository.LanguageRepository;
import app.repository.LanguageRepositoryFactory;
import app.repository.LanguageRepositoryInjector;
import app.repository.PhotoRepository;
import app.repository.PhotoRepositoryFactory;
import app.repository.PhotoRepositoryInjector;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
import app.request.CreateUserRequests;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.domain.model.ValidableString.ValidationType;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import network.BackendStandIn;
import network.KidApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AccountViewModel2Test {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;

    @Before
    public void setUp() {
        // Work on the io and main-thread schedulers runs inline, so results are on the subjects as
        // soon as the dialog answer is pushed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        database.close();
    }

    /**
     * Builds an account creation form whose confirm fields repeat the email and password, so
     * between submits only the email's fate on the backend varies.
     */
    private static FormData account(String email, String password) {
        return new FormData.FormDataBuilder(FormData.FormType.ACC_CREATION)
                .setFirstName(new ValidableString("Jo", ValidationType.FNAME_NOT_EMPTY))
                .setLastName(new ValidableString("Kim", ValidationType.LNAME_NOT_EMPTY))
                .setEmail(new ValidableString(email, ValidationType.IS_EMAIL))
                .setEmailConfirm(new ValidableString(email, ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(password, ValidationType.PASS_AT_LEAST_FIVE))
                .setPasswordConfirm(new ValidableString(password, ValidationType.PASS_AT_LEAST_FIVE)).build();
    }

    /** Submits the form and answers yes in the confirmation dialog. */
    private static void submitAndConfirm(AccountViewModel2 viewModel, FormData form, AppCompatActivity activity) {
        viewModel.submitAccount(form, activity);
        // Lets the dialog's fragment transaction run so the fragment can be found by its tag.
        ShadowLooper.idleMainLooper();
        ((MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.TAG))
                .choiceSubject.onNext(MessageDialogFragment.Choice.YES_CLICK);
    }

    @Test
    public void newAddressGoesOnAndATakenOneIsRefused() {
        Kid kid = new Kid(null, null, "Lu", "girl", 2016, 1, null, true);
        backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null, "taken@example.org",
                "secret1", true, "en", Collections.singletonList(kid), "Lu", "Ng", false))).blockingFirst();
        Context context = RuntimeEnvironment.getApplication();
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        UserPrefs userPrefs = new UserPrefs(prefs);
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").allowMainThreadQueries().build();
        LanguageRepository languages = LanguageRepositoryFactory.newInstance(prefs, backend.retrofit);
        LanguageRepositoryInjector.injectDatabase(languages, database);
        PhotoRepository kids = PhotoRepositoryFactory.newInstance(backend.retrofit, userPrefs, context);
        PhotoRepositoryInjector.injectDatabase(kids, database);
        AccountViewModel2 viewModel = new AccountViewModel2(backend.retrofit, languages, userPrefs, kids);
        viewModel.dataStore = new TranslationManager(context, languages);
        viewModel.validator = new RemoteConfig(context);
        // setup takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // All three observers subscribe before any submit, so their counts reflect everything
        // emitted during the test.
        TestObserver<Singleton> goesOn = viewModel.navigation.test();
        TestObserver<String> errors = viewModel.errorMessage.test();
        TestObserver<FormData> published = viewModel.accountUpdated.test();

        submitAndConfirm(viewModel, account("taken@example.org", "secret1"), activity);
        assertEquals("acc_user_already_exist_error", errors.values().get(0));
        goesOn.assertNoValues();

        FormData form = account("new@example.org", "secret1");
        submitAndConfirm(viewModel, form, activity);
        goesOn.assertValueCount(1);
        // publishAccount takes no argument, so the form it sends is the one kept from the last
        // successful submit.
        viewModel.publishAccount();
        // The exact form object that was submitted is published, not a copy built from it.
        assertSame(form, published.values().get(0));
        // The one error is still the earlier one; the second account produced none.
        errors.assertValueCount(1);
    }
}
