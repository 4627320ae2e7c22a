/*
 * Runs the launch-to-pairing screens without SignedInHome, so no user is stored unless a test
 * stores one. Server and database work is sent to one background thread, and run() alternates
 * between draining that thread and advancing the main looper's clock. The tests cover the splash
 * timing and its translation load, Welcome's routing for a new, unactivated and activated user,
 * and pairing with a found, absent or unsupported projector. setUp's scheduler and executor hooks
 * must be undone in tearDown, because they are global.
 */
package com.obvira.smartpixelator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.repository.UserPrefs;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.fragment.AssembleFragment;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.BackendStandIn;
import network.KidApi;

import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.request.CreateUserRequests;
import storage.Prefs;
import stubs.projector.Projector;
import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

/** The screens from launch to pairing, as the app joins them, with the backend and projector stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class})
public class StartFlowTest {
    @Rule
    public final BackendStandIn backend = new BackendStandIn();
    // Read when the test instance is built, inside the Robolectric runner, so it is the test
    // application.
    private final Application app = RuntimeEnvironment.getApplication();
    // A single thread runs tasks in order, so waiting for an empty task proves every task queued
    // before it has finished.
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // Background work (server calls, database) runs on one thread that run() waits for; Room's own
        // queries run on the thread that asks. Rx timers and the projector's callbacks share the main
        // looper's clock.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(background));
        // New-thread work shares that background thread as well, so run() covers it too.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.from(background));
        // Room's disk work runs inline on the calling thread, and its main-thread posts go through
        // the main looper, so they are delivered only when the clock moves.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Main-thread checks compare against the looper, since the test thread and the
                // background thread differ.
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        // Rx computation timers move to the main looper and advance only with run().
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // Both Bluetooth permissions are granted up front, so permission checks in the pairing
        // screens pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        // The hooks are global: the Rx plugins are reset, the default executor is restored by
        // passing null, and the background thread is stopped.
        RxJavaPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
        background.shutdownNow();
    }

    /** Lets millis pass on the main looper's clock, in steps, each after the background work done so far. */
    private void run(long millis) throws Exception {
        // Steps are 50 ms and round up, so run(120) passes 150 ms; run(2000) makes 40 steps.
        for (long ms = 0; ms < millis; ms += 50) {
            // get() blocks until the empty task has run, and it rethrows any failure as an
            // exception.
            background.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one started or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void splashLoadsTheTranslationFromTheServerAndOpensWelcome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // After 2000 ms nothing has started, and after 3500 ms in total Welcome has, so the splash
        // delay ends between the two.
        run(2000);
        assertEquals("Welcome waits for the splash delay", null, next(splash));
        run(1500);

        Intent welcome = next(splash);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Welcome is built from the very intent the splash sent.
        Activity shown = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // The short run lets the loaded texts reach the views.
        run(100);
        // the server's placeholder text for the key, not the key itself
        assertEquals("Acc already have", text(shown, R.id.titleText));
    }

    @Test
    public void welcomeSendsANewUserThroughAssemblyAndAStoredUserToPairing() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no stored user, this button leads to the assembly guide.
        welcome.findViewById(R.id.secondaryButton).performClick();
        Intent assemble = next(welcome);
        assertEquals(AssembleActivity.class.getName(), assemble.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(AssembleActivity.class, assemble).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_assemble);
        // Three clicks move the pager from page 0 to 3; each is checked after the page change has
        // had 500 ms.
        for (int page = 1; page < 4; page++) {
            guide.findViewById(R.id.ib_assembly_forward).performClick();
            run(500);
            assertEquals(page, pager.getCurrentItem());
        }
        // the last step's continue button goes on to pairing for a new account
        View lastStep = null;
        // Every fragment is cast to AssembleFragment, and if none is the fourth step, lastStep
        // stays null and the lookup below fails.
        for (Fragment page : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (((AssembleFragment) page).getStep() == AssembleFragment.Step.ASSEMBLY_FOUR) {
                lastStep = page.requireView();
            }
        }
        View continueButton = lastStep.findViewById(R.id.btn_ass_continue);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        // For a new account, pairing is told to continue to account creation.
        assertPairing(next(guide), DevicePairActivity.NextScreen.ACCOUNT_CREATION);

        // a stored account not yet activated: Welcome asks the server, which says no until the mailed link is opened
        Kid kid = new Kid(null, null, "Eve", "girl", 2015, 2, null, true);
        // The account is created directly on the server and starts out not activated.
        String userId = backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null,
                "eve@example.org", "secret1", true, "en", Collections.singletonList(kid), "Eve", "Ash", false)))
                .blockingFirst().getCreateUserResponseData().getUserId();
        // The user is written to the file the app reads, so Welcome finds a stored user.
        UserPrefs users = new UserPrefs(new Prefs(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)));
        users.saveUserAsync(new User(userId, "eve@example.org", true, "en", "Eve", "Ash", false)).blockingAwait();
        // Each case builds its own Welcome after the stored state has changed.
        Activity waiting = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waiting.findViewById(R.id.secondaryButton).performClick();
        // The status check runs on the background thread, and run(500) lets its reply arrive.
        run(500);
        assertPairing(next(waiting), DevicePairActivity.NextScreen.ACCOUNT_ACTIVATION);

        backend.client.newCall(new Request.Builder().url(backend.lastInLog("activate your account at (\\S+)")).build()).execute().close();
        Activity activated = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        activated.findViewById(R.id.secondaryButton).performClick();
        run(500);
        assertPairing(next(activated), DevicePairActivity.NextScreen.INTRO);
        // Welcome also wrote the new status back to the stored user.
        assertTrue(users.getUser().getActivationStatus());

        // the stored activated user goes straight on to pairing for the home screen
        Activity returning = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No run() is needed here: the intent is read straight after the click, so this route
        // starts without waiting for a server reply.
        returning.findViewById(R.id.secondaryButton).performClick();
        assertPairing(next(returning), DevicePairActivity.NextScreen.INTRO);
        assertTrue(returning.isFinishing());
    }

    // The next screen travels as a serializable extra under "KEY_NEXT_SCREEN".
    private static void assertPairing(Intent intent, DevicePairActivity.NextScreen nextScreen) {
        assertEquals(DevicePairActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(nextScreen, intent.getSerializableExtra("KEY_NEXT_SCREEN"));
    }

    @Test
    public void pairingConnectsToTheProjectorAndOpensTheNextScreenAndRetriesWhenNoneIsFound() throws Exception {
        Intent intent = DevicePairActivity.createIntent(app, DevicePairActivity.NextScreen.SIGN_IN);
        Activity pairing = Robolectric.buildActivity(DevicePairActivity.class, intent).setup().get();
        // No projector is advertising yet, so after seven seconds the scan has failed and nothing
        // has started.
        run(7000);
        // no translation was loaded before this screen, so the texts show their keys
        assertEquals("ble_couldnt_locate", text(pairing, R.id.tv_ble_title));
        assertEquals(null, next(pairing));

        // The projector appears only after the failure, and the scan button starts the search
        // again.
        Projector.advertise("SMART_PIXELATOR", "00:11:22:33:44:55");
        pairing.findViewById(R.id.btn_scan).performClick();
        // Twelve seconds lets the scan and connection finish, after which sign-in starts and
        // pairing closes.
        run(12000);
        assertEquals("ble_found", text(pairing, R.id.tv_ble_info));
        assertEquals(SignInActivity.class.getName(), next(pairing).getComponent().getClassName());
        assertTrue(pairing.isFinishing());
    }

    @Test
    public void pairingDoesNotConnectToTheUnsupportedModel() throws Exception {
        // Only this device, with its different name and address, advertises, so the screen must
        // report it as unsupported and start nothing.
        Projector.advertise("SMART_PIXELATOR2.0", "00:11:22:33:44:66");
        Intent intent = DevicePairActivity.createIntent(app, DevicePairActivity.NextScreen.SIGN_IN);
        Activity pairing = Robolectric.buildActivity(DevicePairActivity.class, intent).setup().get();
        run(12000);
        assertEquals("ble_not_supported_pixelator_title", text(pairing, R.id.tv_ble_title));
        assertEquals(null, next(pairing));
    }
}
