/*
 * Holds camera-screen state and turns captures into a grid-sized PNG written to one temp file,
 * srcdata.tmp in the external storage directory, which both save paths overwrite. The grid type
 * flows from AppPreferences through observeGridType into the gridType field, and both paths read
 * that field to size their output. Flash mode is clamped to what the latest CameraOptions supports
 * and published through flashModeSubject. Photo work runs on the io scheduler once subscribed and
 * delivers the resulting File on the main thread.
 */
package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.ui.customview.CameraFrameView;

import app.common.FileUtils;
import app.common.ImageUtils;

import debug.DebugUtils;

import o1.GridSizes;

import app.repository.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Flash;

public class CameraViewModel extends ViewModel {
    private static final String TAG = "B";
    /**
     * A PublishSubject keeps no value, so observeFlashMode prepends the current mode for new
     * subscribers.
     */
    private final PublishSubject<Flash> flashModeSubject = PublishSubject.create();
    public final BehaviorSubject<Boolean> loadingState = BehaviorSubject.create();

    /**
     * Null until setCameraOptions receives non-null options; while null every mode filters to OFF
     * and toggleFlashMode returns early.
     */
    private Collection<Flash> supportedFlashModes;

    private CameraOptions cameraOptions;
    private Flash flashMode = Flash.OFF;
    /**
     * Rotation passed to decodeRotatedBitmap; it is read when the processing callable runs, not
     * when processPhotoAsync is called.
     */
    private int orientation = 0;
    /**
     * Written only by setGridType, which observeGridType maps each value through. Until then it
     * is 0, and both save paths size their output from it.
     */
    private int gridType;

    @SuppressLint("StaticFieldLeak")
    private final Context appContext;
    private final AppPreferences cameraController;

    public CameraViewModel(Context appContext, AppPreferences cameraController) {
        this.appContext = appContext;
        this.cameraController = cameraController;
    }

    /**
     * Returns its argument unchanged so it can sit in map() as a pass-through that records the
     * value; the throws clause matches RxJava's Function.
     */
    private Integer setGridType(Integer gridType) throws Exception {
        this.gridType = gridType;
        return gridType;
    }

