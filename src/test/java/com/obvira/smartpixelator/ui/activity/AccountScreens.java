/*
 * Gives each account-screen test a running backend, a connected projector and helpers that drive
 * screens on Robolectric's paused main looper. As a JUnit rule it wraps the test in the backend's
 * rule and its own before and after. It also routes RxJava's computation scheduler onto the main
 * looper, so delays and countdowns advance only when the test runs the looper. Tests open screens
 * with open or follow, act through type and click, and read results with shown, binding, message,
 * error, user and kids. await bridges to background network threads by idling and polling the
 * looper until a condition holds.
 */
package com.obvira.smartpixelator.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditTextFormBinding;
import app.dialogs.MessageDialogFragment;
import app.common.Resource;
import app.viewmodel.BleViewModel;
import app.viewmodel.KidViewModel;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.customview.TextInputView;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.BackendStandIn;

import org.junit.rules.ExternalResource;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;

import stubs.projector.Projector;

/**
 * The account screens' surroundings for a test: the backend stand-in and a projector stand-in that the app is connected to before the first screen
 * resumes, as pairing leaves it. Run with the projector shadows.
 */
public class AccountScreens extends ExternalResource {

    /**
     * The projector is advertised under this address in before, and open connects to it, so both
     * must use the same value.
     */
    static final String ADDRESS = "00:11:22:33:44:55";

    public final BackendStandIn backend = new BackendStandIn();
    /**
     * Set by the first open so later screens in the same test reuse the connection; JUnit makes a
     * new rule instance per test, so each test starts unset.
     */
    private boolean connected;

    @Override
    public Statement apply(Statement base, Description description) {
        // The backend's statement wraps this rule's before and after, so the backend is up before
        // before runs and stays up until after has finished.
        return backend.apply(super.apply(base, description), description);
    }

    @Override
    protected void before() {
        // Timed Rx work on the computation scheduler now runs on the main looper, where run can
        // fast-forward it instead of it ticking on real background threads.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Enabling the shadow adapter lets the app's Bluetooth calls proceed in the test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Projector.advertise("SMART_PIXELATOR", ADDRESS);
        // the device plays the UI sounds (each a short clip)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Override
    protected void after() {
        // Undoing the scheduler handler keeps the main-looper routing from leaking into the next
        // test.
        RxJavaPlugins.reset();
    }

    static void run(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // span, including the rerouted Rx timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen; the first one connects the projector through the app's BLE view model before it resumes. */
    public <T extends BaseActivity> T open(Class<T> type, Intent intent) {
        // Only created here, so on the first open the view model can connect before the screen
        // starts and resumes.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!connected) {
            T activity = controller.get();
            // Taken from the activity's own store with its factory, so the view model is scoped to
            // this screen.
            BleViewModel ble = new ViewModelProvider(activity, ((BaseActivity) activity).viewModelFactory)
                    .get(BleViewModel.class);
            ble.connect(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class)
                    .getAdapter().getRemoteDevice(ADDRESS));
            // Two seconds of looper time let the connection complete before the screen goes on.
            run(2000);
            connected = true;
        }
        controller.start().postCreate(null).resume().visible();
        // A further 100 ms lets work posted during resume run before the activity is returned.
        run(100);
        return controller.get();
    }

    /** Waits until the given screen starts one of that type, and opens it. */
    public <T extends BaseActivity> T follow(Activity from, Class<T> type) {
        // Only peeked here; getNextStartedActivity then consumes the intent, so a later started
        // call sees the one after it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A different screen, or none, fails the test with the intent that was actually started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return open(type, intent);
    }

    /** The class name of the next screen the given one started, or null. */
    static String started(Activity from) {
        // Consumes the intent, so a second call returns the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper, waiting for the app's background work to post to it, until done holds. */
    static void await(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // idle runs every task already due without moving the clock, then poll waits up to 100 ms
        // for another thread to post; after 100 rounds, about ten seconds, it gives up.
        for (int i = 0; i < 100; i++) {
            looper.idle();
            // done is checked right after each idle, so a condition met by work already posted
            // returns without waiting.
            if (done.getAsBoolean()) return;
            looper.poll(100);
        }
        throw new AssertionError("the screen did not get there");
    }

    /** Waits until the screen starts another one; returns its class name. */
    static String awaitStarted(Activity from) {
        // Peeks first so that started can then consume and return the intent.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from);
    }

    /** Waits until the screen shows a message; returns it. */
    static String awaitMessage(FragmentActivity screen) {
        await(() -> message(screen) != null);
        return message(screen);
    }

    /** The binding of a shown fragment or dialog. */
    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        // T is unchecked and comes from the caller's assignment or cast, so the wrong binding type
        // fails with a ClassCastException at the call site.
        return DataBindingUtil.getBinding(fragment.getView());
    }

    /** The fragment or dialog that the screen shows under the tag, or null. */
    static Fragment shown(FragmentActivity screen, String tag) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment still found by its tag but no longer added counts as not shown.
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    /** The user stored on the device. */
    static User user(BaseActivity screen) {
        return new ViewModelProvider(screen, screen.viewModelFactory).get(KidViewModel.class).getCurrentUser();
    }

    /** The kids stored on the device. */
    static List<Kid> kids(BaseActivity screen) {
        KidViewModel kids = new ViewModelProvider(screen, screen.viewModelFactory).get(KidViewModel.class);
        // The observer is attached before loadKids is called so the load's emission reaches it;
        // the first value's data is returned.
        TestObserver<Resource<List<Kid>>> loaded = kids.kidsResult.test();
        kids.loadKids();
        await(() -> loaded.valueCount() > 0);
        return loaded.values().get(0).getData();
    }

    static void type(TextInputView input, String text) {
        // Sets the text of the inner edit field, not of the TextInputView itself.
        input.getInputText().setText(text);
    }

    static void click(View view) {
        view.performClick();
        // 100 ms of looper time after the click lets the work it posted run.
        run(100);
    }

    /** The error line under an input. */
    static String error(TextInputView input) {
        // The input's first child carries an EditTextFormBinding whose valueText is the error
        // line.
        EditTextFormBinding binding = DataBindingUtil.getBinding(input.getChildAt(0));
        return binding.valueText.getText().toString();
    }

    /** The message (first text) of the dialog the screen shows through its UI helper, or null. */
    static String message(FragmentActivity activity) {
        Fragment helper = activity.getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        // Message dialogs live in the UiHelperFragment's child manager, not the screen's own, so
        // both lookups are needed.
        Fragment dialog = helper == null ? null : helper.getChildFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);
        // The first line of the dialog's texts is taken as its message; a dialog that is found but
        // not added gives null.
        return dialog == null || !dialog.isAdded() ? null : texts(dialog.getView()).split("\n")[0];
    }

    /** Every text shown in the view and below it, one per line. */
    static String texts(View view) {
        // A TextView, buttons included, gives its own text directly, even when that text is empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Empty children are skipped and the rest joined by newlines, so a group with a
                // TextView reading Title, an empty TextView and an OK button gives Title and OK on
                // two lines.
                if (!text.isEmpty()) all.append(all.length() == 0 ? "" : "\n").append(text);
            }
        }
        return all.toString();
    }
}
