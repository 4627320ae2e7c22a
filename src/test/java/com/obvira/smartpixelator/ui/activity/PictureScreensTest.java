/*
 * Runs the app's picture screens end to end under Robolectric. The camera and album screens feed a
 * picture into the filter screen, which edits it, saves it to My Stuff or sends its tiles to a
 * projector; the gallery and exercise-steps screens drive a sample card's exercise on that
 * projector. setUp sends Rx io work and Room through one background thread and Rx computation and
 * Android work onto the paused main looper, and it stores a signed-in user with kid Ann, so that
 * settle can advance both sides together. Each next screen is built from the intent the previous
 * one started. Results are read from grid bitmaps, stored files, list counts, button visibility
 * and the fields the Projector object records.
 */
package com.obvira.smartpixelator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.PatternType;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.customview.CameraFrameView;
import com.obvira.smartpixelator.ui.customview.PixelGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.common.FileUtils;
import app.dialogs.ArtPickerDialog;
import app.dialogs.ExerciseDialog;
import app.filter.ColorPalette;
import app.repository.AppPreferences;
import app.repository.PhotoRepository;
import app.repository.PhotoRepositoryFactory;
import app.repository.PhotoRepositoryInjector;
import app.repository.SdCardDownloaderFactory;
import app.repository.UserPrefs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import storage.Prefs;
import stubs.camera.ShadowCameraView;
import stubs.media.PhotoLibrary;
import stubs.projector.Projector;
import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

