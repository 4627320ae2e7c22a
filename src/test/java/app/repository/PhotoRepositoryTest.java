/*
 * Exercises PhotoRepository against a Room database. Kids are saved, counted, made current and
 * deleted. Camera payloads are saved with image files, replaced as a single autosave, listed, and
 * deleted together with those files. setUp stores user u1 in preferences before building the
 * repository and injecting the database, and every kid from the helper carries that same owner id.
 * Stream results are read through a helper that takes the first item or fails after ten seconds.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.room.Room;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.exception.ZeroKidsException;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PhotoRepositoryTest {
    private AppDatabase database;
    private PhotoRepository repository;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        UserPrefs userPrefs = new UserPrefs(new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)));
        // Saved and awaited before the repository exists, so the user with id u1 is already stored
        // when kids owned by u1 are written.
        userPrefs.saveUserAsync(new User("u1", "ann@example.org", true, "en", "Ann", "Lee", true)).blockingAwait();
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").build();
        repository = PhotoRepositoryFactory.newInstance(
                new Retrofit.Builder().baseUrl("http://127.0.0.1/").build(), userPrefs, context);
        PhotoRepositoryInjector.injectDatabase(repository, database);
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Builds kids that differ only in id, name and timestamp; the timestamp alone decides which
     * kid counts as newest.
     */
    private static Kid kid(String id, String name, long timestamp) {
        Kid kid = new Kid("u1", id, name, "girl", 2016, 1, null, false);
        kid.timestamp = timestamp;
        return kid;
    }

    // the repository's streams stay open; a broken job must fail the test, not hang it
    private static <T> T first(Flowable<T> stream) {
        return stream.timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void deletingTheCurrentKidMakesTheNewestCurrent() {
        Kid older = kid("k1", "Ann", 1000);
        Kid newest = kid("k2", "Ben", 3000);
        Kid middle = kid("k3", "Cid", 2000);
        repository.saveKidsAsync(Arrays.asList(older, newest, middle)).blockingAwait();
        assertEquals(Integer.valueOf(3), first(repository.getKidCount()));

        repository.setCurrentKidAsync(middle);
        assertEquals("k3", first(repository.getCurrentKid()).kidId);
        // The argument is the kid's name, not an id, and the kid named Ann comes back.
        assertEquals("Ann", repository.getKidById("Ann").blockingGet().name);

        // The delete receives this very object, so its flag is set to match the kid stored as
        // current.
        middle.isCurrent = true;
        repository.deleteKidAsync(middle).blockingAwait();
        // Of the two kids left, k1 at 1000 and k2 at 3000, the larger timestamp wins, so k2
        // becomes current.
        assertEquals("k2", first(repository.getCurrentKid()).kidId);
        assertEquals(Integer.valueOf(2), first(repository.getKidCount()));

        repository.deleteKidAsync(older).blockingAwait();
        // the last kid stays
        repository.deleteKidAsync(newest).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(ZeroKidsException.class);
        assertEquals(Integer.valueOf(1), first(repository.getKidCount()));
    }

    @Test
    public void payloadsAreSavedListedReplacedAndDeletedWithTheirFiles() {
        repository.saveKidAsync(kid("k1", "Ann", 1000)).blockingAwait();
        repository.setCurrentKidAsync(kid("k1", "Ann", 1000));
        // One 4x4 bitmap is shared by every payload; only the grid type tells them apart.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        CameraPayload saved = new CameraPayload(null, 32);
        saved.bitmap = bitmap;
        // The payload starts with no file path; the copy returned by the stream carries the path
        // the repository wrote the image to.
        saved = first(repository.savePayloadForCurrentKid(saved));
        assertTrue(new File(saved.filePath).exists());

        for (int i = 0; i < 2; i++) {
            CameraPayload auto = new CameraPayload(null, 64);
            auto.bitmap = bitmap;
            // Two autosaves in a row: replaceAutoSavePayload must swap out the first rather than
            // add a second.
            first(repository.replaceAutoSavePayload(auto));
        }

        List<CameraPayload> payloads = first(repository.getCurrentKidPayloads());
        assertEquals(2, payloads.size());
        // the one autosave comes first and keeps one file
        assertTrue(payloads.get(0).autoSave);
        assertEquals(64, payloads.get(0).gridType);
        assertTrue(payloads.get(0).filePath.endsWith("/k1/last_auto_saved.png"));
        assertEquals(saved.filePath, payloads.get(1).filePath);
        // Two files in the kid's folder, the saved image and last_auto_saved.png, which shows the
        // second autosave overwrote the first file.
        assertEquals(2, new File(saved.filePath).getParentFile().list().length);
        assertEquals(Integer.valueOf(2), first(repository.countPayloads()));

        repository.deletePayloadsAsync(payloads).blockingAwait();
        assertEquals(Integer.valueOf(0), first(repository.countPayloads()));
        assertFalse(new File(payloads.get(0).filePath).exists());
        assertFalse(new File(saved.filePath).exists());
    }
}
