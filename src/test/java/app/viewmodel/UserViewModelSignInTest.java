/*
 * Checks sign-in through the user view model against a local backend rule. An account with one kid
 * is created over the API, then a wrong password is refused and the right one stores the user and
 * its kid. Io and main schedulers run on trampoline, so every step finishes inside its call, and
 * the kid repository reads a Room database opened on the test thread.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.room.Room;

import app.analytics.FirebaseAnalyticsTracker;
import app.repository.AppPreferences;
import app.repository.PhotoRepository;
import app.repository.PhotoRepositoryFactory;
import app.repository.PhotoRepositoryInjector;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.KidsUserData;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class UserViewModelSignInTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;

    @Before
    public void setUp() {
        // Trampoline makes network and database work run synchronously on the test thread, so
        // assertions can follow each call directly.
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
     * Builds sign-in form data whose email and password carry their validation types, as the
     * sign-in form would.
     */
    private static FormData signIn(String email, String password) {
        return new FormData.FormDataBuilder(FormData.FormType.SIGN_IN)
                .setEmail(new ValidableString(email, ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(password, ValidationType.PASS_AT_LEAST_FIVE)).build();
    }

    @Test
    public void signInStoresTheUserWithItsKidAndAWrongPasswordIsRefused() {
        // the account and its kid as KidProfileViewModel.registerUser sends them
        Kid kid = new Kid(null, null, "Ana", "girl", 2016, 3, null, true);
        // The response carries the server's ids for the user and the kid, which the local records
        // are compared with later.
        KidsUserData created = backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null,
                "ana@example.org", "secret1", true, "en", Collections.singletonList(kid), "Mia", "Lee", false)))
                .blockingFirst().getCreateUserResponseData();
        Context context = RuntimeEnvironment.getApplication();
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        UserPrefs userPrefs = new UserPrefs(prefs);
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").allowMainThreadQueries().build();
        PhotoRepository kids = PhotoRepositoryFactory.newInstance(backend.retrofit, userPrefs, context);
        PhotoRepositoryInjector.injectDatabase(kids, database);
        UserViewModel viewModel = new UserViewModel(context, backend.retrofit, userPrefs, kids);
        // The tracker is assigned by hand before any sign-in call.
        viewModel.userManager = new FirebaseAnalyticsTracker(new AppPreferences(context, prefs), userPrefs);
        // Subscribing before the first sign-in puts the refusal's error key at index 0.
        TestObserver<String> errors = viewModel.errorMessage.test();

        viewModel.onAccountSelected(signIn("ana@example.org", "wrong1"));
        assertEquals("err_sign_in_fail", errors.values().get(0));
        assertEquals(UserViewModel.ActivationStatus.ERROR, viewModel.activationState.getValue());
        // A refused sign-in leaves no session behind.
        assertFalse(viewModel.hasSession());

        viewModel.onAccountSelected(signIn("ana@example.org", "secret1"));
        // The account was never activated, so a correct password still yields NOT_ACTIVE rather
        // than an error.
        assertEquals(UserViewModel.ActivationStatus.NOT_ACTIVE, viewModel.activationState.getValue());
        assertEquals(created.getUserId(), viewModel.getUser().getUserId());
        // The stored kid has the server's kid id, not the null id it was created with, so sign-in
        // saved the server's copy.
        Kid stored = kids.getCurrentKid().blockingFirst();
        assertEquals(created.getKids().get(0).kidId, stored.kidId);
        assertEquals("Ana", stored.name);
    }
}
