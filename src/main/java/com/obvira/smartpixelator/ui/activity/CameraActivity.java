/*
 * Shows a live camera preview, turned by native code into a grid pattern, or, in gallery mode, a
 * pannable album image whose framed region is turned into the same pattern. onCreate binds the
 * views and view models and configures the camera. onResume chooses camera or gallery mode, opens
 * the camera with a frame processor and a listener, and subscribes to view model streams. Each
 * preview frame is cropped to the on-screen frame rectangle, rotated and passed to jniBridge, and
 * the result is posted to the preview image. A capture, or Done in gallery mode, saves a file
 * through CameraViewModel and opens FilterActivity with a CameraPayload carrying the grid and
 * pattern. gridType, patternType, cameraOpen and the measured view sizes are shared between the UI
 * thread and the frame processor; onPause closes the camera and drops the stream subscriptions,
 * and onResume rebuilds them.
 */
package com.obvira.smartpixelator.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.PatternType;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;
import com.obvira.smartpixelator.util.JniBridge;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import app.databinding.CameraBaseBinding;

import java.io.File;
import java.io.IOException;

import app.repository.TranslationManager;

import o1.GridSizes;

import app.dialogs.ArtPickerDialog;
import app.dialogs.BaseDialogFragment;
import app.dialogs.MessageDialogFragment;

import app.common.ImageUtils;

import app.model.SelectionEvent;
import permission.PermissionHelper;
import permission.PermissionRequester;
import app.model.StepEvent;

import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.CameraViewModel;
import app.viewmodel.FilterViewModel;
import app.viewmodel.ImagePreviewViewModel;
import app.viewmodel.SelectionViewModel;
import app.viewmodel.SoundEffectsViewModel;

import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import transform.RoundedBorderTransform;

public class CameraActivity extends BluetoothActivity {

    /**
     * Request code for the filter screen started by openFilterScreen; STORAGE_REQUEST_CODE below
     * is used when the album picker is started.
     */
    private static final int CAMERA_REQUEST_CODE = 1111;
    private static final int STORAGE_REQUEST_CODE = 2222;
    /**
     * Intent extra keys written by createRevealIntent and read back in onCreate.
     */
    private static final String KEY_REVEAL_X = "KEY_REVEAL_X";
    private static final String KEY_REVEAL_Y = "KEY_REVEAL_Y";
    private static final String MODE = "MODE";
    /**
     * Values for mode. MODE_CAMERA is the default; onAlbumResult switches to MODE_GALLERY unless
     * the picker was cancelled, onEditResult switches back, and onResume reads the value to choose
     * which controls to show.
     */
    private static final int MODE_CAMERA = 1;
    private static final int MODE_GALLERY = 2;

    /**
     * Supplies the translated captions used in updateTexts.
     */
    TranslationManager cameraHelper;
    /**
     * Native calls: cameraPreview for live frames and albumPreview for the gallery crop, both
     * returning the patterned Bitmap.
     */
    JniBridge jniBridge;
    private CameraBaseBinding binding6;
    private CameraViewModel cameraViewModel;
    private ImagePreviewViewModel galleryViewModel;
    private SelectionViewModel permissionViewModel;
    private AccountSettingsViewModel previewViewModel;
    private FilterViewModel albumViewModel;
    /**
     * Holds the subscriptions made in onResume and in the capture and Done handlers; onPause
     * clears it, so each resume subscribes again without piling up duplicates.
     */
    private final CompositeDisposable disposables3 = new CompositeDisposable();
    /**
     * Holds only the storage permission subscription. It is cleared once a storage result arrives,
     * or in onDestroy.
     */
    private final CompositeDisposable permissionDisposables = new CompositeDisposable();
    /**
     * Centre of the circular reveal in root layout pixels. A zero in either coordinate means close
     * without animation, which is how the error paths skip it.
     */
    private int revealX;
    private int revealY;
    /**
     * Gates the frame processor. openCamera sets it after registering the processor and
     * closeCamera clears it first. logPending lets only the first rejected frame after each open
     * be logged.
     */
    private boolean cameraOpen = false;
    private boolean logPending = false;
    private Facing cameraFacing;
    /**
     * Grid layout code, handled as 1 to 4 in updateGridType. It picks the grid size from GridSizes
     * and travels to FilterActivity in the payload.
     */
    private int gridType = 1;
    private PatternType patternType = PatternType.BEADS;
    private int mode = MODE_CAMERA;
    /**
     * Size passed to the native code as the output size. It is written by a layout listener and by
     * layoutImageView or layoutPreview, and until it is set to a positive value every frame is
     * skipped.
     */
    private int imageViewWidth;
    private int imageViewHeight;
    /**
     * Measured size of the on-screen camera frame. It gives the screen-to-frame scale in the frame
     * processor and the view size for photo processing.
     */
    private int cameraViewWidth;
    private int cameraViewHeight;
    /**
     * Written by the frame processor and read later by the runnable it posts to the UI thread.
     */
    private Bitmap previewBitmap;
    /**
     * A 1x1 bitmap passed to every jniBridge.cameraPreview call.
     */
    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    /**
     * Subscription to the current grid dialog's selection relay. It is disposed before a new
     * dialog is shown, so only the latest dialog drives setZoom.
     */
    private Disposable pendingSubscription;

    /**
     * Attached to the pattern radio group only while gridType is 1; see updateGridType.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (radioGroup, i) -> onPatternChecked(radioGroup, i);
    /**
     * Keeps CameraViewModel in step with the camera's options and orientation, and turns a taken
     * picture into a processed file.
     */
    private final CameraListener cameraListener = new CameraListener() {
        // Builds the same payload as openFilterScreen but starts FilterActivity with plain
        // startActivity, so no result callback resets mode afterwards.
        private void startFilterActivity(File file) throws Exception {
            CameraPayload payload = new CameraPayload();
            payload.gridType = gridType;
            payload.patternType = patternType.getPatternType();
            payload.filePath = file.getPath();
            SmartPixelatorApp.logMessage("gridType: " + gridType + " (startActivity(FilterActivity))");
            Context context = CameraActivity.this;
            context.startActivity(FilterActivity.getStartIntent(context, payload));
        }

        private void onPictureSaveError(Throwable error) throws Exception {
            showCaptureError();
        }

        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
        }

        @Override
        public void onCameraError(CameraException exception) {
            super.onCameraError(exception);
        }

        @Override
        public void onCameraOpened(CameraOptions options) {
            super.onCameraOpened(options);
            // Options are stored again on every open, because they can differ after the facing is
            // toggled.
            cameraViewModel.setCameraOptions(binding6.cameraView.getCameraOptions());
        }

