/*
 * Tests view models that each run one job driven by time, media or a stream. Time is controlled
 * either by a TestScheduler swapped in for computation or by Robolectric's paused main looper, and
 * media by the durations ShadowMediaPlayer reports. clear puts a view model into a ViewModelStore
 * through ViewModelFactory and then clears the store, so onCleared runs just as it does when a
 * screen goes away. tearDown resets both plugin handlers because several tests install their own.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.squareup.moshi.Moshi;

import app.common.Resource;
import app.common.SdCardPaths;
import app.common.FileUtils;
import app.common.Singleton;
import app.common.ZipExtractor;
import app.repository.AppPreferences;
import app.repository.ImageUriSourceFactory;
import app.repository.SdCardDownloader;
import app.repository.SdCardDownloaderFactory;
import app.viewmodel.ExerciseSessionController.NavigationState;
import app.viewmodel.NavigationViewModel.NavDirection;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import retrofit2.Retrofit;
import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void splashDelayEmitsAfterThreeSeconds() {
        // With virtual time nothing fires until advanceTimeBy is called, so the boundary can be
        // hit to the millisecond.
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        TestObserver<Singleton> done = DelayViewModelFactory.newInstance().observeAfterDelay().test();
        time.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        done.assertNoValues();
        // 2999 ms produced nothing and one more millisecond emits, so the delay is exactly 3000
        // ms.
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        done.assertValue(Singleton.INSTANCE);
    }

    @Test
    public void parentalGateAcceptsOnlyTheSum() {
        SumChallengeViewModel gate = SumChallengeViewModelProvider.newInstance();
        Pair<Integer, Integer> operands = gate.generateOperands();
        // Each operand lies between 10 and 49, so their sum is between 20 and 98.
        assertTrue(operands.first >= 10 && operands.first < 50 && operands.second >= 10 && operands.second < 50);
        assertTrue(gate.checkAnswer(operands.first + operands.second));
        // Only the exact sum passes; a sum one higher is refused.
        assertFalse(gate.checkAnswer(operands.first + operands.second + 1));
    }

    @Test
    public void pagerDirectionFollowsTheIndexAndIgnoresOnePastTheEnd() {
        NavigationViewModel pager = NavigationViewModelFactory.newInstance();
        pager.setFrameCount(3);
        TestObserver<NavDirection> directions = pager.observeDirection().test();
        TestObserver<Integer> indices = pager.observeIndex().test();
        pager.setCurrentIndex(1);
        pager.setCurrentIndex(2);
        pager.setCurrentIndex(3);
        // Index 0 is reported on subscribe, then 1 and 2 follow, and 3 adds nothing to either
        // stream because with 3 frames the last index is 2. FORWARD, BOTH and BACK correspond to
        // the first, a middle and the last frame.
        directions.assertValues(NavDirection.FORWARD, NavDirection.BOTH, NavDirection.BACK);
        indices.assertValues(0, 1, 2);
    }

    @Test
    public void pictureStepsMoveTileByTileAndReplayThePreviousOneForASecond() {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ExerciseSessionController steps = ExerciseCameraViewModelFactory.newInstance(context, new MediaPlayer(), null);
        // With 4 here the shown steps run from 0 to 3, so three forwards succeed and the fourth is
        // refused.
        steps.setCameraPayload(new CameraPayload(null, 4));
        TestObserver<NavigationState> navigation = steps.observeNavigationState().test();
        TestObserver<Integer> shown = steps.observeProgress().test();

        steps.seekTo(0);
        assertTrue(steps.stepForward());
        assertTrue(steps.stepForward());
        assertTrue(steps.stepForward());
        assertFalse(steps.stepForward());
        assertTrue(steps.stepBack());
        // The refused forward adds no state. ONLY_BACK_DONE is the state at step 3, and stepping
        // back to 2 gives HAS_BOTH again.
        navigation.assertValues(NavigationState.ONLY_NEXT, NavigationState.ONLY_NEXT, NavigationState.HAS_BOTH,
                NavigationState.HAS_BOTH, NavigationState.ONLY_BACK_DONE, NavigationState.HAS_BOTH);

        TestObserver<Singleton> replay = steps.replayPreviousStep().test();
        // The replay shows the previous step for one virtual second, and isTransitioning stays
        // true during that second.
        assertTrue(steps.isTransitioning());
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        replay.assertValue(Singleton.INSTANCE);
        assertFalse(steps.isTransitioning());
        // Trace: seek to 0, forward to 1, 2 and 3, back to 2, then the replay shows 1 and returns
        // to 2.
        shown.assertValues(0, 1, 2, 3, 2, 1, 2);
        steps.stopExercise();
    }

    @Test
    public void exerciseAudioPlaysTheIntroThenLoopsTheBackgroundAndEndsWithTheLastStep() throws Exception {
        // Every media source reports a 100 ms duration and no preparation delay, so a clip
        // completes once the looper's clock passes 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Card 5 holds activity 3, which has 2 steps and three audio files; playExercise picks
        // activity 3 from this card.
        SdCard card = new Moshi.Builder().build().adapter(SdCard.class).fromJson("{\"id\":5,\"activities\":[{\"id\":3,"
                + "\"name\":\"fox\",\"numOfSteps\":2,\"assemblySteps\":[],\"audioStart\":\"start.mp3\","
                + "\"audioEnd\":\"end.mp3\",\"backgroundAudio\":\"loop.mp3\"}]}");
        MediaPlayer player = new MediaPlayer();
        ExerciseSessionController exercise = ExerciseViewModelFactory.newInstance(context, player, null);
        exercise.playExercise(new Exercise(card, 3));
        String root = FileUtils.getExternalStorageDir(context).getPath();
        SdCardItem item = exercise.getSdCardItem();
        ShadowMediaPlayer audio = shadowOf(player);

        exercise.seekTo(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(SdCardPaths.getAudioStartPath(root, 5, item)), audio.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
        // 150 ms is past the 100 ms intro, so the intro's completion has switched the player to
        // the looping background clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(DataSource.toDataSource(SdCardPaths.getBackgroundAudioPath(root, 5, item)), audio.getDataSource());
        assertTrue(player.isLooping() && player.isPlaying());

        // Moving to step 1, the last of 2 steps, plays the end clip.
        assertTrue(exercise.stepForward());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(SdCardPaths.getAudioEndPath(root, 5, item)), audio.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
        // The card id is the one parsed from the JSON.
        assertEquals(5, exercise.getSdCardId());
    }

    @Test
    public void sdCardProgressComesFromTheDownloadAndTheUnzip() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        SdCardDownloader downloader = SdCardDownloaderFactory.newInstance(context, retrofit,
                new AppPreferences(context, prefs), null);
        CameraStorageViewModel storage = CameraStorageViewModelFactory.newInstance(downloader);

        Resource<DownloadProgress> downloading = new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING));
        downloader.progressSubject.onNext(downloading);
        // assertSame shows the view model forwards the very Resource it received, not a copy.
        assertSame(downloading, storage.sdCardsSubject.getValue());
        Resource<DownloadProgress> unzipped = new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.UNZIP_FINISHED));
        // Unzip progress comes from a static subject on ZipExtractor that lives for the whole
        // process, so a view model that kept listening would outlive its screen.
        ZipExtractor.progress.onNext(unzipped);
        assertSame(unzipped, storage.sdCardsSubject.getValue());

        // a cleared view model stops listening
        clear(storage);
        ZipExtractor.progress.onNext(downloading);
        // The value is still the unzip resource, so the push made after clear was not forwarded.
        assertSame(unzipped, storage.sdCardsSubject.getValue());
    }

    @Test
    public void albumPictureBecomesASmallPreviewFile() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Prefs prefs = new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE));
        ImagePreviewViewModel album = ImagePreviewViewModelFactory.newInstance(context,
                ImageUriSourceFactory.newInstance(context), new AppPreferences(context, prefs));
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 640 by 480 JPEG written to the cache directory serves as the album picture handed
            // over by Uri.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TestObserver<Boolean> loading = album.loading.test();

        album.prepareSourcePreview(Uri.fromFile(photo)).blockingAwait(10, TimeUnit.SECONDS);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(FileUtils.getExternalStorageDir(context), "srcpreview.tmp").getPath(), bounds);
        // The preview keeps the 4:3 shape at a quarter of each side: 640 / 4 = 160 and 480 / 4 =
        // 120, read from srcpreview.tmp in external storage.
        assertEquals(160, bounds.outWidth);
        assertEquals(120, bounds.outHeight);
        // Loading switches on at the start of the job and off once the preview is written.
        loading.assertValues(true, false);
    }

    @Test
    public void soundPlaysOnceReadyRestartsWithTheSamePlayerAndIsReleasedOnClear() {
        // Clips last 200 ms with no preparation delay. The create listener records every
        // MediaPlayer made, so the list size shows whether playSound creates a new one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SoundEffectsViewModel sounds = SoundEffectsViewModelFactory.newInstance(context);

        sounds.playSound(SoundEffectsViewModel.Sound.CLICK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        sounds.playSound(SoundEffectsViewModel.Sound.CLICK);
        // The second request reuses the first player and starts it again instead of creating
        // another.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());

        clear(sounds);
        // END is the state after release, so clearing the view model released its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    // screens get view models through ViewModelFactory; clearing the store runs onCleared
    private static void clear(ViewModel viewModel) {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        creators.put(viewModel.getClass(), () -> viewModel);
        ViewModelStore store = new ViewModelStore();
        // assertSame proves the store holds this exact instance, so store.clear runs this view
        // model's onCleared rather than that of a freshly created one.
        assertSame(viewModel, new ViewModelProvider(store, new ViewModelFactory(creators)).get(viewModel.getClass()));
        store.clear();
    }
}