    /**
     * Does nothing unless both the debug setting and the caller's flag are on; the copy is
     * PNG-encoded at quality 100 before being handed to FileUtils.
     */
    private void saveDebugBitmap(Bitmap bitmap, boolean showVisualDebugging) throws IOException {
        if (DebugUtils.isDebugEnabled(appContext) && showVisualDebugging) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte [] bytearray = out.toByteArray();
            FileUtils.saveJpegToGallery(appContext, bytearray);
        }
    }

    /**
     * Only deletes, scales to the grid size and writes; no rotation, flip or crop happens on this
     * path. The output is PNG despite the .tmp name.
     */
    private File saveBitmapToTempFile(Bitmap bitmap) throws Exception {
        File tempFile = new File(FileUtils.getExternalStorageDir(appContext), "srcdata.tmp");

        // delete previously-saved photo
        if (tempFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }

        long start = System.currentTimeMillis();

        Log.d("$$$", "Image correct orientation + crop to frame + resize: ");

        // resize image
        Size gridDimen = GridSizes.getGridSize(gridType);
        bitmap = ImageUtils.scaleBitmap(bitmap, gridDimen.getWidth(), gridDimen.getHeight());

        Log.d("$$$", ":::: " + (System.currentTimeMillis() - start));

        // save photo
        FileOutputStream fos = null;
        // An IOException is logged and rethrown, so fromCallable delivers it as onError. The
        // stream is closed in both cases, and a failing close also propagates.
        try {
            fos = new FileOutputStream(tempFile.getPath());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "Error saving photo", e);
            throw e;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        return tempFile;
    }

    /**
     * The steps run in this order: decode with orientation, mirror for the front camera, optional
     * debug copy, crop, scale, then overwrite the same temp file. Each intermediate bitmap is
     * recycled as soon as a new one replaces it, and the last one in the finally block.
     */
    private File processAndSaveTempPhoto(byte[] photoData, boolean isFrontCamera, boolean showVisualDebugging, Size previewSize, CameraFrameView.PercentRect percentRect) throws Exception{
        // The decode below reads srcdata.tmp from the same directory, so this relies on
        // saveTempImage leaving the raw capture there.
        FileUtils.saveTempImage(appContext, photoData);

        File tempFile = new File(FileUtils.getExternalStorageDir(appContext), "srcdata.tmp");

        long start = System.currentTimeMillis();

        Log.d("$$$", "Image correct orientation + crop to frame + resize: ");

        Bitmap bitmap = ImageUtils.decodeRotatedBitmap(tempFile, orientation);
        Bitmap oldBitmap = bitmap;
        // Flip bitmap
        bitmap = ImageUtils.flipBitmap(bitmap, isFrontCamera ? ImageUtils.FlipMode.FLIP_HORIZONTAL : ImageUtils.FlipMode.NONE);

        // Free bitmap if flip will return a new bitmap.
        if (bitmap != oldBitmap && oldBitmap != null)
            oldBitmap.recycle();

        // The debug copy is taken after rotation and mirroring but before cropping and scaling.
        saveDebugBitmap(bitmap, showVisualDebugging);

        int photoWidth = bitmap.getWidth();
        int photoHeight = bitmap.getHeight();
        // resize image
        Size gridDimen = GridSizes.getGridSize(gridType);
        int desiredWidth = gridDimen.getWidth();
        int desiredHeight = gridDimen.getHeight();
        SmartPixelatorApp.logMessage("gridType: " + gridType + " (saveTempPhoto)");

        // crop
        int previewWidth = previewSize.getWidth();  // Preview frame width
        int previewHeight = previewSize.getHeight(); // Preview frame height

        // Preview pixels per photo pixel, measured on width only: a 1000-wide preview over a
        // 2000-wide photo gives 0.5. The vertical offset below assumes the scaled photo overflows
        // the preview height equally at top and bottom.
        double horizontalRatio = (double) previewWidth/photoWidth;
        // Percent values are used as fractions of the preview, so x, y and the bounds are in
        // preview pixels: left 0.1, top 0.2, right 0.9, bottom 0.6 on a 1000x1500 preview give x
        // 100, y 300, width 800, height 600.
        int x = (int)(percentRect.getLeftPercent() * previewWidth);
        int y = (int)(percentRect.getTopPercent() * previewHeight);
        int boundWidth = (int)(percentRect.getRightPercent() * previewWidth - x); // Right
        int boundHeight = (int)(percentRect.getBottomPercent() * previewHeight - y); // Bottom

        oldBitmap = bitmap;
        // Continuing with a 2000x4000 photo: scaled height 2000, offset (2000 - 1500) / 2 = 250 in
        // integer arithmetic, so the crop starts at (100 / 0.5, (300 + 250) / 0.5) = (200, 1100)
        // and is 1600x1200. Bitmap.createBitmap throws if the rectangle leaves the bitmap, and
        // that error reaches the subscriber.
        bitmap = Bitmap.createBitmap(
                bitmap,
                // Convert values to original bitmap ratio
                (int)(x / horizontalRatio),
                // (photoHeight * horizontalRatio) - scaled bitmap height in preview frame.at vertical this will give the correct area to crop
                // previewHeight - this will be the exact preview height with tolerance
                // so the vertical offset = ((photoHeight * horizontalRatio) - previewHeight) / 2,
                // Now we add the y offset for the user defined bound
                // the calculation is for bitmap resolution so we convert it again to the original bitmap ratio.
                (int)((y + ((int)(photoHeight * horizontalRatio) - previewHeight) / 2) / horizontalRatio),
                // Convert values to original bitmap ratio
                (int)(boundWidth / horizontalRatio),
                (int)(boundHeight / horizontalRatio)
        );

        // createBitmap can return the source itself when the crop covers it whole, so recycling is
        // skipped then to keep the result usable.
        if (oldBitmap != bitmap)
            oldBitmap.recycle();

        SmartPixelatorApp.logMessage("cropped bitmap: " + bitmap.getWidth() + " / " + bitmap.getHeight());

        oldBitmap = bitmap;
        // Scales to the grid dimensions read above, so gridType at the time this runs decides the
        // output size.
        bitmap = ImageUtils.scaleBitmap(bitmap, desiredWidth, desiredHeight);
        if (oldBitmap != bitmap)
            oldBitmap.recycle();

        SmartPixelatorApp.logMessage("downsized bitmap: " + bitmap.getWidth() + " / " + bitmap.getHeight());

        Log.d("$$$", ":::: " + (System.currentTimeMillis() - start));

        // save photo
        // delete previously-saved photo
        if (tempFile.exists()) {
            // A failed delete is only logged; the FileOutputStream opened below truncates the file
            // anyway.
            if (!tempFile.delete())
                SmartPixelatorApp.logMessage("saveTempPhoto: failed to delete previous photo.");
        } else {
            SmartPixelatorApp.logMessage("saveTempPhoto: photo doesn't exist.");
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile.getPath());
            // compress reports failure only through its return value, so it is turned into an
            // IOException to reach the subscriber.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                throw new IOException("failed to compress bitmap.");

            fos.flush();
            // Forces the bytes to storage before the File is returned to the main thread.
            fos.getFD().sync();
        } catch (Exception e) {
            Log.e(TAG, "saveTempPhoto - Error saving photo", e);
            SmartPixelatorApp.logMessage("saveTempPhoto exception: exp=" + e.getMessage());
            throw e;
        } finally {
            if (fos != null) {
                try {
                    // Close errors are printed and swallowed so they do not replace an exception
                    // already being thrown.
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The final bitmap is recycled on success and failure alike; only the file is
            // returned.
            bitmap.recycle();
        }

        return tempFile;
    }

    /**
     * Re-reads the supported set and re-clamps the current mode, so ON becomes OFF, and is emitted
     * as OFF, when the new camera lacks ON.
     */
    private void updateFlashMode() {
        if (cameraOptions == null) return;

        supportedFlashModes = cameraOptions.getSupportedFlash();

        flashMode = filterSupportedFlashMode(flashMode);
        flashModeSubject.onNext(flashMode);
    }

    /**
     * just() takes the clamped mode at the time of this call; later changes follow from
     * flashModeSubject.
     */
    public Observable<Flash> observeFlashMode() {
        return Observable
                .just(filterSupportedFlashMode(flashMode))
                .mergeWith(flashModeSubject);
    }

    private Flash filterSupportedFlashMode(Flash flashMode) {
        return (supportedFlashModes == null || !supportedFlashModes.contains(flashMode))
                ? Flash.OFF
                : flashMode;
    }

    /**
     * The current preference comes first, then changes; map writes each one into gridType, so the
     * field tracks the preference only while this Observable is subscribed.
     */
    public Observable<Integer> observeGridType() {
        return Observable.just(cameraController.getPreferredGridType())
                .mergeWith(cameraController.observePreferredGridType())
                .map(this::setGridType);
    }

    /**
     * Writes the preferred grid type that observeGridType reads, stored as given.
     */
    public void setZoom(int value) {
        cameraController.setPreferredGridType(value);
    }

    /**
     * fromCallable defers the work until subscription and turns thrown exceptions into onError.
     */
    public Observable<File> savePhotoAsync(final Bitmap bitmap, final boolean showVisualDebugging) {
        return Observable
                .fromCallable(() -> saveBitmapToTempFile(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<File> processPhotoAsync(byte[] photoData, CameraFrameView.PercentRect percentRect, Size previewSize, boolean isFrontCamera, boolean showVisualDebugging) {
        return Observable
                .fromCallable(() -> processAndSaveTempPhoto(photoData, isFrontCamera, showVisualDebugging, previewSize, percentRect))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null value clears cameraOptions but returns before updateFlashMode, so supportedFlashModes
     * keeps the previous camera's set.
     */
    public void setCameraOptions(CameraOptions options) {
        cameraOptions = options;

        if (options == null) {
            Log.d(TAG, "New camera options is null");
            return;
        }

        Log.d(TAG, "New camera options added");
        Log.d(TAG, String.format("Supported resolutions: %s", options.getSupportedPictureSizes()));

        updateFlashMode();
    }

    /**
     * Sets the same stored flag that isFrontCamera reads and negates.
     */
    public void releaseCamera() {
        cameraController.markPixelGridGuideShown();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isFrontCamera() {
        return !cameraController.isPixelGridGuideShown();
    }

    /**
     * Only OFF and ON swap; any other mode stays as it is but is still emitted. With supported
     * modes {OFF}, OFF toggles to the filtered value of ON, which is OFF again.
     */
    public void toggleFlashMode() {
        if (supportedFlashModes == null) return;

        switch (flashMode) {
            case OFF:
                flashMode = filterSupportedFlashMode(Flash.ON);
                break;
            case ON:
                flashMode = filterSupportedFlashMode(Flash.OFF);
                break;
        }

        flashModeSubject.onNext(flashMode);
    }

}
