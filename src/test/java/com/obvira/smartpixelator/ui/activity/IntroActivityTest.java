/*
 * Drives the home screen, IntroActivity, under Robolectric with a BackendStandIn and a
 * SignedInHome rule; each test sets the rule's projector card id before building the activity.
 * Tests move everything forward through home.run and home.runUntil. They then read the screen's
 * fragments and views, the queue of started activities and, through a fresh login, the kids the
 * server holds. They cover the insert-card view giving way to a downloaded card's patterns, a
 * single camera start after repeated resumes, switching the current kid, and deleting kids by
 * dragging them off the profile list while the last kid stays.
 */
package com.obvira.smartpixelator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.fragment.IntroContentFragment;
import com.obvira.smartpixelator.ui.fragment.NoSdCardFragment;

import app.common.FileUtils;
import app.dialogs.ModelDownloadFragment;
import app.dialogs.ProfileSelectionFragment;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.request.LoginRequest;

import network.BackendStandIn;
import network.KidApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class})
public class IntroActivityTest {

    // Created as a field so that home can be given this same backend instance, which the rule
    // chain starts first.
    private final BackendStandIn backend = new BackendStandIn();
    private final SignedInHome home = new SignedInHome(backend);

    // RuleChain makes backend the outer rule, so it is up before home starts and is torn down only
    // after home has finished.
    @Rule
    public RuleChain rules = RuleChain.outerRule(backend).around(home);

    @After
    public void tearDown() {
        // Clears executor overrides such as the one the card test installs, so later tests run
        // AsyncTask work as usual again.
        ShadowPausedAsyncTask.reset();
    }

    // Returns 0 while the content fragment or its view does not exist yet, so runUntil can poll it
    // from the moment the screen opens.
    private static int patternsShown(IntroActivity activity) {
        IntroContentFragment content = (IntroContentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(IntroContentFragment.TAG);
        if (content == null || content.getView() == null) {
            return 0;
        }
        RecyclerView list = content.requireView().findViewById(R.id.rv_sd_card_content);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheInsertCardViewWithoutACardAndTheCardsPatternsOnceItsContentDownloads() {
        File storage = FileUtils.getExternalStorageDir(RuntimeEnvironment.getApplication());
        // Registers file-system stats for the storage directory, so StatFs queries on it return
        // figures instead of an empty result.
        ShadowStatFs.registerStats(storage, 51200, 25600, 25600);
        // the zip task runs where the card description arrives
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home.projector.sdCardId = null;
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        // Lets sign-in and the first card query finish; with sdCardId null the screen is expected
        // to end on NoSdCardFragment, with Ann in the profile view.
        home.run(15000);
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag(NoSdCardFragment.TAG));
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.v_current_profile).findViewById(R.id.tv_nickname))
                .getText().toString());

        // a card goes in: back on the screen, the connected projector is asked for its card again
        home.projector.sdCardId = "1";
        // Pausing and resuming is what makes the screen ask the projector again, so sdCardId is
        // changed first; runUntil then waits until card 1's three patterns are listed.
        controller.pause().resume();
        home.runUntil(() -> patternsShown(activity) == 3);
        assertNull(fragments.findFragmentByTag(NoSdCardFragment.TAG));
        assertNull(fragments.findFragmentByTag(ModelDownloadFragment.TAG));
        // The version file under SD/1 shows that the downloaded content was unpacked into card 1's
        // folder.
        assertTrue(new File(storage, "smART pixelator/SD/1/version.txt").isFile());
    }

    @Test
    public void theCameraButtonOpensTheCameraOnceAfterTheScreenWasLeftAndResumed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.projector.sdCardId = null;
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        home.run(15000);
        // Two pause/resume cycles come before the click, so anything done again on every resume
        // that also starts the camera would show up as extra starts.
        controller.pause().resume().pause().resume();
        controller.get().findViewById(R.id.ib_camera).performClick();
        home.run(1000);
        int cameras = 0;
        // Drains the whole queue of started intents, since other activities may have been started
        // first, and counts only those aimed at CameraActivity.
        for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            if (CameraActivity.class.getName().equals(started.getComponent().getClassName())) {
                cameras++;
            }
        }
        assertEquals(1, cameras);
    }

    @Test
    public void switchingKidsChangesTheCurrentKid() {
        ProfileSelectionFragment dialog = openProfileDialog();
        FragmentManager fragments = dialog.getParentFragmentManager();
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_profiles);
        // Position 1 is the second profile row, which the assertion below expects to be ben.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        home.run(1500);
        assertEquals(home.ben.kidId, home.currentKid().kidId);
        assertNull(fragments.findFragmentByTag(ProfileSelectionFragment.TAG));
    }

    /** Opens home without a card and, on it, the profile dialog. */
    private ProfileSelectionFragment openProfileDialog() {
        home.projector.sdCardId = null;
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        home.run(15000);
        activity.findViewById(R.id.v_current_profile).performClick();
        home.run(1500);
        ProfileSelectionFragment dialog = (ProfileSelectionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProfileSelectionFragment.TAG);
        return dialog;
    }

    /**
     * Long-presses a card, drags it well below the list onto the delete area and lets go. The first
     * move only hands the gesture to the list's touch helper and the second one moves the card; the
     * delete area checks where the card was drawn before, so the list is drawn twice.
     */
    private void dragOffTheList(RecyclerView list, int position) {
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        // Every event of the gesture shares this down time, so the list treats them as one
        // gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for a second lets the long-press timeout pass, which starts the drag.
        home.run(1000);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 2000, 0));
        // Math.max keeps both sizes at least 1, because Bitmap.createBitmap rejects a zero width
        // or height when the list has not been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()), Bitmap.Config.ARGB_8888));
        list.draw(canvas);
        list.draw(canvas);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 2000, 0));
        home.run(1000);
    }

    // Logs in afresh through the backend's Retrofit with the signed-in home's credentials and
    // returns the names of the kids the server reports, apart from anything the app has cached.
    private List<String> kidsOnTheServer() {
        return backend.retrofit.create(KidApi.class).login(new LoginRequest(SignedInHome.EMAIL, SignedInHome.PASSWORD))
                .blockingFirst().getData().getKids().stream().map(kid -> kid.name).collect(Collectors.toList());
    }

    @Test
    public void deletingAKidRemovesItHereAndOnTheServerButTheLastKidStays() {
        ProfileSelectionFragment dialog = openProfileDialog();
        dialog.requireView().findViewById(R.id.iv_settings).performClick();
        home.run(1000);
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_profiles);

        dragOffTheList(list, 1);
        // Dragging the second kid off is expected to leave one kid locally and only Ann on the
        // server.
        home.runUntil(() -> home.kids().size() == 1);
        assertEquals(Collections.singletonList("Ann"), kidsOnTheServer());

        // Lets the first deletion settle before the next gesture starts.
        home.run(1000);
        dragOffTheList(list, 0);
        home.run(2000);
        // The drag on the only remaining kid must change nothing, either here or on the server.
        assertEquals(1, home.kids().size());
        assertEquals(Collections.singletonList("Ann"), kidsOnTheServer());
    }
}
