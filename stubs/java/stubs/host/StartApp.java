/*
 * Stands in for the Android device that hosts the app: the README's start command
 * (mvn -B test -Dtest=StartApp). It starts the backend stand-in (stubs.server) and an advertising
 * projector stand-in (stubs.projector), launches the manifest's launcher activity under
 * Robolectric and lets the app run: every activity the app starts is started in turn, and each
 * screen reached is printed and saved as a PNG under target/screens/. It does the host's part
 * and no more: it taps nothing. Run time: -Dsmartpixelator.run.seconds (default 20).
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.projector.Projector;
import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class}, qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, new File("stubs/server/card"));
        System.setProperty(BackendServer.URL_PROPERTY, server.getUrl());
        System.out.println("backend stand-in at " + server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the projector's timers and the app's run on the main looper's clock
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // Every permission the manifest requests is granted up front, so the app never meets the
        // runtime permission request a device would show.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Projector.advertise("SMART_PIXELATOR", "00:11:22:33:44:55").sdCardId = "1";
        // the host's media player plays the app's sounds and its welcome video (one second each)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        started.add(start(launch));
        File dir = new File("target/screens");
        dir.mkdirs();
        String shown = null;
        int shots = 0;
        long seconds = Long.getLong("smartpixelator.run.seconds", 20);
        // Time moves in fixed 100 ms steps of the main looper clock, with a 5 ms real pause
        // between steps, rather than running freely as on a device.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(start(next));
            }
            Activity top = topActivity(started);
            if (top == null) {
                break;
            }
            String screen = describe(top);
            if (!screen.equals(shown)) {
                shown = screen;
                File png = new File(dir, String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName()));
                save(top, png);
                System.out.println("screen: " + screen + " -> " + png);
            }
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Each started activity is taken through resume, but the ones under it are never paused or
        // stopped as Android would do. Results for startActivityForResult are never delivered
        // back.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Activity topActivity(List<ActivityController<? extends Activity>> started) {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    screen.append(" + ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        return screen.toString();
    }

    /** The screen as shown: the activity's window with the open dialogs drawn over it, in order. */
    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (activity instanceof FragmentActivity) {
            drawDialogs(((FragmentActivity) activity).getSupportFragmentManager(), canvas, width, height);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void drawDialogs(FragmentManager manager, Canvas canvas, int width, int height) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    View view = dialog.getWindow().getDecorView();
                    if (view.getWidth() == 0) {
                        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                        view.layout(0, 0, width, height);
                    }
                    canvas.save();
                    // Every dialog is drawn centred over the window, whatever gravity or position
                    // its own window asks for.
                    canvas.translate((width - view.getWidth()) / 2f, (height - view.getHeight()) / 2f);
                    view.draw(canvas);
                    canvas.restore();
                }
            }
            if (fragment.isAdded()) {
                drawDialogs(fragment.getChildFragmentManager(), canvas, width, height);
            }
        }
    }
}