/** The picture screens joined as the app runs them, with the camera, photo library and projector stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class, ShadowCameraView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the tiles and the album frame are cut with BitmapRegionDecoder
public class PictureScreensTest {
    // Palette entries, named for how the tests use them; the source pictures are painted with them
    // so that grid colours can be compared exactly against the same entries.
    private static final int RED = ColorPalette.COLORS[2];
    private static final int BLUE = ColorPalette.COLORS[8];
    private static final int GREEN = ColorPalette.COLORS[6];

    // One thread, so a task submitted to it runs only after all io work queued before it has
    // finished; settle relies on that.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();
    // Kept from setUp so that a test can build AppPreferences over the same stored preferences.
    private Prefs prefs;

    @Before
    public void setUp() {
        // one background thread for Rx io work and Room; Rx timers and the projector on the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // Rx computation work, timers included, then moves forward only as the paused main
        // looper's clock is advanced with idleFor.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Room and the architecture components post their disk work to the same io thread, so
        // settle waits for it too, and they post their main-thread work to the main looper.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { io.execute(runnable); }
            @Override public void postToMainThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
            @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        // the UI sounds play placeholder clips of 100 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // a signed-in user whose kid Ann is the current one
        prefs = new Prefs(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        UserPrefs user = new UserPrefs(prefs);
        // blockingAwait finishes each write before any screen is built.
        user.saveUserAsync(new User("u1", "ann@example.org", true, "en", "Ann", "Lee", true)).blockingAwait();
        AppDatabase database = Room.databaseBuilder(app, AppDatabase.class, "smartpixelator_db").build();
        PhotoRepository photos = PhotoRepositoryFactory.newInstance(new Retrofit.Builder().baseUrl("http://127.0.0.1/").build(), user, app);
        // The repository writes the kid through this injected database, which is closed once that
        // write has returned.
        PhotoRepositoryInjector.injectDatabase(photos, database);
        photos.saveKidAsync(new Kid("u1", "k1", "Ann", "girl", 2016, 1, null, true)).blockingAwait();
        database.close();
    }

    @After
    public void tearDown() {
        // Resets the scheduler handlers and the task-executor delegate to their defaults, then
        // stops the io thread.
        RxJavaPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
        io.shutdownNow();
    }

    /** Runs the background work and the main looper, the clock moving on by the given time. */
    private void settle(long millis) throws Exception {
        // Thirty rounds, each waiting for the io queue to empty and then moving the main clock on
        // by millis / 30 + 1, so work that hops between io and main several times still completes.
        // For settle(500) each step is 17 ms, 510 ms in all; settle(12000) moves 30 × 401 = 12030
        // ms.
        for (int i = 0; i < 30; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 30 + 1));
        }
    }

    /** One draw pass of the screen, as the display makes it (the camera frame places its rectangle then). */
    private static void drawScreen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // View.draw does not fire the tree observer's draw listeners, so they are dispatched here
        // by hand.
        root.getViewTreeObserver().dispatchOnDraw();
    }

    /** A picture, red in its left half and dark blue in its right half, or one colour. */
    private static Bitmap picture(int width, int height, Integer only) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // When only is null, columns with x < width / 2 are red: for width 480, columns 0
                // to 239 are red and 240 to 479 are blue.
                bitmap.setPixel(x, y, only != null ? only : x < width / 2 ? RED : BLUE);
            }
        }
        return bitmap;
    }

    private static File save(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the saved pixels match
            // the bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ActivityController<FilterActivity> filterScreen(Bitmap source, int gridType) throws Exception {
        // The picture goes to a fixed file in the app's external storage, and the payload carries
        // its path and the grid type.
        CameraPayload payload = new CameraPayload(save(source, new File(FileUtils.getExternalStorageDir(app), "srcdata.tmp")).getPath(), gridType);
        payload.patternType = PatternType.BEADS.getPatternType();
        return Robolectric.buildActivity(FilterActivity.class, FilterActivity.getStartIntent(app, payload)).setup();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place, which views treat as a tap at (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The colour codes of one row as the projector received it (two bytes a pixel, high byte first). */
    private static int code(byte[] row, int pixel) {
        // Masking with 0xFF drops the sign a Java byte carries: the bytes 0x81 and 0x02 give
        // 0x8102, where an unmasked 0x81 would make the result negative.
        return ((row[2 * pixel] & 0xFF) << 8) | (row[2 * pixel + 1] & 0xFF);
    }

    /** Left half red, right half dark blue, on the grid of the filter screen. */
    private static void assertRedAndBlueHalves(Bitmap grid) {
        // Samples the middle row two pixels in from each side, away from the edges and from the
        // boundary at the centre; on a 32-wide grid that is (2, 16) and (29, 16).
        assertEquals(RED, grid.getPixel(2, grid.getHeight() / 2));
        assertEquals(BLUE, grid.getPixel(grid.getWidth() - 3, grid.getHeight() / 2));
    }

    @Test
    public void theCameraFrameKeepsItsGuideLinesInsideTheCutOut() {
        CameraFrameView frame = new CameraFrameView(app, null);
        frame.setFrameType(4);
        // Layout gives the view its size before the draw; the frame's rectangle is read only after
        // drawing.
        frame.layout(0, 0, 400, 300);
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        RectF cut = frame.currentRect;
        assertEquals(app.getColor(R.color.frame_handle), drawn.getPixel((int) cut.centerX(), (int) cut.centerY()));
    }

    @Test
    public void cameraPhotoBecomesAGridImageInTheFilterScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera sees a 480 × 720 picture, red in its left half and blue in its right half.
        ShadowCameraView.setScene(picture(480, 720, null));
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class).setup();
        drawScreen(camera.get());
        // first visit: the grid picker opens on its guide; go on to the sizes and take the small square
        ArtPickerDialog picker = (ArtPickerDialog) camera.get().getSupportFragmentManager().findFragmentByTag(ArtPickerDialog.TAG);
        picker.getView().findViewById(R.id.btn_layout_coach).performClick();
        picker.getView().findViewById(R.id.v_small).performClick();
        settle(300);
        ImageView preview = camera.get().findViewById(R.id.iv_camera_preview);
        assertNotNull("live pixel preview from the camera's frames", preview.getDrawable());

        camera.get().findViewById(R.id.ib_snapshot).performClick();
        settle(500);
        // The snapshot is expected to start FilterActivity, and that screen is built from the very
        // intent that was started.
        Intent next = shadowOf(camera.get()).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class, next).setup();
        settle(500);
        Bitmap grid = ((PixelGridView) filter.get().findViewById(R.id.v_pixel_grid)).getOutputBitmap();
        // The small square grid is expected to come out at 32 × 32 cells, with the picture's red
        // and blue halves kept.
        assertEquals(32, grid.getWidth());
        assertEquals(32, grid.getHeight());
        assertRedAndBlueHalves(grid);
    }

    @Test
    public void albumPictureIsFramedAndFiltered() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        AppPreferences settings = new AppPreferences(app, prefs);
        // Both settings are stored before the camera screen is built; unlike the camera test, no
        // picker is clicked through here.
        settings.setGalleryAccess(true);
        settings.markPixelGridGuideShown();
        PhotoLibrary library = PhotoLibrary.install();
        library.add(save(picture(300, 300, GREEN), new File(app.getCacheDir(), "old.png")), 1000);
        // new.png is added with the larger value, and position 0 below is taken as the newest;
        // picking the green picture instead would fail the colour check.
        library.add(save(picture(400, 300, null), new File(app.getCacheDir(), "new.png")), 2000);

        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class).setup();
        drawScreen(camera.get());
        settle(300);
        camera.get().findViewById(R.id.ib_album).performClick();
        Intent albumIntent = shadowOf(camera.get()).getNextStartedActivity();
        // The camera screen is paused and stopped as it would be beneath the album screen, and it
        // starts again only after the result comes back.
        camera.pause().stop();
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup();
        settle(300);
        RecyclerView list = album.get().findViewById(R.id.rv_image_gallery);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the newest
        settle(500);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(album.get()).getResultCode());

        // Robolectric does not pass results between activities by itself, so the album's result
        // code is delivered to the camera screen here, with no data.
        shadowOf(camera.get()).receiveResult(albumIntent, Activity.RESULT_FIRST_USER, null);
        camera.start().resume();
        drawScreen(camera.get());
        settle(500);
        assertNotNull("pixel preview of the framed part", ((ImageView) camera.get().findViewById(R.id.iv_camera_preview)).getDrawable());
        camera.get().findViewById(R.id.ib_pan_done).performClick();
        settle(500);
        Intent next = shadowOf(camera.get()).getNextStartedActivity();
        ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class, next).setup();
        settle(500);
        Bitmap grid = ((PixelGridView) filter.get().findViewById(R.id.v_pixel_grid)).getOutputBitmap();
        assertEquals(32, grid.getWidth());
        assertRedAndBlueHalves(grid);
    }

    @Test
    public void editUndoSaveToMyStuffAndRemove() throws Exception {
        ActivityController<FilterActivity> filter = filterScreen(picture(32, 32, null), 1);
        settle(500);
        PixelGridView grid = filter.get().findViewById(R.id.v_pixel_grid);
        // One cell's width on the 32-cell grid; a tap at half a cell hits cell (0, 0).
        float cell = grid.getWidth() / 32f;
        RecyclerView colors = filter.get().findViewById(R.id.rv_color_list);
        colors.findViewHolderForAdapterPosition(4).itemView.performClick(); // yellow
        tap(grid, cell / 2, cell / 2);
        assertEquals(ColorPalette.COLORS[4], grid.getOutputBitmap().getPixel(0, 0));
        filter.get().findViewById(R.id.ib_undo).performClick();
        // Cell (0, 0) lies in the picture's left half, so undo brings back red.
        assertEquals(RED, grid.getOutputBitmap().getPixel(0, 0));

        // The second tap applies the selected colour again, so the saved picture has COLORS[4] at
        // (0, 0).
        tap(grid, cell / 2, cell / 2);
        filter.get().findViewById(R.id.ib_my_stuff).performClick();
        settle(500);
        filter.pause().stop();

        ActivityController<MyStuffActivity> myStuff = Robolectric.buildActivity(MyStuffActivity.class).setup();
        settle(500);
        RecyclerView list = myStuff.get().findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // k1 is the id of Ann as stored in setUp, and the saved picture is expected in her folder.
        File kidFolder = new File(FileUtils.getExternalStorageDir(app), "smART pixelator/MS/k1");
        File[] saved = kidFolder.listFiles();
        assertEquals(1, saved.length);
        Bitmap stored = android.graphics.BitmapFactory.decodeFile(saved[0].getPath());
        // The colour at (0, 0) of the stored file shows that the edited picture, not the source,
        // was saved.
        assertEquals(ColorPalette.COLORS[4], stored.getPixel(0, 0));

        myStuff.get().findViewById(R.id.ib_edit).performClick();
        settle(100);
        // After the edit button, tapping the entry and then remove is expected to delete it from
        // the list and from the kid's folder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        myStuff.get().findViewById(R.id.ib_remove).performClick();
        settle(500);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, kidFolder.listFiles().length);
    }

    @Test
    public void confirmSendsEveryTileToTheProjector() throws Exception {
        // Advertises a projector under this name and address so that the filter screen's Bluetooth
        // scan can find it.
        Projector projector = Projector.advertise("SMART_PIXELATOR", "00:11:22:33:44:55");
        // a tall picture (grid 2: two tiles), red on top and dark blue below
        Bitmap tall = picture(32, 64, RED);
        // Rows 32 to 63 become blue, so the top 32 × 32 tile is all red and the bottom tile all
        // blue.
        for (int y = 32; y < 64; y++) {
            for (int x = 0; x < 32; x++) {
                tall.setPixel(x, y, BLUE);
            }
        }
        ActivityController<FilterActivity> filter = filterScreen(tall, 2);
        settle(12000); // the screen finds the projector, connects and turns its notifications on
        filter.get().findViewById(R.id.ib_confirm).performClick();
        settle(500);
        Intent stepsIntent = shadowOf(filter.get()).getNextStartedActivity();
        filter.pause().stop();

        ActivityController<ExerciseStepsActivity> steps = Robolectric.buildActivity(ExerciseStepsActivity.class, stepsIntent).setup();
        settle(3000);
        // DEVICE_CODES entries at the same indexes as the RED and BLUE palette entries; the first
        // tile goes out as the steps screen opens and the second after next is pressed.
        assertTile(projector.imageRows, ColorPalette.DEVICE_CODES[2]);
        steps.get().findViewById(R.id.ib_next).performClick();
        settle(3000);
        assertTile(projector.imageRows, ColorPalette.DEVICE_CODES[8]);
    }

    /** A whole 32x32 tile in 64-byte rows, every pixel the given colour code. */
    private static void assertTile(List<byte[]> rows, int code) {
        // 32 rows of 64 bytes, two bytes for each of 32 pixels; the projector's row list must hold
        // only the latest tile each time.
        assertEquals(32, rows.size());
        for (byte[] row : rows) {
            assertEquals(64, row.length);
            for (int pixel = 0; pixel < 32; pixel++) {
                assertEquals(code, code(row, pixel));
            }
        }
    }

    @Test
    public void aMissingPermissionShowsTheRequestView() throws Exception {
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class).setup();
        settle(100);
        // No permission was granted, so the album screen is expected to have asked for
        // READ_MEDIA_IMAGES.
        ShadowActivity.PermissionsRequest request = shadowOf(album.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // Robolectric records permission requests without answering them, so the denial is
        // delivered to the screen here.
        album.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        settle(100);
        View requestButton = album.get().findViewById(R.id.btn_permission_request);
        View pictures = album.get().findViewById(R.id.rv_image_gallery);
        // The request button's parent is the view that shows or hides the whole request.
        assertEquals(View.VISIBLE, ((View) requestButton.getParent()).getVisibility());
        assertEquals(View.GONE, pictures.getVisibility());

        // asked again after the user allows it in the system settings: the request view goes away
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        requestButton.performClick();
        settle(100);
        assertEquals(View.GONE, ((View) requestButton.getParent()).getVisibility());
        // This test adds no pictures, so once access is granted the empty-gallery text shows.
        assertEquals(View.VISIBLE, album.get().findViewById(R.id.tv_no_images_in_gallery).getVisibility());
    }

    /** The backend stand-in's sample card 1 as SdCardDownloader leaves it: card JSON, unzipped content, version file. */
    private void placeSampleCard() throws Exception {
        File card = new File(FileUtils.getExternalStorageDir(app), "smART pixelator/SD/1");
        Path content = new File("stubs/server/card/1/content").toPath();
        try (Stream<Path> files = Files.walk(content)) {
            // Casting the stream's iterator method to Iterable allows a plain for loop, so the
            // checked IOException from Files.copy propagates instead of having to be caught inside
            // a lambda.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // relativize keeps each file's subfolders below the content folder, and toString
                // lets that path be resolved against the card folder.
                Path target = card.toPath().resolve(content.relativize(file).toString());
                Files.createDirectories(target.getParent());
                Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // These paths are relative to the working directory the tests run in.
        String json = new String(Files.readAllBytes(new File("stubs/server/card/1/card.json").toPath()), "UTF-8");
        // The card JSON is wrapped as the value of a data field.
        FileUtils.writeText(card, "{\"data\": " + json + "}", "1.json");
        FileUtils.writeText(card, "ver 1.0", "version.txt");
    }

    private static ActivityPattern pegsOfCard1() {
        ActivityPattern pattern = new ActivityPattern();
        pattern.sdCardId = "1";
        pattern.patternType = ActivityPattern.PatternType.PEGS;
        return pattern;
    }

    @Test
    public void galleryListsTheCardsExercisesByDifficultyAndStartsOne() throws Exception {
        placeSampleCard();
        Projector projector = Projector.advertise("SMART_PIXELATOR", "00:11:22:33:44:55");
        projector.sdCardId = "1";
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.createIntent(app, pegsOfCard1())).setup();
        settle(12000);
        RecyclerView beginners = gallery.get().findViewById(R.id.rv_beginners);
        assertEquals(1, beginners.getAdapter().getItemCount()); // sun
        assertEquals(1, ((RecyclerView) gallery.get().findViewById(R.id.rv_advanced)).getAdapter().getItemCount()); // tree
        // Card 1 has no professional exercise, so its whole container is hidden.
        assertEquals(View.GONE, gallery.get().findViewById(R.id.ll_professional_container).getVisibility());
        View item = beginners.findViewHolderForAdapterPosition(0).itemView;
        // Up to 30 rounds of 100 ms on the main looper, stopping as soon as the preview image has
        // a drawable.
        for (int i = 0; i < 30 && ((ImageView) item.findViewById(R.id.preview_image)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Glide decodes on its own threads
        }
        assertNotNull("the item's preview picture", ((ImageView) item.findViewById(R.id.preview_image)).getDrawable());

        item.performClick();
        settle(500);
        ExerciseDialog start = (ExerciseDialog) gallery.get().getSupportFragmentManager().findFragmentByTag(ExerciseDialog.TAG);
        start.requireView().findViewById(R.id.btn_start).performClick();
        settle(1000);
        // Starting is expected to select sun on the projector and to open the steps screen with
        // the exercise in the intent.
        assertEquals("sun", projector.exerciseName);
        Intent steps = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(ExerciseStepsActivity.class.getName(), steps.getComponent().getClassName());
        // The exercise travels in the intent wrapped by Parceler and is unwrapped here to check
        // its name on the card.
        Exercise exercise = org.parceler.Parcels.unwrap(steps.getParcelableExtra("KEY_EXERCISE"));
        assertEquals("sun", exercise.getSdCard().getSdCardItemById(exercise.getExerciseId()).name);
    }

    /** Which of the steps screen's back, next and done buttons show. */
    private static String buttons(Activity steps) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.ib_back, R.id.ib_next, R.id.ib_done}) {
            // Each of back, next and done becomes "+" when visible and "-" otherwise; "-+-" means
            // only next shows.
            shown.append(steps.findViewById(id).getVisibility() == View.VISIBLE ? "+" : "-");
        }
        return shown.toString();
    }

    @Test
    public void exerciseStepsForwardAndBackWithTheProjectorToTheEndDialog() throws Exception {
        placeSampleCard();
        Projector projector = Projector.advertise("SMART_PIXELATOR", "00:11:22:33:44:55");
        projector.sdCardId = "1";
        projector.exerciseName = "sun"; // selected by the gallery
        projector.stepCount = 2; // sun's steps; its assembly step is the phone's alone
        // the exercise's background track loops; a longer clip keeps its restarts apart on the paused clock
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Reads card 1 through SdCardDownloader from the files placeSampleCard wrote, and builds
        // the exercise with index 1 on it.
        Exercise sun = new Exercise(SdCardDownloaderFactory.newInstance(app, new Retrofit.Builder().baseUrl("http://127.0.0.1/").build(),
                null, null).observeSdCard("1").blockingFirst(), 1);
        ActivityController<ExerciseStepsActivity> steps = Robolectric.buildActivity(ExerciseStepsActivity.class,
                ExerciseStepsActivity.createExerciseIntent(app, sun, pegsOfCard1())).setup();
        settle(12000);
        // On the first step only next shows; after next, the projector is on step index 1 and back
        // shows as well.
        assertEquals("-+-", buttons(steps.get()));
        steps.get().findViewById(R.id.ib_next).performClick();
        settle(1000);
        assertEquals(1, projector.stepIndex);
        assertEquals("++-", buttons(steps.get()));
        steps.get().findViewById(R.id.ib_back).performClick();
        settle(1000);
        assertEquals(0, projector.stepIndex);
        assertEquals("-+-", buttons(steps.get()));

        steps.get().findViewById(R.id.ib_next).performClick();
        settle(1000);
        steps.get().findViewById(R.id.ib_next).performClick(); // the assembly step
        settle(1000);
        // The phone's assembly step leaves the projector on its last step index, 1 of stepCount 2,
        // and done replaces next.
        assertEquals(1, projector.stepIndex);
        assertEquals("+-+", buttons(steps.get()));
        steps.get().findViewById(R.id.ib_back).performClick(); // leaving the assembly step moves the screen alone
        settle(1000);
        assertEquals(1, projector.stepIndex);
        assertEquals("++-", buttons(steps.get()));
        assertEquals(View.GONE, steps.get().findViewById(R.id.iv_exercise_animation).getVisibility());
        assertTrue("nothing was asked of the projector, so next waits for no reply", steps.get().findViewById(R.id.ib_next).isEnabled());
        steps.get().findViewById(R.id.ib_next).performClick();
        settle(1000);
        assertEquals("+-+", buttons(steps.get()));
        steps.get().findViewById(R.id.ib_done).performClick();
        settle(1000);
        // Done is expected to open ExerciseDialog as the end dialog.
        assertNotNull(steps.get().getSupportFragmentManager().findFragmentByTag(ExerciseDialog.TAG));
    }
}