        @Override
        public void onOrientationChanged(int orientation) {
            super.onOrientationChanged(orientation);
            // The stored orientation is read back by the frame processor through getOrientation to
            // choose the crop rotation.
            cameraViewModel.setOrientation(orientation);
            Log.d("xxxy", "onOrientationChanged: " + orientation);
        }

        @Override
        public void onPictureTaken(PictureResult result) {
            super.onPictureTaken(result);
            byte[] imageData = result.getData();

            SmartPixelatorApp.logMessage("gridType: " + gridType + " (onPictureTaken)");

            // The mirror flag passed to processing comes from isGalleryAccessAllowed on the
            // AccountSettingsViewModel.
            boolean mirrorMode = previewViewModel.isGalleryAccessAllowed();

            // Sends the picture bytes, the frame rectangle as percentages, the measured frame size
            // and the front-camera flag to the view model. Success opens the filter screen and
            // failure shows the capture error dialog. Because the subscription lives in
            // disposables3, a pause before it finishes drops the result.
            disposables3.add(cameraViewModel.processPhotoAsync(imageData, binding6.cameraFrame.getPercentRect(),
                    new Size(cameraViewWidth, cameraViewHeight), cameraFacing == Facing.FRONT, mirrorMode).subscribe(
                    file -> startFilterActivity(file),
                    e -> onPictureSaveError(e)));
        }
    };
    private int lastRotation = -1;
    /**
     * Runs for each preview frame. The bitmap is handed to the view through post rather than set
     * directly, so that the view is updated on the UI thread.
     */
    private FrameProcessor frameProcessor = new FrameProcessor() {
        @Override
        public void process(Frame frame) {
            // Frames arriving before the camera is marked open or before the preview image is
            // measured are dropped; the sizes stay zero until the layout listener in openCamera or
            // a layout method fills them.
            if (!cameraOpen) {
                return;
            }
            if (frame == null) {
                return;
            }
            if (frame.getSize() == null) {
                return;
            }
            if (imageViewWidth <= 0) {
                return;
            }
            if (imageViewHeight <= 0) {
                return;
            }

            final com.otaliastudios.cameraview.size.Size frameSize = frame.getSize();
            final int cameraFrameWidth = frameSize.getWidth();
            final int cameraFrameHeight = frameSize.getHeight();
            final Size imageSize = GridSizes.getGridSize(gridType);
            final int gridWidth = imageSize.getWidth();
            final int gridHeight = imageSize.getHeight();
            // Screen pixels per frame pixel, taken from widths. Example: a 1080 px wide frame view
            // over a 720 px wide camera frame gives 1.5.
            final double ratio = (double) cameraViewWidth / (double) cameraFrameWidth;
            final int cameraOffsetX = (int) (binding6.cameraFrame.currentRect.left);
            // The frame scaled by ratio is taller than the view, and half of the overflow is
            // assumed hidden above it, so it is added to the rectangle top. Example: a frame 960
            // high at ratio 1.5 is 1440 px, and against a 1200 px view (1440 - 1200) / 2 = 120 px
            // are added.
            final int cameraOffsetY = (int) (binding6.cameraFrame.currentRect.top + ((double) cameraFrameHeight * ratio - (double) cameraViewHeight) / 2d);
            final int cameraSelectedAreaWidth = (int) (binding6.cameraFrame.currentRect.width());
            final int cameraSelectedAreaHeight = (int) (binding6.cameraFrame.currentRect.height());

            // Screen offsets and sizes are divided by ratio to get frame pixels. Example: a
            // rectangle left of 150 at ratio 1.5 gives cropX 100.
            int cropX = (int) ((double) cameraOffsetX / ratio);
            int cropY = (int) ((double) cameraOffsetY / ratio);
            int cropWidth = (int) ((double) cameraSelectedAreaWidth / ratio);
            int cropHeight = (int) ((double) cameraSelectedAreaHeight / ratio);

            int orientationAngle = cameraViewModel.getOrientation();

            // shouldInvert and isUpsideDown go to the native call unchanged, beside the rotation
            // angle chosen below.
            boolean shouldInvert = cameraFacing == Facing.FRONT;
            boolean isUpsideDown = frame.getRotationToUser() == 180;
            int rotationAngle;
            // When orientationAngle is 180 the angle is 180 - frame.getRotationToUser(). So d() = 90 gives 90, and
            // d() = 270 gives -90, which matches neither rotate branch below and leaves the crop
            // unchanged. Otherwise one value is folded to 0: 90 for the back camera, 270 for the
            // front.
            if (orientationAngle == 180) {
                rotationAngle = 180 - frame.getRotationToUser();
            } else {
                rotationAngle = frame.getRotationToUser();
                if (shouldInvert ? rotationAngle == 270 : rotationAngle == 90) {
                    rotationAngle = 0;
                }
            }

            // Transform cropping parameters based on the current rotation from the sensors.
            if (rotationAngle == 90) {
                // Quarter turn: the new x is measured back from the frame height and the sides
                // swap. Example: in a 640x480 frame, a crop at (100, 50) of 200x150 becomes (480 -
                // 50 - 150, 100) = (280, 100), of size 150x200.
                int newX = cameraFrameHeight - cropY - cropHeight;
                int newY = cropX;
                cropX = newX;
                cropY = newY;
                int newCropWidth = cropHeight;
                int newCropHeight = cropWidth;
                cropWidth = newCropWidth;
                cropHeight = newCropHeight;
            } else if (rotationAngle == 270) {
                // Rotates the crop rectangle a quarter turn the other way and swaps its sides.
                int newX = cropY;
                // Example: with a 640 wide frame, the crop at (100, 50) of 200x150 becomes (50,
                // 640 - 100 - 200) = (50, 340), of size 150x200.
                int newY = cameraFrameWidth - cropX - cropWidth;
                cropX = newX;
                cropY = newY;
                int newCropWidth = cropHeight;
                int newCropHeight = cropWidth;
                cropWidth = newCropWidth;
                cropHeight = newCropHeight;
            }

            // Debug logs written for every processed frame.
            Log.d("xxxy", "frame.getRotation: " + frame.getRotationToUser());
            Log.d("xxxy", "orientationAngle: " + orientationAngle);
            Log.d("xxxy", " >> rotationAngle: " + rotationAngle);
            Log.d("xxxy", "--------- ");

            // check image sanity
            if (cropX < 0 || cropY < 0 || cropWidth <= 0 || cropHeight <= 0 ||
                    cameraFrameHeight == 0 || cameraFrameWidth == 0 ||
                    cropX > 8192 || cropY > 8192 || cropWidth > 8192 || cropHeight > 8192) {
                // logPending is reset after the first report, so later rejected frames in the same
                // camera session return without logging until the camera is opened again.
                if (logPending) {
                    SmartPixelatorApp.logMessage("frame processor - return 1." +
                            " cropX: " + cropX +
                            ", cropY: " + cropY +
                            ", cropWidth: " + cropWidth +
                            ", cropHeight: " + cropHeight +
                            ", rotationAngle: " + rotationAngle +
                            ", orientationAngle: " + orientationAngle +
                            ", frame.getRotation: " + frame.getRotationToUser() +
                            ", frameWidth: " + cameraFrameWidth +
                            ", frameHeight: " + cameraFrameHeight +
                            ", cameraPreviewScreenWidth: " + cameraViewWidth +
                            ", cameraPreviewScreenHeight: " + cameraViewHeight +
                            ", ratio: " + ratio);
                    logPending = false;
                }
                return;
            }

            // check 2nd part of image sanity
            if (cropWidth > cameraFrameWidth || cropHeight > cameraFrameHeight ||
                    (cropX + cropWidth) > cameraFrameWidth || (cropY + cropHeight) > cameraFrameHeight) {
                if (logPending) {
                    SmartPixelatorApp.logMessage("frame processor - return 2." +
                            " cropX: " + cropX +
                            ", cropY: " + cropY +
                            ", cropWidth: " + cropWidth +
                            ", cropHeight: " + cropHeight +
                            ", rotationAngle: " + rotationAngle +
                            ", orientationAngle: " + orientationAngle +
                            ", frame.getRotation: " + frame.getRotationToUser() +
                            ", frameWidth: " + cameraFrameWidth +
                            ", frameHeight: " + cameraFrameHeight);
                    logPending = false;
                }
                return;
            }

            // The payload class depends on the camera engine: a byte array is used as is, while an
            // android.media.Image is first converted with ImageUtils.imageToJpegBytes.
            byte[] imageData = frame.getDataClass() == byte[].class ? (byte[]) frame.getData() : ImageUtils.imageToJpegBytes((Image) frame.getData());

            // cameraOpen is checked again because closeCamera can clear it on the UI thread while
            // this frame is being processed.
            if (cameraOpen) {
                previewBitmap = (Bitmap) jniBridge.cameraPreview(cameraFrameWidth, cameraFrameHeight,
                        cropX, cropY, cropWidth, cropHeight, imageData, placeholderBitmap, gridWidth, gridHeight,
                        imageViewWidth, imageViewHeight, patternType.getPatternType(), shouldInvert, isUpsideDown, rotationAngle);
            }

            if (cameraOpen) {
                // The runnable reads the field when it runs, not when it is posted, so it shows
                // whichever bitmap the processor stored last.
                binding6.previewImage.post(new Runnable() {
                    @Override
                    public void run() {
                        binding6.previewImage.setImageBitmap(previewBitmap);
                    }
                });
            }
        }
    };

    /**
     * Fills the permission panel and the three pattern buttons from translations. Children 0, 1
     * and 2 are pegs, beads and sequins, which matches index 1 being treated as beads in
     * updateGridType.
     */
    @Override
    protected void updateTexts() {
        binding6.permissionInfo.captionText.setText(cameraHelper.getTranslatedString("prms_camera_rationale"));
        binding6.permissionInfo.actionButton.setText(cameraHelper.getTranslatedString("prms_request"));
        ((RadioButton) binding6.modeGroup.getChildAt(0)).setText(cameraHelper.getTranslatedString("cam_prev_pp_pegs"));
        ((RadioButton) binding6.modeGroup.getChildAt(1)).setText(cameraHelper.getTranslatedString("cam_prev_pp_beads"));
        ((RadioButton) binding6.modeGroup.getChildAt(2)).setText(cameraHelper.getTranslatedString("cam_prev_pp_sequins"));
    }

    /**
     * Done in gallery mode: the region chosen in the album view model is saved to a file, which
     * then opens the filter screen with a result callback. A failure shows the capture error
     * dialog.
     */
    public void onAlbumPreviewDoneClick(View v) {
        Bitmap regionBitmap = albumViewModel.getRegionBitmap();
        boolean mirrorMode = previewViewModel.isGalleryAccessAllowed();

        disposables3.add(cameraViewModel.savePhotoAsync(regionBitmap, mirrorMode).subscribe(
                file -> openFilterScreen(file),
                error -> onCaptureError(error)
        ));
    }

    /**
     * Plays the back sound, then closes with the reveal animation unless revealX or revealY is
     * zero.
     */
    @Override
    public void onBackPressed() {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
        animateCloseAndFinish();
    }

    /**
     * After toggling, the options and facing are read again, so that the frame processor and
     * capture treat front-camera frames by the new facing.
     */
    public void onCameraToggleClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        if (binding6.cameraView != null) {
            binding6.cameraView.toggleFacing();

            cameraViewModel.setCameraOptions(binding6.cameraView.getCameraOptions());
            cameraFacing = binding6.cameraView.getFacing();
        }
    }

    public void onCloseClick(View v) {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("xxxy", "(act) onConfigurationChanged: " + newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated into the base layout before updateTexts, because the captions
        // are written into the bound views.
        super.onCreate(savedInstanceState);

        SmartPixelatorApp.logMessage("Create view " + getClass().getName());

        binding6 = CameraBaseBinding.inflate(getLayoutInflater(), getRootLayout(), true);
        updateTexts();
        cameraViewModel = new ViewModelProvider(this, viewModelFactory).get(CameraViewModel.class);
        galleryViewModel = new ViewModelProvider(this, viewModelFactory).get(ImagePreviewViewModel.class);
        permissionViewModel = new ViewModelProvider(this, viewModelFactory).get(SelectionViewModel.class);
        // Connects permission requests published on the SelectionViewModel to this activity;
        // onPermissionRequestClick and onGalleryOpenClick publish through it.
        PermissionRequester.attach(this, permissionViewModel);
        previewViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);
        albumViewModel = new ViewModelProvider(this, viewModelFactory).get(FilterViewModel.class);

        binding6.closeButton.setOnClickListener(this::onCloseClick);
        binding6.permissionInfo.actionButton.setOnClickListener(this::onPermissionRequestClick);
        binding6.switchButton.setOnClickListener(this::onCameraToggleClick);
        binding6.captureButton.setOnClickListener(this::onTakePhotoClick);
        binding6.gridButton.setOnClickListener(this::onGridSelectionClicked);
        binding6.albumButton.setOnClickListener(this::onGalleryOpenClick);
        binding6.doneButton.setOnClickListener(this::onAlbumPreviewDoneClick);
        binding6.flashButton.setOnClickListener(this::onFlashToggleClick);

        final Intent intent = getIntent();
        // The reveal plays only on a fresh start that carries both coordinates; after recreation
        // or without extras, the root is shown at once.
        if (savedInstanceState == null && intent.hasExtra(KEY_REVEAL_X) && intent.hasExtra(KEY_REVEAL_Y)) {
            prepareReveal(intent.getIntExtra(KEY_REVEAL_X, 0), intent.getIntExtra(KEY_REVEAL_Y, 0));
        } else {
            binding6.rootLayout.setVisibility(View.VISIBLE);
        }
        if (intent.hasExtra(MODE)) {
            mode = intent.getIntExtra(MODE, MODE_CAMERA);
        }

        showDefaultFragment();

        // add the ui helper fragment
        if (getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        // When the view model reports the front camera, the grid dialog is shown with its flag set
        // to true and the camera is released.
        if (cameraViewModel.isFrontCamera()) {
            showGridDialog(true);
            cameraViewModel.releaseCamera();
        }

        // Camera settings are applied only in camera mode. A CameraException has its reason logged
        // and then closes the screen without animation, while any other exception is shown as a
        // message.
        if (mode == MODE_CAMERA) {
            try {
                configureCamera();
            } catch (CameraException exception) {
                int reason = exception.getReason();
                if (reason == CameraException.REASON_UNKNOWN) {
                    SmartPixelatorApp.logMessage("CameraException: REASON_UNKNOWN");
                } else if (reason == CameraException.REASON_FAILED_TO_CONNECT) {
                    SmartPixelatorApp.logMessage("CameraException: REASON_FAILED_TO_CONNECT");
                } else if (reason == CameraException.REASON_FAILED_TO_START_PREVIEW) {
                    SmartPixelatorApp.logMessage("CameraException: REASON_FAILED_TO_START_PREVIEW");
                } else if (reason == CameraException.REASON_DISCONNECTED) {
                    SmartPixelatorApp.logMessage("CameraException: REASON_DISCONNECTED");
                }

                // no camera - close without the reveal animation
                revealX = 0;
                revealY = 0;
                onBackPressed();
            } catch (Exception ex) {
                showMessage(ex.getMessage());
            }
        }
    }

    /**
     * Only the storage permission subscription is cleared here; disposables3 was already cleared
     * in onPause.
     */
    @Override
    protected void onDestroy() {
        SmartPixelatorApp.logMessage("Destroy view " + getClass().getName());

        permissionDisposables.clear();

        super.onDestroy();
    }

    /**
     * The view model holds the flash mode, and observeFlash applies each new value to the camera
     * and to the icon.
     */
    public void onFlashToggleClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        cameraViewModel.toggleFlashMode();
    }

    /**
     * With storage available and permission held, the album picker opens. Without permission, the
     * result listener is set up before the request is published so no answer is missed. Without
     * storage, a message dialog is shown and any choice on it opens settings.
     */
    public void onGalleryOpenClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        if (galleryViewModel.isStorageAvailable()) {
            if (PermissionHelper.hasStoragePermissions(this)) {
                openAlbumPicker();
            } else {
                // start listening for permission results
                observeStoragePermission();

                // request storage permission
                permissionViewModel.publishData(PermissionHelper.storagePermission());
            }
        } else {
            BaseDialogFragment dialog = showMessage("glr_no_access");
            if (dialog != null) {
                ((MessageDialogFragment) dialog).choiceSubject.subscribe(choice -> openSettings(choice));
            }
        }
    }

    /**
     * Opens the grid dialog with its flag false, unlike the front-camera case in onCreate.
     */
    public void onGridSelectionClicked(View v) {
        showGridDialog(false);
    }

    @Override
    protected void onPause() {
        SmartPixelatorApp.logMessage("Pause view " + getClass().getName());
        // The camera is closed before the subscriptions are cleared, so the frame processor is
        // gated off before the streams it uses go quiet.
        closeCamera();
        disposables3.clear();

        super.onPause();
    }

    /**
     * The rationale panel is hidden and the camera permission step is published; the answer comes
     * back through observePermissions to onCameraPermissionResult.
     */
    public void onPermissionRequestClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        binding6.permissionInfo.getRoot().setVisibility(View.GONE);
        permissionViewModel.publishData(StepEvent.PERMISSIONS_CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartPixelatorApp.logMessage("Resume view " + getClass().getName());
        SmartPixelatorApp.logMessage("gridType: " + gridType);

        // Camera mode hides the pattern group here, and updateGridType shows it again when
        // gridType is 1. Gallery mode leaves the group as it is and sets up the scalable album
        // view instead.
        if (mode == MODE_CAMERA) {
            binding6.scaleImage.setVisibility(View.GONE);
            binding6.controlGroup.setVisibility(View.VISIBLE);
            binding6.doneButton.setVisibility(View.GONE);
            binding6.modeGroup.setVisibility(View.GONE);
            openCamera();
        } else if (mode == MODE_GALLERY) {
            binding6.scaleImage.setVisibility(View.VISIBLE);
            binding6.controlGroup.setVisibility(View.GONE);
            binding6.doneButton.setVisibility(View.VISIBLE);
            setupPreviewMode();
        }

        // observe the permission requests
        observePermissions();

        // observe the flash mode and update the flash
        observeFlash();

        // observe the grid type and update the grid
        observeOrientation();

        // try to load the gallery preview
        updateGalleryPreview();

        // observe the processing state and show or hide the progress indicator
        observeProgress();
    }

    public void onTakePhotoClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        try {
            // The picture arrives later in cameraListener.onPictureTaken.
            binding6.cameraView.takePicture();
        } catch (Exception e) {
        }
    }

    private void showProgressDialog() {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.showProgress(false);
        }
    }

    /**
     * Leaves without animation if camera permission is missing, the camera view is absent or
     * already opened, or the device has no camera. Otherwise it opens the camera, registers the
     * listener and processor, turns the processor gate on, and measures the frame and preview
     * views once.
     */
    private void openCamera() {
        if (!PermissionHelper.hasCameraPermission(this)) {
            revealX = 0;
            revealY = 0;
            onBackPressed();
            return;
        }

        if (binding6.cameraView == null || binding6.cameraView.isOpened()
                || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            revealX = 0;
            revealY = 0;
            onBackPressed();
            return;
        }

        try {
            binding6.cameraView.open();
        } catch (CameraException exception) {
            int reason = exception.getReason();
            if (reason == CameraException.REASON_UNKNOWN) {
                SmartPixelatorApp.logMessage("CameraException: REASON_UNKNOWN");
            } else if (reason == CameraException.REASON_FAILED_TO_CONNECT) {
                SmartPixelatorApp.logMessage("CameraException: REASON_FAILED_TO_CONNECT");
            } else if (reason == CameraException.REASON_FAILED_TO_START_PREVIEW) {
                SmartPixelatorApp.logMessage("CameraException: REASON_FAILED_TO_START_PREVIEW");
            } else if (reason == CameraException.REASON_DISCONNECTED) {
                SmartPixelatorApp.logMessage("CameraException: REASON_DISCONNECTED");
            }

            // camera error - go back
            revealX = 0;
            revealY = 0;
            onBackPressed();
        } catch (Exception ex) {
            showMessage(ex.getMessage());
        }
        // Registration follows the open call; closeCamera clears both lists, so each resume adds
        // exactly one of each.
        binding6.cameraView.addCameraListener(cameraListener);
        binding6.cameraView.addFrameProcessor(frameProcessor);

        cameraOpen = true;
        // Lets the first rejected frame of this session be logged.
        logPending = true;
        observeCameraLayout();
        // One-shot listener: it removes itself on the first layout and records the frame view size
        // used for the screen-to-frame ratio.
        binding6.cameraFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding6.cameraFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cameraViewWidth = binding6.cameraFrame.getMeasuredWidth();
                cameraViewHeight = binding6.cameraFrame.getMeasuredHeight();
            }
        });
        binding6.previewImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding6.previewImage.getViewTreeObserver().removeOnGlobalLayoutListener(this::onGlobalLayout);
                // These sizes let the frame processor's guard pass and set the native output size.
                imageViewWidth = binding6.previewImage.getMeasuredWidth();
                imageViewHeight = binding6.previewImage.getMeasuredHeight();
            }
        });
    }

    private void closeCamera() {
        // The flags are cleared before the processors are removed and the camera closed, so a
        // frame still being processed stops at its next cameraOpen check.
        cameraOpen = false;
        logPending = false;

        binding6.cameraView.clearFrameProcessors();
        binding6.cameraView.clearCameraListeners();
        binding6.cameraView.close();
    }

    /**
     * Hides the camera view, then finishes at once if either reveal coordinate is zero. Otherwise
     * it shrinks a circle from 1.1 times the larger side of the root to zero over 400 ms and
     * finishes when the animation ends. Example: a 1080x1920 root starts at radius 2112.
     */
    private void animateCloseAndFinish() {
        binding6.cameraView.setVisibility(View.GONE);

        if (revealX == 0 || revealY == 0) {
            finish();
            return;
        }

        float radius = (float) (Math.max(binding6.rootLayout.getWidth(), binding6.rootLayout.getHeight()) * 1.1);

        Animator revealAnim = ViewAnimationUtils.createCircularReveal(binding6.rootLayout, revealX, revealY, radius, 0);
        revealAnim.setDuration(400);
        revealAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding6.rootLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
        revealAnim.start();
    }

    /**
     * Maps the on-screen frame into source image pixels from the scale view's centre and scale,
     * decodes that region and hands it to the native albumPreview. Example: a 900x900 frame at
     * scale 2 centred on (1000, 800) gives a 450x450 crop at (775, 575). The local sizes shadow
     * the fields of the same name.
     */
    private void updateAlbumPreview() {
        if (binding6.cameraFrame.currentRect == null) {
            return;
        }
        if (binding6.scaleImage.getCenter() == null) {
            return;
        }

        final int imageViewWidth = (int) binding6.cameraFrame.currentRect.width();
        final int imageViewHeight = (int) binding6.cameraFrame.currentRect.height();
        final int cropX = (int) (binding6.scaleImage.getCenter().x - binding6.cameraFrame.currentRect.width() / binding6.scaleImage.getScale() / 2.0F);
        final int cropY = (int) (binding6.scaleImage.getCenter().y - binding6.cameraFrame.currentRect.height() / binding6.scaleImage.getScale() / 2.0F);
        final int cropWidth = (int) (binding6.cameraFrame.currentRect.width() / binding6.scaleImage.getScale());
        final int cropHeight = (int) (binding6.cameraFrame.currentRect.height() / binding6.scaleImage.getScale());
        final Rect cropRect = new Rect();
        cropRect.left = cropX;
        cropRect.top = cropY;
        cropRect.right = cropX + cropWidth;
        cropRect.bottom = cropY + cropHeight;
        final Size imageSize = GridSizes.getGridSize(gridType);
        final int gridWidth = imageSize.getWidth();
        final int gridHeight = imageSize.getHeight();

        try {
            File previewFile = albumViewModel.getPreviewFile();
            // If the file or the decoded region is missing, the method logs and returns, and the
            // previous preview bitmap stays on screen.
            if (previewFile == null) {
                SmartPixelatorApp.logMessage("updateAlbumPreview: getPreviewFile() returned null");
                return;
            }
            Bitmap croppedBitmap = albumViewModel.decodeRegion2(previewFile, cropRect);
            if (croppedBitmap == null) {
                SmartPixelatorApp.logMessage("updateAlbumPreview: getBitmapFromFile() returned null");
                return;
            }

            Log.d("xcxc", gridWidth + ", " + gridHeight + " || " + imageViewWidth + ", " + imageViewHeight + " || " + croppedBitmap.getWidth() + ", " + croppedBitmap.getHeight());

            Bitmap processedBitmap = (Bitmap) jniBridge.albumPreview(croppedBitmap, gridWidth, gridHeight, imageViewWidth, imageViewHeight, patternType.getPatternType());
            binding6.previewImage.setImageBitmap(processedBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ON and AUTO share one icon; only OFF has its own.
     */
    private void updateFlashIcon(Flash flash) {
        switch (flash) {
            case OFF:
                binding6.flashButton.setImageResource(R.drawable.btn_cam_noflash);
                break;
            case ON:
            case AUTO:
                binding6.flashButton.setImageResource(R.drawable.btn_cam_flash_auto);
                break;
        }
    }

    /**
     * Grid 1 shows the pattern choice and checks beads when nothing is checked. Grids 2 to 4 hide
     * the choice, force BEADS and detach the listener, so leftover radio state cannot change the
     * pattern. A value outside 1 to 4 only updates gridType and the frame type.
     */
    private void updateGridType(int value) {
        // update the grid value
        gridType = value;

        binding6.cameraFrame.setFrameType(value);

        switch (value) {
            case 1: {
                binding6.gridButton.setImageResource(R.drawable.btn_cam_layout_32x32);
                binding6.modeGroup.setVisibility(View.VISIBLE);
                // RadioGroup reports -1 when no button is checked.
                if (binding6.modeGroup.getCheckedRadioButtonId() == -1) {
                    patternType = PatternType.BEADS;
                    ((RadioButton) binding6.modeGroup.getChildAt(1)).setChecked(true);
                }
                binding6.modeGroup.setOnCheckedChangeListener(checkedChangeListener);
                break;
            }
            case 2: {
                binding6.gridButton.setImageResource(R.drawable.btn_cam_layout_32x64);
                binding6.modeGroup.setVisibility(View.GONE);
                patternType = PatternType.BEADS;
                binding6.modeGroup.setOnCheckedChangeListener(null);
                break;
            }
            case 3: {
                binding6.gridButton.setImageResource(R.drawable.btn_cam_layout_64x32);
                binding6.modeGroup.setVisibility(View.GONE);
                patternType = PatternType.BEADS;
                binding6.modeGroup.setOnCheckedChangeListener(null);
                break;
            }
            case 4: {
                binding6.gridButton.setImageResource(R.drawable.btn_cam_layout_64x64);
                binding6.modeGroup.setVisibility(View.GONE);
                patternType = PatternType.BEADS;
                binding6.modeGroup.setOnCheckedChangeListener(null);
                break;
            }
        }
    }

    /**
     * Swaps the capture controls and the permission rationale panel, so only one of the two is
     * visible.
     */
    private void updatePermissionView(boolean cameraOpen) {
        if (cameraOpen) {
            binding6.controlGroup.setVisibility(View.VISIBLE);
            binding6.permissionInfo.getRoot().setVisibility(View.GONE);
        } else {
            binding6.controlGroup.setVisibility(View.GONE);
            binding6.permissionInfo.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fixed picture-mode setup on the back camera, with no audio, HDR or shutter sound, and auto
     * white balance, plus a picture size rule and exposure correction set to its maximum.
     */
    private void configureCamera() {
        binding6.cameraView.setUseDeviceOrientation(false);
        binding6.cameraView.setAudio(Audio.OFF);
        binding6.cameraView.setHdr(Hdr.OFF);
        binding6.cameraView.setPlaySounds(false);
        binding6.cameraView.setMode(Mode.PICTURE);
        binding6.cameraView.setWhiteBalance(WhiteBalance.AUTO);
        binding6.cameraView.setFacing(Facing.BACK);
        cameraFacing = binding6.cameraView.getFacing();

        // A tolerance of 0 keeps only sizes that are exactly 4:3.
        final SizeSelector longEdge4by3 = SizeSelectors.aspectRatio(AspectRatio.of(4, 3), 0);
        final SizeSelector minimumSize = SizeSelectors.minWidth(320);
        final SizeSelector minimumHeight = SizeSelectors.minHeight(240);
        final SizeSelector maximumSize = SizeSelectors.maxWidth(800);
        final SizeSelector maximumHeight = SizeSelectors.maxHeight(600);

        final SizeSelector defaultMinimumSelector = SizeSelectors.and(minimumSize, minimumHeight);
        final SizeSelector defaultMaximumSelector = SizeSelectors.and(minimumSize, minimumHeight, maximumSize, maximumHeight);
        // SizeSelectors.smallest() keeps only the smallest remaining size, whatever the variable
        // name suggests.
        final SizeSelector largestAllowedSelector = SizeSelectors.smallest();
        final SizeSelector defaultMaximumLargeSelector = SizeSelectors.and(defaultMaximumSelector, largestAllowedSelector);
        final SizeSelector defaultMinimumLargeSelector = SizeSelectors.and(defaultMinimumSelector, largestAllowedSelector);

        // SizeSelectors.or takes the first selector that returns any size, which gives the
        // fallback order: smallest exact 4:3 within 320x240 to 800x600, then the smallest of any
        // ratio in that box, then the smallest 4:3 of at least 320x240, then the smallest of at
        // least 320x240. Example: from 640x480, 800x600 and 1280x720, the first rule yields
        // 640x480.
        final SizeSelector picturesSizeSelector = SizeSelectors.or(
                SizeSelectors.and(longEdge4by3, defaultMaximumLargeSelector),
                defaultMaximumLargeSelector,
                SizeSelectors.and(longEdge4by3, defaultMinimumLargeSelector),
                defaultMinimumLargeSelector
        );

        binding6.cameraView.setPictureSize(picturesSizeSelector);

        // Options can be null before the camera has opened; in that case exposure is left
        // unchanged.
        CameraOptions cameraOptions = binding6.cameraView.getCameraOptions();
        if (cameraOptions != null) {
            binding6.cameraView.setExposureCorrection(cameraOptions.getExposureCorrectionMaxValue());
        }
    }

    private void dismissProgressDialog() {
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.dismissProgress();
        }
    }

    /**
     * The result callback sets mode, and the next onResume uses it to switch between camera and
     * gallery layouts.
     */
    private void openAlbumPicker() {
        startActivityForResultCallback(AlbumActivity.createIntent(this), STORAGE_REQUEST_CODE, (result, resultCode, requestCode) -> onAlbumResult(result, resultCode, requestCode));
    }

    /**
     * Gallery mode: changes to the frame rectangle lay out the scale view, album bitmaps from the
     * view model are shown on the main thread, and every pan or zoom re-renders the patterned
     * preview. onReady refits the scale limits once the image size is known.
     */
    private void setupPreviewMode() {
        disposables3.add(binding6.cameraFrame.rectSubject.subscribe(
                rect -> layoutPreview(rect)));
        disposables3.add(albumViewModel.displayedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(
                bitmap -> showAlbumBitmap(bitmap),
                error -> ignoreError(error)));

        binding6.scaleImage.setOnStateChangedListener(
                new SubsamplingScaleImageView.OnStateChangedListener() {
                    @Override
                    public void onScaleChanged(float scale, int origin) {
                        updateAlbumPreview();
                    }

                    @Override
                    public void onCenterChanged(PointF center, int origin) {
                        updateAlbumPreview();
                    }
                });

        binding6.scaleImage.setOnImageEventListener(
                new SubsamplingScaleImageView.OnImageEventListener() {
                    @Override
                    public void onImageLoadError(Exception exception) {

                    }

                    @Override
                    public void onImageLoaded() {
                        updateAlbumPreview();
                    }

                    @Override
                    public void onPreviewLoadError(Exception exception) {

                    }

                    @Override
                    public void onPreviewReleased() {

                    }

                    @Override
                    public void onReady() {
                        fitImageToView();
                    }

                    @Override
                    public void onTileLoadError(Exception exception) {

                    }
                });

        binding6.scaleImage.setZoomEnabled(true);
        binding6.scaleImage.setPanLimit(3);

        albumViewModel.preparePreviewImage();

        binding6.doneButton.setOnClickListener(this::onAlbumPreviewDoneClick);
    }

    /**
     * With a zero coordinate the root is shown at once. Otherwise it stays invisible until its
     * first layout, when it has a size to compute the reveal radius, and then the reveal starts.
     */
    private void prepareReveal(int revealX, int revealY) {
        this.revealX = revealX;
        this.revealY = revealY;

        if (revealX == 0 || revealY == 0) {
            binding6.rootLayout.setVisibility(View.VISIBLE);
            return;
        }

        binding6.rootLayout.setVisibility(View.INVISIBLE);
        binding6.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding6.rootLayout.getViewTreeObserver().isAlive()) {
                    binding6.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                animateRevealIn(revealX, revealY);
            }
        });
    }

    /**
     * Waits for the album button's first layout, because loadGalleryThumbnail sizes the Glide
     * request to the button's measured size.
     */
    private void updateGalleryPreview() {
        if (PermissionHelper.hasGalleryPermission(this)) {
            binding6.albumButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (binding6.albumButton.getViewTreeObserver().isAlive()) {
                        binding6.albumButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    if (galleryViewModel.isStorageAvailable()) {
                        loadGalleryThumbnail();
                    } else {
                        binding6.albumButton.setImageResource(R.drawable.ic_gallery_placeholder);
                    }
                }
            });
        }
    }

    /**
     * Only the result code is used: a cancel keeps camera mode and any other result switches to
     * gallery mode.
     */
    private void onAlbumResult(Intent data, int resultCode, int requestCode) {
        if (resultCode == RESULT_CANCELED) {
            mode = MODE_CAMERA;
        } else {
            mode = MODE_GALLERY;
        }
    }

    /**
     * An explicit error consumer keeps stream errors from reaching RxJava's global error handler.
     */
    private static void ignoreError(Throwable t) throws Exception {
    }

    private void showPreviewImage() {
        updateAlbumPreview();
        binding6.previewImage.setVisibility(View.VISIBLE);
    }

    /**
     * The scale view extends past the frame rectangle by offset on each side, where offset is half
     * the horizontal gap between the screen and the rectangle, while the preview image sits
     * exactly on the rectangle. Example: on a 1080 px screen with a 900 px wide rectangle, offset
     * is 90 and the scale view becomes 1080 wide, starting 90 px left of the rectangle.
     */
    private void layoutPreview(RectF rect) throws Exception {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int offset = (int) (displayMetrics.widthPixels - rect.width()) / 2;
        binding6.scaleImage.setX(rect.left - offset);
        binding6.scaleImage.setY(rect.top - offset);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding6.scaleImage.getLayoutParams();
        lp.width = (int) rect.width() + 2 * offset;
        lp.height = (int) rect.height() + 2 * offset;
        binding6.scaleImage.setLayoutParams(lp);

        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding6.previewImage.getLayoutParams();
        imageViewHeight = lp2.width = (int) rect.width();
        imageViewWidth = lp2.height = (int) rect.height();
        binding6.previewImage.setLayoutParams(lp2);
        binding6.previewImage.setX(rect.left);
        binding6.previewImage.setY(rect.top);

        fitImageToView();

        // The preview stays invisible until the patterned crop is drawn, which happens in a
        // message posted to the Handler rather than inline.
        binding6.previewImage.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        handler.post(() -> {
            showPreviewImage();
        });
    }

    /**
     * Shows the bitmap at scale 1, centred on its middle; fitImageToView later replaces this with
     * scale limits that fill the frame.
     */
    private void showAlbumBitmap(Bitmap bitmap) throws Exception {
        binding6.scaleImage.setImage(ImageSource.bitmap(bitmap),
                new ImageViewState(1f,
                        new PointF(bitmap.getWidth() / 2, bitmap.getHeight() / 2), 0)
        );
    }

    /**
     * Unknown ids fall back to BEADS. Gallery mode re-renders at once, while camera mode picks up
     * the new pattern on the next processed frame.
     */
    private void onPatternChecked(RadioGroup radioGroup, int i) {
        // update the pattern type
        switch (i) {
            case R.id.pegsButton: {
                patternType = PatternType.PEGS;
                break;
            }

            case R.id.beadsButton: {
                patternType = PatternType.BEADS;
                break;
            }

            case R.id.sequinsButton: {
                patternType = PatternType.SEQUINS;
                break;
            }

            default: {
                patternType = PatternType.BEADS;
                break;
            }
        }

        if (mode == MODE_GALLERY) {
            updateAlbumPreview();
        }
    }

    /**
     * Camera-mode counterpart of the preview image placement in layoutPreview, driven by the frame
     * rectangle stream.
     */
    private void layoutImageView(RectF rect) throws Exception {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding6.previewImage.getLayoutParams();
        imageViewHeight = lp.width = (int) rect.width();
        imageViewWidth = lp.height = (int) rect.height();
        binding6.previewImage.setLayoutParams(lp);
        binding6.previewImage.setX(rect.left);
        binding6.previewImage.setY(rect.top);
    }

    /**
     * Camera and storage results share selectionSubject, so events for other steps are ignored
     * here. A grant shows the controls and opens the camera; a denial shows the rationale panel.
     */
    private void onCameraPermissionResult(SelectionEvent result) throws Exception {
        // validate event type
        if (!result.matches(StepEvent.PERMISSIONS_CAMERA)) {
            return;
        }

        if (result == SelectionEvent.PERMISSION_GRANTED) {
            // all permissions were granted
            updatePermissionView(true);
            binding6.cameraView.open();
        } else {
            // permission denied
            updatePermissionView(false);
        }
    }

    private void onProgressVisibilityChanged(Boolean visible) throws Exception {
        if (visible) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    private void launchAlbumPicker() {
        openAlbumPicker();
    }

    /**
     * Both outcomes clear permissionDisposables, so this listener handles one storage answer only.
     * A grant refreshes the thumbnail and opens the picker in a message posted to the Handler
     * rather than inline.
     */
    private void onStoragePermissionResult(SelectionEvent result) throws Exception {
        // validate event type
        if (!result.matches(PermissionHelper.storagePermission())) {
            return;
        }

        if (result == SelectionEvent.PERMISSION_GRANTED) {
            // permission was granted
            updateGalleryPreview();

            final Handler handler = new Handler();
            handler.post(() -> launchAlbumPicker());

            // stop subscription
            permissionDisposables.clear();
        } else {
            // permission denied
            binding6.albumButton.setImageResource(R.drawable.ic_gallery_placeholder);

            // stop subscription
            permissionDisposables.clear();
        }
    }

    /**
     * Any return from the filter screen puts the activity back into camera mode.
     */
    private void onEditResult(Intent data, int resultCode, int requestCode) {
        mode = MODE_CAMERA;
    }

    private void openFilterScreen(File file) throws Exception {
        // create the data to be sent to the desired screen
        CameraPayload payload = new CameraPayload();
        payload.gridType = gridType;
        payload.patternType = patternType.getPatternType();
        payload.filePath = file.getPath();

        startActivityForResultCallback(FilterActivity.getStartIntent(CameraActivity.this, payload), CAMERA_REQUEST_CODE,
                (result, resultCode, requestCode) -> onEditResult(result, resultCode, requestCode));
    }

    private void onCaptureError(Throwable t) throws Exception {
        showCaptureError();
    }

    /**
     * The choice value is not used; every call opens the settings screen.
     */
    private void openSettings(MessageDialogFragment.Choice choice) throws Exception {
        startActivity(SettingsActivity.createIntent(this));
    }

    /**
     * A missing URI, or an activity no longer alive, gets the placeholder, since Glide refuses
     * loads for a destroyed activity. Otherwise the image is centre-cropped, given rounded
     * corners, sized to the button and falls back to the placeholder on error.
     */
    private void loadGalleryThumbnail() {
        Uri uri = galleryViewModel.getCameraUri();
        if (uri == null) {
            binding6.albumButton.setImageResource(R.drawable.ic_gallery_placeholder);
            return;
        }
        if (!ImageUtils.isActivityAlive(this)) {
            binding6.albumButton.setImageResource(R.drawable.ic_gallery_placeholder);
            return;
        }

        Glide.with(this)
                .load(uri)
                .override(binding6.albumButton.getMeasuredWidth(), binding6.albumButton.getMeasuredHeight())
                .apply(new RequestOptions()
                        .transform(
                                new CenterCrop(),
                                new RoundedBorderTransform(getResources().getDimensionPixelSize(R.dimen.thumbnail_corner_radius), 0))
                )
                .error(R.drawable.ic_gallery_placeholder)
                .into(binding6.albumButton);
    }

    /**
     * Starts in camera mode with a reveal from (x, y); passing 0 for either coordinate gives no
     * animation. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an instance already in the
     * task.
     */
    public static Intent createRevealIntent(Context context, int x, int y) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(KEY_REVEAL_X, x);
        intent.putExtra(KEY_REVEAL_Y, y);
        intent.putExtra(MODE, MODE_CAMERA);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Each emitted flash mode goes to the camera, when present, and to the button icon.
     */
    private void observeFlash() {
        disposables3.add(cameraViewModel.observeFlashMode().subscribe(
                new Consumer<Flash>() {
                    @Override
                    public void accept(Flash flash) throws Exception {
                        if (binding6.cameraView != null) {
                            binding6.cameraView.setFlash(flash);
                        }
                        updateFlashIcon(flash);
                    }
                }));
    }

    /**
     * Repositions the preview image each time the frame rectangle stream emits.
     */
    private void observeCameraLayout() {
        disposables3.add(binding6.cameraFrame.rectSubject.subscribe(
                rect -> layoutImageView(rect)));
    }

    private void observePermissions() {
        disposables3.add(permissionViewModel.selectionSubject.subscribe(
                selectionEvent -> onCameraPermissionResult(selectionEvent)));
    }

    /**
     * Feeds the view model's grid type stream into updateGridType.
     */
    private void observeOrientation() {
        disposables3.add(cameraViewModel.observeGridType().subscribe(
                value -> updateGridType((int) value)));
    }

    /**
     * true shows the progress indicator of the helper fragment and false dismisses it.
     */
    private void observeProgress() {
        disposables3.add(cameraViewModel.loadingState.subscribe(
                visible -> onProgressVisibilityChanged(visible)));
    }

    /**
     * Kept apart from disposables3, so this listener outlives onPause until a storage result
     * arrives or onDestroy runs.
     */
    private void observeStoragePermission() {
        permissionDisposables.add(permissionViewModel.selectionSubject.subscribe(
                selectionEvent -> onStoragePermissionResult(selectionEvent)));
    }

    /**
     * Grows a circle from zero to 1.1 times the larger side of the root over 400 ms, speeding up
     * as it goes; the root and the camera view are made visible as it starts.
     */
    private void animateRevealIn(int revealX, int revealY) {
        float startRadius = 0;
        float radius = (float) (Math.max(binding6.rootLayout.getWidth(), binding6.rootLayout.getHeight()) * 1.1);

        Animator revealAnim = ViewAnimationUtils.createCircularReveal(binding6.rootLayout, revealX, revealY, startRadius, radius);
        revealAnim.setDuration(400);
        revealAnim.setInterpolator(new AccelerateInterpolator());
        binding6.rootLayout.setVisibility(View.VISIBLE);
        binding6.cameraView.setVisibility(View.VISIBLE);
        revealAnim.start();
    }

    /**
     * The minimum scale makes the image cover the frame. Cross-multiplying compares aspect ratios
     * without division: when the source is wider, height decides. Example: a 4000x3000 source on a
     * 900x900 frame gives 0.3, about 1200x900. Zoom is then limited to six times that and starts
     * at twice it, centred.
     */
    private void fitImageToView() {
        if (binding6.cameraFrame.currentRect == null) {
            return;
        }
        if (binding6.scaleImage.getSWidth() == 0 || binding6.scaleImage.getSHeight() == 0) {
            return;
        }

        int sourceWidth = binding6.scaleImage.getSWidth();
        int sourceHeight = binding6.scaleImage.getSHeight();
        int targetWidth = (int) binding6.cameraFrame.currentRect.width();
        int targetHeight = (int) binding6.cameraFrame.currentRect.height();

        float minimumScale;
        if (sourceWidth * targetHeight > targetWidth * sourceHeight) {
            minimumScale = (float) targetHeight / (float) sourceHeight;
        } else {
            minimumScale = (float) targetWidth / (float) sourceWidth;
        }
        binding6.scaleImage.setMinimumScaleType(3);
        binding6.scaleImage.setMinScale(minimumScale);
        binding6.scaleImage.setMaxScale(minimumScale * 6f);
        binding6.scaleImage.setScaleAndCenter(minimumScale * 2f, new PointF(sourceWidth / 2, sourceHeight / 2));
    }

    /**
     * Any earlier error dialog with the same tag is dismissed first, so only one is shown.
     */
    private void showCaptureError() {
        if (stateSaved) {
            // cannot show dialog. already saved state
            return;
        }

        // show the dialog
        MessageDialogFragment dialog = (MessageDialogFragment) getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }

        MessageDialogFragment.newInstance("err_cam_photo_error", "ok")
                .show(getSupportFragmentManager(), MessageDialogFragment.TAG);
    }

    /**
     * The previous dialog and its relay subscription are dropped before the new dialog is shown;
     * its selections set the camera zoom through CameraViewModel.setZoom.
     */
    private void showGridDialog(boolean disableFemPi) {
        if (stateSaved) {
            // cannot show dialog. already saved state
            return;
        }

        // show the dialog
        ArtPickerDialog dialog = (ArtPickerDialog) getSupportFragmentManager().findFragmentByTag(ArtPickerDialog.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }

        if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
            pendingSubscription.dispose();
        }

        dialog = ArtPickerDialog.newInstance(disableFemPi);
        dialog.show(getSupportFragmentManager(), ArtPickerDialog.TAG);
        pendingSubscription = dialog.selectionRelay.subscribe(
                cameraViewModel::setZoom);
    }

}
