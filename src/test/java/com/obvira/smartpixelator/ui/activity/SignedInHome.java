package com.obvira.smartpixelator.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.room.Room;

import app.repository.PhotoRepository;
import app.repository.PhotoRepositoryFactory;
import app.repository.PhotoRepositoryInjector;
import app.repository.UserPrefs;
import app.request.CreateKidRequests;
import app.request.CreateUserRequests;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.BackendStandIn;
import network.KidApi;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;

import response.KidsUserData;
import storage.Prefs;
import stubs.projector.Projector;

/**
 * What the home-area screens need before they open: an account with two kids on the backend
 * stand-in, the same user and kids stored on the phone (Ann is the current kid), Bluetooth on and
 * an advertising projector; UI sounds play. Timers run on the main looper, which run(ms) advances;
 * network and database work runs on its own threads, which runUntil waits for.
 */
public class SignedInHome extends ExternalResource {
    static final String EMAIL = "ann@example.org";
    static final String PASSWORD = "secret1";

    private final BackendStandIn backend;
    public Projector projector;
    public UserPrefs userPrefs;
    /**
     * The id the backend assigned, which tests compare with login replies.
     */
    public String userId;
    public Kid ann;
    public Kid ben;
    private AppDatabase database;
    private PhotoRepository photos;

    public SignedInHome(BackendStandIn backend) {
        this.backend = backend;
    }

    @Override
    protected void before() {
        // Rx computation work moves onto the main looper, so its timers advance only when run or
        // runUntil moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // the UI sounds play as 100 ms clips
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The adapter is switched on so that Bluetooth-dependent screens do not stop at a disabled
        // adapter.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        projector = Projector.advertise("SMART_PIXELATOR", "00:11:22:33:44:55");

        KidApi api = backend.retrofit.create(KidApi.class);
        User user = new User(null, EMAIL, PASSWORD, true, "en",
                Collections.singletonList(new Kid(null, null, "Ann", "girl", 2015, 1, null, true)), "Ann", "Lee", true);
        // The reply carries the server's user id and the first kid with its server-assigned ids.
        KidsUserData created = api.createUser(CreateUserRequests.create(user)).blockingFirst().getCreateUserResponseData();
        userId = created.getUserId();
        // The id is set on the user so the kid request below is built from a user carrying the
        // server's id.
        user.setUserId(userId);
        ann = created.getKids().get(0);
        // The kid from the reply gets its owner and current flag set here before it is stored on
        // the phone as the current kid.
        ann.userId = userId;
        ann.isCurrent = true;
        ben = new Kid(userId, null, "Ben", "boy", 2016, 2, null, false);
        // The new kid's id comes from the createKid reply, so the stored copy matches the
        // server's.
        ben.kidId = api.createKid(CreateKidRequests.create(user, ben)).blockingFirst().getData();

        // This is the same "<package>_preferences" file the app reads, so the stored user is
        // visible to the screens.
        userPrefs = new UserPrefs(new Prefs(app.getSharedPreferences(app.getPackageName() + "_preferences",
                Context.MODE_PRIVATE)));
        // The stored copy is built with the constructor that takes no password.
        userPrefs.saveUserAsync(new User(userId, EMAIL, true, "en", "Ann", "Lee", true)).blockingAwait();
        // Main-thread queries are allowed so kids() and currentKid() can block on the test thread.
        database = Room.databaseBuilder(app, AppDatabase.class, "smartpixelator_db").allowMainThreadQueries().build();
        photos = PhotoRepositoryFactory.newInstance(backend.retrofit, userPrefs, app);
        // The repository uses this database instance, which after() then closes.
        PhotoRepositoryInjector.injectDatabase(photos, database);
        photos.saveKidsAsync(Arrays.asList(ann, ben)).blockingAwait();
    }

    @Override
    protected void after() {
        // The database is closed first, then the scheduler hooks set in before() are cleared for
        // the next test.
        database.close();
        RxJavaPlugins.reset();
    }

    /** The kids stored on the phone. */
    public List<Kid> kids() {
        return photos.getAllKids().blockingFirst();
    }

    /** The kid marked current on the phone. */
    public Kid currentKid() {
        return photos.getCurrentKid().blockingFirst();
    }

    public void run(long millis) {
        // Advances the main looper's clock by millis, running every task that becomes due on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds, letting replies from the network and disk threads reach it. */
    public void runUntil(BooleanSupplier done) {
        // At most 300 rounds, each waiting up to 100 ms for replies posted to the looper and then
        // advancing 100 ms, so the wait covers about 30 seconds of looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(100);
            run(100);
        }
        // This fails the test if done never held within the 300 rounds.
        assertTrue(done.getAsBoolean());
    }
}
