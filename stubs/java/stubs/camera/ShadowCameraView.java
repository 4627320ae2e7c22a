/*
 * Stands in for the phone's camera behind com.otaliastudios.cameraview.CameraView (cameraview
 * 2.7.2): its engines need a camera device and a preview surface that Robolectric does not have.
 * The lens sees a scene (setScene, a bitmap; a grey 480x720 picture until one is set). Once the
 * view is open and its window has drawn (the preview surface exists only then), it hands each
 * frame processor an NV21 frame of the scene every FRAME_INTERVAL_MILLIS on the main looper, and
 * takePicture() answers every camera listener with a JPEG of the scene (mirrored for the front
 * camera). Run with @Config(shadows = ShadowCameraView.class).
 */
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@Implements(CameraView.class)
public class ShadowCameraView extends ShadowViewGroup {
    public static final long FRAME_INTERVAL_MILLIS = 100;

    private static Bitmap scene;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final List<FrameProcessor> processors = new ArrayList<>();
    private final Runnable frameLoop = this::deliverFrame;
    private boolean opened;
    private Facing facing = Facing.BACK;
    private CameraOptions options;
    private long frameTime;

    /** What the lens sees from now on. */
    public static void setScene(Bitmap bitmap) {
        scene = bitmap;
    }

    @Resetter
    public static void reset() {
        scene = null;
    }

    private static Bitmap scene() {
        if (scene == null) {
            scene = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888);
            scene.eraseColor(Color.GRAY);
        }
        return scene;
    }

    /**
     * Opens at once with no permission check, unlike cameraview's CameraView.open(), which starts
     * nothing while the camera permission is not granted; no camera device is started here.
     */
    @Implementation
    protected void open() {
        if (opened) {
            return;
        }
        opened = true;
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onCameraOpened(getCameraOptions());
            }
        });
        realView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                mainHandler.post(() -> realView.getViewTreeObserver().removeOnDrawListener(this));
                mainHandler.removeCallbacks(frameLoop);
                if (opened) {
                    mainHandler.postDelayed(frameLoop, FRAME_INTERVAL_MILLIS);
                }
            }
        });
    }

    @Implementation
    protected void close() {
        if (!opened) {
            return;
        }
        opened = false;
        mainHandler.removeCallbacks(frameLoop);
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onCameraClosed();
        }
    }

    @Implementation
    protected boolean isOpened() {
        return opened;
    }

    /** What the stand-in camera offers: both facings, flash off and on, the scene's size as picture size. */
    @Implementation
    protected CameraOptions getCameraOptions() {
        if (options == null && opened) {
            options = new StandInOptions(new Size(scene().getWidth(), scene().getHeight()));
        }
        return options;
    }

    private static final class StandInOptions extends CameraOptions {
        StandInOptions(Size pictureSize) {
            supportedFacing.add(Facing.BACK);
            supportedFacing.add(Facing.FRONT);
            supportedFlash.add(Flash.OFF);
            supportedFlash.add(Flash.ON);
            supportedPictureSizes.add(pictureSize);
            supportedPictureAspectRatio.add(AspectRatio.of(pictureSize.getWidth(), pictureSize.getHeight()));
            supportedPictureFormats.add(PictureFormat.JPEG);
            supportedFrameProcessingFormats.add(ImageFormat.NV21);
        }
    }

    @Implementation
    protected Facing getFacing() {
        return facing;
    }

    @Implementation
    protected Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    @Implementation
    protected void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void clearCameraListeners() {
        listeners.clear();
    }

    @Implementation
    protected void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) {
            processors.add(processor);
        }
    }

    @Implementation
    protected void clearFrameProcessors() {
        processors.clear();
    }

    @Implementation
    protected void takePicture() {
        if (!opened) {
            throw new IllegalStateException("The camera is not open");
        }
        Bitmap picture = facing == Facing.FRONT ? mirrored(scene()) : scene();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        PictureResult result = pictureResult(jpeg.toByteArray(), new Size(picture.getWidth(), picture.getHeight()));
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(result);
            }
        });
    }

    /**
     * Frames reach the processors on the main looper with the sensor offset fixed at 0. In
     * cameraview, frame processors run on a background thread and the offset comes from the device
     * camera.
     */
    private void deliverFrame() {
        if (!opened) {
            return;
        }
        Bitmap picture = facing == Facing.FRONT ? mirrored(scene()) : scene();
        Size size = new Size(picture.getWidth(), picture.getHeight());
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        Angles angles = new Angles();
        angles.setSensorOffset(facing, 0);
        frames.setUp(ImageFormat.NV21, size, angles);
        Frame frame = frames.getFrame(nv21(picture), frameTime += FRAME_INTERVAL_MILLIS);
        for (FrameProcessor processor : new ArrayList<>(processors)) {
            processor.process(frame);
        }
        frame.release();
        frames.release();
        mainHandler.postDelayed(frameLoop, FRAME_INTERVAL_MILLIS);
    }

    private static Bitmap mirrored(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Matrix flip = new Matrix();
        flip.setScale(-1, 1, bitmap.getWidth() / 2f, 0);
        new Canvas(out).drawBitmap(bitmap, flip, null);
        return out;
    }

    /** The picture as a camera preview frame: full-size Y plane, then interleaved V/U at half size. */
    static byte[] nv21(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                out[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0 && uv + 1 < out.length) {
                    out[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private PictureResult pictureResult(byte[] jpeg, Size size) {
        try {
            Constructor<PictureResult.Stub> stubConstructor = PictureResult.Stub.class.getDeclaredConstructor();
            stubConstructor.setAccessible(true);
            PictureResult.Stub stub = stubConstructor.newInstance();
            stub.data = jpeg;
            stub.size = size;
            stub.rotation = 0;
            stub.facing = facing;
            stub.format = PictureFormat.JPEG;
            Constructor<PictureResult> constructor = PictureResult.class.getDeclaredConstructor(PictureResult.Stub.class);
            constructor.setAccessible(true);
            return constructor.newInstance(stub);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
