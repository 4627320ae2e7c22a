/*
 * Lists image URIs from a repository and prepares a downscaled, rotation-corrected JPEG preview of
 * a chosen image on an IO thread. prepareSourcePreview wraps saveSourcePreview in a Completable
 * whose subscribe, complete, dispose and error hooks drive the loading stream, so no work happens
 * until the caller subscribes. loadImages publishes the repository's URI list, wrapped in a
 * Resource, on selectedImages. getCameraUri and isStorageAvailable read the repository and the
 * preferences directly.
 */
package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.util.BitmapException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.Resource;

import app.repository.AppPreferences;
import app.repository.ImageUriSource;

import io.reactivex.disposables.Disposable;

@SuppressWarnings("all")
public class ImagePreviewViewModel extends ViewModel {

    private final ImageUriSource repository;
    private final Context context;
    private final AppPreferences preferences;

    public ImagePreviewViewModel(
            Context context,
            ImageUriSource repository,
            AppPreferences preferences) {
        this.repository = repository;
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * As a PublishSubject, it delivers the list only to subscribers present when loadImages runs.
     */
    public final PublishSubject<Resource<List<Uri>>> selectedImages = PublishSubject.create();

    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();

    public void loadImages() {
        selectedImages.onNext(new Resource<>(repository.getImageUris()));
    }

    public Completable prepareSourcePreview(Uri imageUri) {
        // A failure in saveSourcePreview, including an IOException wrapped in a RuntimeException,
        // reaches the subscriber as an error delivered on the main thread.
        return Completable.fromAction(() -> saveSourcePreview(imageUri))
                .doOnSubscribe(this::onStart)
                .doOnComplete(this::onSuccess)
                .doOnDispose(this::onComplete)
                .doOnError(this::onError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any exception from the repository becomes null, so callers must check for null.
     */
    public Uri getCameraUri() {
        try {
            return repository.getLatestImageUri();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isStorageAvailable() {
        return preferences.isGalleryAccessAllowed();
    }

    /**
     * Needs two streams because the first is consumed reading the header. An IOException is logged
     * and rethrown.
     */
    private void saveSourcePreview(Uri imageUri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();

            // First pass reads only the image bounds
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            inputStream = context.getContentResolver().openInputStream(imageUri);

            // The sample size is computed from the bounds just read, with a target of 160 by 120.
            // Example: if the helper returns 4, BitmapFactory decodes a 4000 by 3000 image at 1000
            // by 750.
            options.inSampleSize = ImageUtils.calculateInSampleSizeFromGallery(options, 160, 120);
            options.inJustDecodeBounds = false;

            Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // A null bitmap means the stream could not be decoded; it is logged and ends up as an
            // error of the Completable.
            if (imageBitmap == null) {
                SmartPixelatorApp.logMessage("saveImageForPreview - failed to decode file: " + imageUri.getPath());
                throw new BitmapException("alb_invalid_image");
            }

            int rotationAngle = ImageUtils.getExifRotationFromUri(imageUri, context);
            Bitmap rotatedImage = ImageUtils.rotateBitmap(imageBitmap, rotationAngle);

            if (rotatedImage == null) {
                // The decoded bitmap is recycled before throwing, so its memory is not held after
                // the failure.
                imageBitmap.recycle();

                SmartPixelatorApp.logMessage("saveImageForPreview - failed to rotate image: " + imageUri.getPath());
                throw new BitmapException("alb_invalid_image");
            }

            // The source bitmap is recycled only when rotation returned a new bitmap, which keeps
            // the one still needed for saving alive.
            if(rotatedImage != imageBitmap){
                imageBitmap.recycle();
            }

            // The preview is always written to the same file name, so each call replaces the
            // previous preview.
            File file = new File(FileUtils.getExternalStorageDir(context), "srcpreview.tmp");
            FileUtils.saveJpeg(rotatedImage, file);

            // After saving, the file is the only result and the bitmap is no longer needed.
            rotatedImage.recycle();

        } catch (IOException e) {
            SmartPixelatorApp.logMessage("saveImageForPreview - failed to save srcpreview.tmp file. exp = " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Subscription turns loading on, and completion, disposal and error each turn it off.
     */
    private void onStart(Disposable disposable) throws Exception {
        loading.onNext(true);
    }

    private void onSuccess() throws Exception {
        loading.onNext(false);
    }

    private void onComplete() throws Exception {
        loading.onNext(false);
    }

    private void onError(Throwable error) throws Exception {
        loading.onNext(false);
    }
}
