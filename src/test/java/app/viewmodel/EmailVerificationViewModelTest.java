/*
 * Checks account activation through the email verification view model against a local backend
 * rule. An account is created over the API and saved locally. The view model is then asked whether
 * the account is activated, both before and after the mailed activation link is opened. Rx io and
 * main schedulers are swapped for trampoline, so each view model call finishes before the next
 * assertion, and every subject's values are read by index in arrival order.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import app.common.RemoteConfig;
import app.repository.LanguageRepository;
import app.repository.LanguageRepositoryFactory;
import app.repository.LanguageRepositoryInjector;
import app.repository.TranslationManager;
import app.repository.UserPrefs;
import app.request.CreateUserRequests;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import network.BackendStandIn;
import network.KidApi;

import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class EmailVerificationViewModelTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;

    @Before
    public void setUp() {
        // Trampoline runs work at once on the calling thread, so subscribeOn and observeOn hops do
        // not defer results past the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Undoes both scheduler overrides and closes the database the test opened, so the next
        // test starts with default schedulers and a fresh database handle.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        database.close();
    }

    @Test
    public void accountIsActivatedByTheMailedLink() throws Exception {
        Kid kid = new Kid(null, null, "Eve", "girl", 2015, 2, null, true);
        // Creating the account through the API makes the backend mail the first activation link.
        // It also returns the user id that the locally saved user must carry.
        String userId = backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null,
                "eve@example.org", "secret1", true, "en", Collections.singletonList(kid), "Eve", "Ash", false)))
                .blockingFirst().getCreateUserResponseData().getUserId();
        Context context = RuntimeEnvironment.getApplication();
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        UserPrefs userPrefs = new UserPrefs(prefs);
        userPrefs.saveUserAsync(new User(userId, "eve@example.org", true, "en", "Eve", "Ash", false)).blockingAwait();
        // Main-thread queries are allowed because trampoline runs database work on the test
        // thread.
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").allowMainThreadQueries().build();
        LanguageRepository languages = LanguageRepositoryFactory.newInstance(prefs, backend.retrofit);
        LanguageRepositoryInjector.injectDatabase(languages, database);
        EmailVerificationViewModel viewModel = new EmailVerificationViewModel(backend.retrofit, userPrefs, new RemoteConfig(context));
        // The localizer is assigned before any call, since the expected error message below is
        // looked up through it.
        viewModel.localizer = new TranslationManager(context, languages);
        TestObserver<Boolean> activated = viewModel.activatedSubject.test();
        TestObserver<String> messages = viewModel.messageSubject.test();

        viewModel.activateAccount(context, true);
        // The link has not been opened yet, so the first answer is false, together with the
        // translated error key.
        assertFalse(activated.values().get(0));
        assertEquals(viewModel.localizer.getTranslatedString("acc_conf_error"), messages.values().get(0));

        // the mail is sent again, and its link activates the account
        viewModel.resendConfirmation(context);
        assertTrue(messages.values().get(1).endsWith(" eve@example.org"));
        // Two activation mails are expected: one from account creation and one from the resend.
        assertEquals(2, backend.server.state.getLog().stream().filter(line -> line.startsWith("MAIL to eve@example.org: activate")).count());
        // The capture group takes the URL after the phrase in the newest matching log line.
        // Requesting that URL activates the account on the backend, and the response is closed
        // unread.
        backend.client.newCall(new Request.Builder().url(backend.lastInLog("activate your account at (\\S+)")).build()).execute().close();

        viewModel.activateAccount(context, true);
        assertTrue(activated.values().get(1));
        // The second check stores the new status in the saved user as well as emitting true.
        assertTrue(userPrefs.getUser().getActivationStatus());
        assertFalse(viewModel.loadingSubject.getValue());
    }
}
