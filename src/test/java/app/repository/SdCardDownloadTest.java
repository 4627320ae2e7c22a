/*
 * Runs the SD card download for card 1 against the backend rule and checks what reaches storage
 * and the progress stream. setUp collects every progress Resource into a list and makes AsyncTask
 * work run inline. download() subscribes, waits until the HTTP client has no calls running, then
 * drains the main looper. One test has room and expects the card unzipped and readable by
 * difficulty; the other reports too little space and expects an error and nothing stored.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.room.Room;

import app.common.FileUtils;
import app.common.Resource;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.DifficultyLevel;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.obvira.smartpixelator.exception.NoFreeSpaceAvailableException;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import network.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SdCardDownloadTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;
    private SdCardDownloader downloader;
    private File storage;
    /**
     * Every Resource the downloader publishes, in order; the first and last entries are what the
     * tests inspect.
     */
    private final List<Resource<DownloadProgress>> progress = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").build();
        LanguageRepository languages = LanguageRepositoryFactory.newInstance(prefs, backend.retrofit);
        LanguageRepositoryInjector.injectDatabase(languages, database);
        downloader = SdCardDownloaderFactory.newInstance(context, backend.retrofit,
                new AppPreferences(context, prefs), new TranslationManager(context, languages));
        // Subscribed before any download starts, so the first status emitted is captured.
        downloader.progressSubject.subscribe(progress::add);
        storage = FileUtils.getExternalStorageDir(context);
        // the zip task runs on the thread where the card JSON arrives
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // The executor override is held statically by Robolectric, so it is undone here for the
        // tests that follow.
        ShadowPausedAsyncTask.reset();
        database.close();
    }

    /** Starts the download of card 1 and waits until its HTTP calls are over. */
    private TestObserver<SdCard> download() throws InterruptedException {
        CountDownLatch callsDone = new CountDownLatch(1);
        // OkHttp calls this each time its dispatcher's running calls drop to zero; it is set
        // before subscribing so the first idle moment is not missed.
        backend.client.dispatcher().setIdleCallback(callsDone::countDown);
        TestObserver<SdCard> card = downloader.observeSdCard("1").test();
        // A stuck download fails this assertion after 30 seconds instead of hanging the run.
        assertTrue(callsDone.await(30, TimeUnit.SECONDS));
        // Runs whatever the download posted to the main looper, so its results reach the observer
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    @Test
    public void cardIsDownloadedUnzippedAndReadBackByDifficulty() throws Exception {
        // With Robolectric's 4096-byte blocks, 25600 available blocks make 104,857,600 bytes.
        ShadowStatFs.registerStats(storage, 51200, 25600, 25600); // 100 MB free

        TestObserver<SdCard> card = download();

        assertEquals(3, card.values().get(0).getItems().size());
        assertEquals(DownloadProgress.DownloadStatus.DOWNLOAD_STARTING, progress.get(0).getData().getStatus());
        DownloadProgress last = progress.get(progress.size() - 1).getData();
        assertEquals(DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED, last.getStatus());
        File cardDir = new File(storage, "smART pixelator/SD/1");
        assertTrue(new File(cardDir, "PS/tree/02A/2.png").isFile());
        assertTrue(new File(cardDir, "A/bg.wav").isFile());
        // The archive is removed once unpacked.
        assertFalse(new File(cardDir, "1.zip").exists());

        // read back from storage: the stored card, and its items for a play pattern by difficulty
        assertEquals("Sample card", downloader.observeSdCard("1").blockingFirst().getTitle());
        Map<DifficultyLevel, List<SdCardItem>> pegs = downloader.observeItemsByDifficulty("1",
                ActivityPattern.PatternType.PEGS).blockingGet();
        assertEquals("sun", pegs.get(DifficultyLevel.BEGINNER).get(0).getName());
        assertEquals("tree", pegs.get(DifficultyLevel.ADVANCED).get(0).getName());
        // A level with no items has no key at all, not an empty list.
        assertFalse(pegs.containsKey(DifficultyLevel.PROFESSIONAL));
    }

    @Test
    public void cardIsNotStoredWithoutRoomForZipAndContent() throws Exception {
        // 100 blocks of 4096 bytes are 409,600 bytes, below what the card needs.
        ShadowStatFs.registerStats(storage, 51200, 100, 100); // 400 KB free, the card needs 1 MB

        TestObserver<SdCard> card = download();

        card.assertNoValues();
        // The failure reaches callers only through the progress stream: the card observer gets
        // nothing, and the last progress entry holds the error.
        Throwable error = progress.get(progress.size() - 1).getError();
        assertTrue(error instanceof NoFreeSpaceAvailableException);
        assertEquals("mn_error_downloading_models_no_space_message", error.getMessage());
        assertFalse(new File(storage, "smART pixelator/SD/1/version.txt").exists());
    }
}
