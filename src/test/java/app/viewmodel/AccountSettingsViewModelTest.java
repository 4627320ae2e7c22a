/*
 * Drives AccountSettingsViewModel through a password change, a marketing opt-out, a feedback
 * message and account deletion, checking each step against the backend rule through KidApi. A user
 * is created on the backend with password secret1, and its id is saved locally. The view model
 * gets a PhotoRepository on an inline Room database. Failed steps report through messageSubject,
 * so the order of its values lines up with the three rejected submissions.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import app.analytics.FirebaseAnalyticsTracker;
import app.repository.AppPreferences;
import app.repository.PhotoRepository;
import app.repository.PhotoRepositoryFactory;
import app.repository.PhotoRepositoryInjector;
import app.repository.UserPrefs;
import app.request.CreateUserRequests;
import app.request.LoginRequest;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.CameraPayload;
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

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsViewModelTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;

    @Before
    public void setUp() {
        // Both schedulers run work on the calling thread, so every submit has finished, messages
        // included, when it returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The plugin handlers are global, so they are reset for other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        database.close();
    }

    /**
     * The new password goes into both the new and the check field, so the pair always matches and
     * only the old password or the length can fail.
     */
    private static FormData passwordForm(FormData.FormType type, String password, String newPassword) {
        return new FormData.FormDataBuilder(type)
                .setPassword(new ValidableString(password, ValidationType.PASS_NOT_EMPTY))
                .setNewPassword(new ValidableString(newPassword, ValidationType.PASS_NOT_EMPTY))
                .setNewPasswordCheck(new ValidableString(newPassword, ValidationType.PASS_NOT_EMPTY)).build();
    }

    @Test
    public void passwordChangeOptOutFeedbackAndAccountDeletion() {
        KidApi api = backend.retrofit.create(KidApi.class);
        Kid kid = new Kid(null, null, "Cy", "boy", 2014, 2, null, true);
        String userId = api.createUser(CreateUserRequests.create(new User(null, "cy@example.org", "secret1", true, "en",
                Collections.singletonList(kid), "Cy", "Ray", false))).blockingFirst().getCreateUserResponseData().getUserId();
        Context context = RuntimeEnvironment.getApplication();
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        UserPrefs userPrefs = new UserPrefs(prefs);
        userPrefs.saveUserAsync(new User(userId, "cy@example.org", true, "en", "Cy", "Ray", true)).blockingAwait();
        // Main-thread queries are allowed and queries run inline, because the view model's work
        // now runs on the test thread.
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").allowMainThreadQueries()
                .setQueryExecutor(Runnable::run).build();
        PhotoRepository kids = PhotoRepositoryFactory.newInstance(backend.retrofit, userPrefs, context);
        PhotoRepositoryInjector.injectDatabase(kids, database);
        AppPreferences preferences = new AppPreferences(context, prefs);
        AccountSettingsViewModel viewModel = new AccountSettingsViewModel(context, preferences, userPrefs, kids, backend.retrofit);
        // Set directly on the field after construction, before any submit uses it.
        viewModel.session = new FirebaseAnalyticsTracker(preferences, userPrefs);
        // Subscribed before the first submit, so message indexes 0, 1 and 2 belong to the three
        // rejected calls.
        TestObserver<String> messages = viewModel.messageSubject.test();

        viewModel.submitAccountUpdate(passwordForm(FormData.FormType.PASSWORD_CHANGE, "wrong1", "newpass"));
        assertEquals("err_password_incorrect", messages.values().get(0));
        // The old password is right here; abc has three characters and is refused as too short.
        viewModel.submitAccountUpdate(passwordForm(FormData.FormType.PASSWORD_CHANGE, "secret1", "abc"));
        assertEquals("acc_input_pass_short_error", messages.values().get(1));
        viewModel.submitAccountUpdate(passwordForm(FormData.FormType.PASSWORD_CHANGE, "secret1", "newpass"));
        assertEquals(userId, api.login(new LoginRequest("cy@example.org", "newpass")).blockingFirst().getData().getUserId());

        viewModel.setEmailSubscription(false);
        // Checked both locally and on the server, whose login answer carries the opt-in flag.
        assertFalse(viewModel.observeMarketingOptIn().blockingFirst());
        assertFalse(api.login(new LoginRequest("cy@example.org", "newpass")).blockingFirst().getData().getOptIndicator());

        viewModel.submitProfileUpdate(new FormData.FormDataBuilder(FormData.FormType.SEND_FEEDBACK)
                .setSubject(new ValidableString("Colours", ValidationType.SUBJECT_NOT_EMPTY))
                .setMessage(new ValidableString("More pinks", ValidationType.MESSAGE_NOT_EMPTY)).build());
        // The argument is a pattern, as in the reset-code lookups elsewhere, so the parentheses
        // group the subject and message rather than appear in the log entry.
        backend.lastInLog("Feedback from Cy Ray <cy@example.org>: (Colours: More pinks)");

        // secret1 stopped working at the password change above, so this delete is refused.
        viewModel.submitDeleteAccount(passwordForm(FormData.FormType.PASSWORD_ENTER, "secret1", "unused"));
        assertEquals("err_delete_acc_fail_pass", messages.values().get(2));
        viewModel.submitDeleteAccount(passwordForm(FormData.FormType.PASSWORD_ENTER, "newpass", "unused"));
        assertTrue(viewModel.logoutSubject.getValue());
        assertFalse(userPrefs.hasUser());
        // Still three: the successful change, the opt-out, the feedback and the deletion add no
        // message.
        assertEquals(3, messages.valueCount());

        // The cleanup watches the kid table no longer, so a profile made afterwards keeps its pictures.
        Kid next = new Kid(userId, "k2", "Di", "girl", 2015, 1, null, true);
        // Insert the kid, then a picture for it, then update the kid; the update is the table
        // change after which the picture count is checked.
        database.getKidDao().insert(next);
        CameraPayload picture = new CameraPayload("pic.png", 0);
        picture.kidId = "k2";
        database.getCameraPayloadDao().insertPayload(picture);
        database.getKidDao().update(next);
        assertEquals(1, database.getCameraPayloadDao().countByKidId("k2"));
    }
}
