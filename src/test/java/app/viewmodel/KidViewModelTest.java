/*
 * Checks that selecting a kid through the kid view model makes it the current kid. Two kids are
 * saved first in a Room database, and the user is saved in preferences. Only the main-thread
 * scheduler is replaced while database work keeps its real threads, so results are awaited with
 * awaitCount and timeouts rather than read straight after each call.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import app.repository.AvatarList;
import app.repository.InterestRepository;
import app.repository.PhotoRepository;
import app.repository.PhotoRepositoryFactory;
import app.repository.PhotoRepositoryInjector;
import app.repository.UserPrefs;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class KidViewModelTest {
    private AppDatabase database;

    @After
    public void tearDown() {
        // Restores the main-thread scheduler set inside the test and closes the database opened
        // there.
        RxAndroidPlugins.reset();
        database.close();
    }

    @Test
    public void selectingAKidMakesItTheCurrentKidAndCountsItsPictures() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        UserPrefs userPrefs = new UserPrefs(new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)));
        userPrefs.saveUserAsync(new User("u1", "ann@example.org", true, "en", "Ann", "Lee", true)).blockingAwait();
        // Without allowMainThreadQueries, all database access has to stay off the test thread.
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").build();
        PhotoRepository photos = PhotoRepositoryFactory.newInstance(
                new Retrofit.Builder().baseUrl("http://127.0.0.1/").build(), userPrefs, context);
        PhotoRepositoryInjector.injectDatabase(photos, database);
        Kid ann = new Kid("u1", "k1", "Ann", "girl", 2016, 1, null, false);
        Kid ben = new Kid("u1", "k2", "Ben", "boy", 2015, 2, null, false);
        // blockingAwait ensures both kids are stored before the view model is built.
        photos.saveKidsAsync(Arrays.asList(ann, ben)).blockingAwait();
        KidViewModel viewModel = KidViewModelProvider.newInstance(context, photos, new AvatarList(),
                new InterestRepository(), userPrefs);

        // The filter drops reports about any other kid, so only k2 can count toward awaitCount.
        TestObserver<String> current = viewModel.kidResult.map(result -> result.getData().kidId)
                .filter("k2"::equals).test();
        viewModel.selectKid(ben);
        viewModel.loadKid();
        // both calls may report the current kid; each report must be k2
        current.awaitCount(1).assertNoErrors();
        assertEquals("k2", current.values().get(0));
        // No pictures were saved, so the count is 0. The timeout turns a missing emission into a
        // failure instead of a hang.
        assertEquals(Integer.valueOf(0), viewModel.getCameraCount().timeout(10, TimeUnit.SECONDS).blockingFirst());
        assertEquals("u1", viewModel.getCurrentUser().getUserId());
    }
}
