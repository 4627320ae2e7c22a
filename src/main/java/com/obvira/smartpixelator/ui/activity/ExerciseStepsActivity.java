/*
 * Guides a user through the steps of one activity on screen while a Bluetooth device follows
 * along, in one of two modes. In mode 1 an exercise item from an SD card is shown, and the
 * device's reported position drives the step index. In mode 2 a camera picture is cut into
 * per-step tiles, and the current tile's pixel rows are streamed to the device in batches.
 * onCreate picks the mode from the intent extras and creates the matching step view model.
 * onResume attaches the progress, navigation and device subscriptions, and onPause clears them, so
 * they are attached afresh on each resume. Button clicks move the step view model and ask the
 * device to follow, and device or busy events re-enable the controls.
 */
package com.obvira.smartpixelator.ui.activity;

import dagger.android.AndroidInjection;

import org.parceler.Parcels;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import app.check.Checks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ble.DeviceType;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.AssemblyStep;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.ExerciseProgress;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.PatternType;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.obvira.smartpixelator.domain.model.SdCardItemAnimation;

import app.common.FileUtils;
import app.common.Resource;
import app.common.SdCardPaths;
import app.common.Singleton;

import app.databinding.PixelEditorBinding;

import app.dialogs.ExerciseDialog;
import app.dialogs.TutorialDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mode.StepsMode;

import app.protocol.SdCardStatus;

import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.BleViewModel.ImageSendStatus;
import app.viewmodel.ExerciseCameraViewModel;
import app.viewmodel.ExerciseSessionController;
import app.viewmodel.ExerciseViewModel;
import app.viewmodel.FilterViewModel;
import app.viewmodel.KidViewModel;
import app.viewmodel.NavigationViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

public class ExerciseStepsActivity extends BluetoothActivity {

    private static final String TAG2 = ExerciseStepsActivity.class.getSimpleName();

    /**
     * Holds the step, navigation, device and camera subscriptions. It is cleared in onPause and
     * refilled by onResume, so subscriptions are never doubled.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Kept apart from subscriptions so a kid handler can clear it after using one result, without
     * dropping the step subscriptions.
     */
    private final CompositeDisposable kidSubscriptions = new CompositeDisposable();
    @Inject
    ViewModelFactory viewModelFactory;


    /**
     * Null in camera mode. onSdCardSelected replaces it when the device reports a different item
     * on the same card.
     */
    private Exercise exercise;
    private ActivityPattern activityPattern;
    /**
     * Set only in camera mode.
     */
    private CameraPayload cameraPayload;
    /**
     * An ExerciseViewModel in mode 1 and an ExerciseCameraViewModel in mode 2. All step navigation
     * goes through this one reference.
     */
    private ExerciseSessionController stepsViewModel;
    /**
     * Created only in camera mode. tutorialViewModel below is created only in exercise mode.
     */
    private FilterViewModel cameraViewModel;
    private PixelEditorBinding binding;
    /**
     * Disposed in onPause if a replay is still running.
     */
    private Disposable replayDisposable;
    /**
     * Disposed at the start of each showStep, so frames from an earlier step's animation stop
     * drawing over the new step.
     */
    private Disposable animationDisposable;
    private AccountSettingsViewModel tutorialViewModel;
    private KidViewModel kidViewModel;
    private NavigationViewModel settingsViewModel;
    // mode 1: SD card exercise, mode 2: camera picture
    StepsMode stepsMode;
    /**
     * Filled only by observeTransferStatus in mode 1. stopTransfer clears it, and the next
     * onResume can add to it again.
     */
    CompositeDisposable transferSubscriptions = new CompositeDisposable();
    /**
     * Running end index into the pixel rows sent so far. SEND sets it to batchSize, each SENDING
     * advances it by batchSize, and DONE or CANCELED reset it to 0.
     */
    private int sentCount = 0;
    /**
     * Number of pixel rows sent per batch. observeBatchState sets it before any send status is
     * handled.
     */
    private int batchSize;

    @Override
    protected void onDeviceReady() {
        // The base class's device-ready handling runs only in SD card mode.
        if (stepsMode.getMode() == 1)
            super.onDeviceReady();
    }

    @Override
    protected boolean shouldProcessPackets() {
        // Opts in to packet processing unconditionally, in both modes.
        return true;
    }

    @Override
    protected void processPacket(SdCardStatus sdCardResult) {
        // check if we have an sd card
        if (sdCardResult.getSdCardId() == null) {
            // A status with no SD card id sends the user back to IntroActivity as a new task.
            // Otherwise the card id is only logged.
            startActivity(IntroActivity.createNewTaskIntent(this));
        } else {
            SmartPixelatorApp.logMessage(getClass().getName() + " sdCardReact: " + sdCardResult.getSdCardId());
        }
    }

    public static Intent createCameraIntent(@NonNull Context context, @NonNull CameraPayload cameraPayload) {
        Intent intent = new Intent(context, ExerciseStepsActivity.class);
        // Only this extra is set, so onCreate falls through to camera mode.
        intent.putExtra("KEY_CAMERA_PAYLOAD", Parcels.wrap(cameraPayload));
        return intent;
    }

    public static Intent createExerciseIntent(@NonNull Context context, @NonNull Exercise exercise,
                                              @NonNull ActivityPattern activityPattern) {
        Intent intent = new Intent(context, ExerciseStepsActivity.class);
        // Both extras are required. onCreate enters exercise mode only when both unwrap to
        // non-null.
        intent.putExtra("KEY_EXERCISE", Parcels.wrap(exercise));
        intent.putExtra("KEY_ACTIVITY_PATTERN", Parcels.wrap(activityPattern));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so viewModelFactory is already set when the view
        // models are created below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        Checks.checkNotNullMessage("Bundle should not be null", bundle);

        binding = PixelEditorBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        // Each of the three unwrapped values is tested for null below to choose the mode.
        exercise = Parcels.unwrap(bundle.getParcelable("KEY_EXERCISE"));
        activityPattern = Parcels.unwrap(bundle.getParcelable("KEY_ACTIVITY_PATTERN"));

        cameraPayload = Parcels.unwrap(bundle.getParcelable("KEY_CAMERA_PAYLOAD"));

        // The exercise extras are checked first, so they win if a camera payload is also present.
        if (exercise != null && activityPattern != null) {
            stepsMode = new StepsMode(exercise, activityPattern);

            binding.pixelGrid.setPlayPattern(activityPattern.patternType.playPattern);

            stepsViewModel = new ViewModelProvider(this, viewModelFactory).get(ExerciseViewModel.class);
            tutorialViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);

            // Loads the exercise into the step model. The step shown is chosen later by seekTo and
            // the device's position.
            stepsViewModel.playExercise(exercise);
        } else if (cameraPayload != null) {

            stepsMode = new StepsMode(cameraPayload);

            binding.pixelGrid
                    .setPlayPattern(PatternType.fromPatternType(cameraPayload.patternType));
            stepsViewModel = new ViewModelProvider(this, viewModelFactory).get(ExerciseCameraViewModel.class);
            ((ExerciseCameraViewModel) stepsViewModel).setCameraPayload(cameraPayload);
            cameraViewModel = new ViewModelProvider(this, viewModelFactory).get(FilterViewModel.class);
        }

        // The kid and navigation view models are created in both modes.
        kidViewModel = new ViewModelProvider(this, viewModelFactory).get(KidViewModel.class);
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationViewModel.class);

        // The binding's button names do not match their roles: redo closes, color goes to the next
        // step, undo goes back, fill replays and erase finishes.
        binding.redoButton.setOnClickListener(this::onCloseClick);
        binding.colorButton.setOnClickListener(this::onNextClick);
        binding.undoButton.setOnClickListener(this::onBackClick);
        binding.fillButton.setOnClickListener(this::onReplayClick);
        binding.eraseButton.setOnClickListener(this::onDoneClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        switch (stepsMode.getMode()) {
            case 2:
                // Camera mode has no volume slider and no replay, so both are hidden and the
                // slider stops observing.
                binding.volumeSlider.stopObserving();
                binding.volumeSlider.setVisibility(View.INVISIBLE);
                binding.fillButton.setVisibility(View.INVISIBLE);
                observeStepIndex();
                observeStepsState();
                // Re-seeks to step 0 only while still at the start, so a resume partway through
                // keeps its step.
                if (stepsViewModel.getCurrentIndex() == 0) {
                    stepsViewModel.seekTo(0);
                }
                // Controls stay off until a busy change from cameraViewModel turns them back on.
                setControlsEnabled(false);
                // The filtered file is reset before the batch subscription is attached and the
                // image send is requested.
                cameraViewModel.resetFilteredFile();
                observeBatchState();
                observeCameraState();
                // The sendStatus subscription made in observeBatchState must exist before this
                // request, so the transfer statuses reach onImageTransferEvent.
                bluetoothViewModel.requestImageSend();
                // Shows the periscope when the grid type calls for it. showStep updates its
                // position only while it is visible.
                showTrays();
                break;
            case 1:
                observeTransferStatus();
                binding.volumeSlider.startObserving();
                // Each value from the volume slider plays a ping sound.
                subscriptions.add(binding.volumeSlider.volumeSubject
                        .subscribe(this::onPingReceived));
                binding.volumeSlider.setVisibility(View.VISIBLE);
                binding.fillButton.setVisibility(View.VISIBLE);
                observeStepIndex();
                observeStepsState();
                // The device's answer to requestWhereAmI below arrives on stepInfo, so that stream
                // is subscribed first.
                observeSdCard();
                if (stepsViewModel.getCurrentIndex() == 0) {
                    stepsViewModel.seekTo(0);
                }
                // Controls stay off until onSdCardSelected handles the device's position.
                setControlsEnabled(false);
                bluetoothViewModel.requestWhereAmI();
                // The load is started before observeKid subscribes to its result. The result is
                // then handled by onKidReady to decide on the tutorial.
                kidViewModel.loadKid();
                observeKid();
                showTrays();
                break;
        }
    }

    private void observeStepsState() {
        subscriptions.add(stepsViewModel.observeNavigationState()
                .subscribe(this::updateNavigation));
    }

    private void observeKid() {
        kidSubscriptions.add(kidViewModel.kidResult
                .subscribe(this::onKidReady));
    }

    private void observeBatchState() {
        // The RF_STAR device type gets 2 rows per batch and every other type gets 4. For example,
        // with 4 the batches are rows 0 to 4, then 4 to 8, then 8 to 12.
        if (bluetoothViewModel.getDeviceInfo() == DeviceType.RF_STAR)
            batchSize = 2;
        else batchSize = 4;
        subscriptions.add(bluetoothViewModel.sendStatus
                .subscribe(this::onImageTransferEvent));
    }

    private void observeTransferStatus() {
        transferSubscriptions.add(
                bluetoothViewModel.sendStatus.subscribe(new Consumer<ImageSendStatus>() {
                    @Override
                    public void accept(ImageSendStatus imageSendStatus) throws Exception {
                        Log.d(TAG2, "Image transfer status: " + imageSendStatus);
                        switch (imageSendStatus) {
                            case SENDING:
                                Log.d(TAG2, "Image transfer ongoing. Please wait.");
                                break;
                            case DONE:
                            case CANCELED:
                                Log.d(TAG2, "Image transfer ended. We will resume operation.");
                                // Clears transferSubscriptions, including this subscription, so
                                // only the first DONE or CANCELED after each onResume is acted on.
                                stopTransfer();
                                if (stepsMode.getMode() == 1) {
                                    // Asks the device to reload the current exercise by its item
                                    // name, then asks for its position one second later. The
                                    // answer comes back through stepInfo.
                                    SdCardItem sdCardItem = exercise.getSdCard().getSdCardItemById(exercise.getExerciseId());
                                    bluetoothViewModel.requestExercise(sdCardItem.name);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bluetoothViewModel.requestWhereAmI();
                                        }
                                    }, 1000);

                                } else if (stepsMode.getMode() == 2) {
                                    stopTransfer();
                                    bluetoothViewModel.requestImageSend();
                                }
                                break;
                        }
                    }
                })
        );
    }

    private void observeCameraState() {
        subscriptions.add(cameraViewModel.loadingSubject
                .subscribe(this::onBusyChanged));
    }

    private void observeSdCard() {
        subscriptions.add(bluetoothViewModel.stepInfo
                .subscribe(this::onSdCardSelected));
    }

    private void observeStepIndex() {
        subscriptions.add(stepsViewModel.observeProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showStep(value.intValue())));
    }

    private void onSdCardSelected(ExerciseProgress progress) {
        // A replay report from the device replays the previous step locally, and onReplayResult
        // re-enables the controls.
        if (progress.isReplay()) {
            setControlsEnabled(false);
            replayDisposable = stepsViewModel.replayPreviousStep()
                    .subscribe(this::onReplayResult);
            return;
        }
        // The device reports a name, which is resolved to an item on the current card. An unknown
        // name sends the user back to IntroActivity, and the controls stay disabled.
        SdCardItem sdCardItem = exercise.getSdCard().getSdCardItemByName(progress.getExerciseName());
        if (sdCardItem == null) {
            startActivity(IntroActivity.createNewTaskIntent(this));
            return;
        } else {
            if (sdCardItem.getId().intValue() == exercise.getExerciseId()) {
                // On the same item, it seeks only when the device's step index differs from the
                // local one.
                if (progress.getExerciseStepIndex() != stepsViewModel.getCurrentIndex()) {
                    stepsViewModel.seekTo(progress.getExerciseStepIndex());
                }
            } else {
                // When the device is on another item, the exercise is rebuilt with that item's id
                // and seeked to the device's step, and that step is drawn explicitly. For example,
                // if the device reports item id 7 at step 3 while id 5 is loaded, id 7 is played
                // and step 3 is shown.
                exercise = new Exercise(exercise.getSdCard(), sdCardItem.getId().intValue());
                stepsViewModel.playExercise(exercise);
                stepsViewModel.seekTo(progress.getExerciseStepIndex());
                showStep(progress.getExerciseStepIndex());
            }
        }
        setControlsEnabled(true);
    }


    private void stopTransfer() {
        // clear, unlike dispose, keeps the container usable, so observeTransferStatus can add to
        // it on the next resume.
        transferSubscriptions.clear();
    }

    @Override
    protected void onPause() {
        // Stops the exercise, then drops every subscription and any running replay or animation.
        // Each onResume re-subscribes from scratch.
        stepsViewModel.stopExercise();
        stopTransfer();
        if (replayDisposable != null && !replayDisposable.isDisposed()) {
            replayDisposable.dispose();
        }
        if (animationDisposable != null) animationDisposable.dispose();
        subscriptions.clear();
        kidSubscriptions.clear();
        binding.volumeSlider.stopObserving();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void playAnimation(int stepIndex, SdCardItem sdCardItem, SdCardItemAnimation animation) {
        // The step number is the part of the step image's file name before the first dot, such as
        // 12 from "12.png". Together with the step index, it locates the animation folder.
        Integer stepNumber = Integer.valueOf(sdCardItem.getStepImages().get(stepIndex).split("\\.")[0]);
        File root = FileUtils.getExternalStorageDir(getApplicationContext());
        String animationDirPathRoot = SdCardPaths.getStepAnimationPath(root.getPath(), exercise.getSdCard().getId(), sdCardItem, stepNumber, stepIndex);
        List<File> strings = new ArrayList<>();
        for (String fileName : animation.getAnimationImages()) {
            File animationDir = new File(animationDirPathRoot + "/" + fileName);
            // Frame files that do not exist are skipped. If none are left, the static step photo
            // is shown instead.
            if (animationDir.exists()) {
                strings.add(animationDir);
            }
        }
        if (strings.size() > 0) {
            // One frame is shown every 210 ms, and take stops the count at the number of frames,
            // so getFileAt never goes past the list. The delay holds the last frame for 210 ms
            // before the step image replaces it. For example, 3 frames are drawn at about 210, 420
            // and 630 ms, and the step image at about 840 ms. The second observeOn is needed
            // because delay moves emissions off the main thread.
            animationDisposable = Observable.interval(210, TimeUnit.MILLISECONDS)
                    .map(i -> getFileAt(strings, i))
                    .take(strings.size())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::showAnimationFrame)
                    .delay(210, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> showStepImage(stepIndex, sdCardItem))
                    .subscribe();
        } else {
            showStepPhoto(stepIndex, sdCardItem);
        }
    }

    private void showStepImage(int stepIndex, SdCardItem sdCardItem) {
        showStepPhoto(stepIndex, sdCardItem);
    }

    private void playAssemblyAnimation(int stepIndex, SdCardItem sdCardItem) {
        // Indexes past the item's pixel steps count as assembly steps. For example, with 10 steps,
        // index 11 is assembly step 1. An index past the last assembly step returns with the view
        // and controls unchanged.
        int assemblyStep = stepIndex - sdCardItem.getNumOfSteps();
        if (assemblyStep >= sdCardItem.getAssemblySteps().size())
            return;
        AssemblyStep assemblyItem = sdCardItem.getAssemblySteps().get(assemblyStep);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (String s : assemblyItem.assemblyImages) {
            File file = FileUtils.getExternalStorageDir(getApplicationContext());
            String animationDirPath = SdCardPaths.getAssemblyPath(file.getPath(), exercise.getSdCard().getId(), sdCardItem, assemblyItem.folderName) + "/" + s;

            File animationDir = new File(animationDirPath);
            // Missing or undecodable images are skipped, and each remaining frame lasts 130 ms.
            if (animationDir.exists()) {
                Drawable img = Drawable.createFromPath(animationDir.getPath());
                if (img != null) {
                    animationDrawable.addFrame(img, 130);
                }
            }
        }
        animationDrawable.stop();
        // One-shot playback runs through once and stops on the last frame.
        animationDrawable.setOneShot(true);
        binding.previewImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
        // The animation replaces the pixel grid. The controls come back at once because no device
        // answer is awaited.
        binding.previewImage.setVisibility(View.VISIBLE);
        binding.pixelGrid.setVisibility(View.GONE);
        setControlsEnabled(true);
    }

    private static File getFileAt(@NonNull List<File> files, @NonNull Long index) throws Exception {
        // interval emits Long counts, which are narrowed to a list index here.
        return files.get(index.intValue());
    }

    private void showAnimationFrame(File file) throws Exception {
        binding.pixelGrid.loadBitmap(file.getPath(), 1);
    }

    private void showCameraPhoto(int stepIndex, CameraPayload payload) {
        binding.previewImage.setVisibility(View.GONE);
        binding.pixelGrid.setVisibility(View.VISIBLE);
        Bitmap bitmap = null;
        try {
            // Decodes the tile of the photo for this step index. On an IOException it shows a
            // toast and backs out, and the grid keeps its previous bitmap.
            bitmap = cameraViewModel.decodeTile(new File(payload.filePath), payload.gridType, stepIndex);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Please try again (take picture)", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        if (bitmap != null) binding.pixelGrid.setSourceBitmap(bitmap, 1);
    }

    private void showStepPhoto(int stepIndex, SdCardItem sdCardItem) {
        binding.pixelGrid.setVisibility(View.VISIBLE);
        File root = FileUtils.getExternalStorageDir(getApplicationContext());
        // The image path is built from the card id, the item and the step index.
        binding.pixelGrid.loadBitmap(SdCardPaths.getStepImagePath(root.getPath(), exercise.getSdCard().getId(), sdCardItem, stepIndex), 1);
    }

    private void finishPattern() {
        // The ids are captured now, because the kid arrives later through kidResult.
        int sdCardId = stepsViewModel.getSdCardId();
        int exerciseId = stepsViewModel.getSdCardItem().getId();
        int patternType = activityPattern.patternType.playPattern.getPatternType();
        kidViewModel.loadKid();
        kidSubscriptions.add(
                kidViewModel.kidResult.subscribe(
                        result -> onActivityDoneResult(sdCardId, patternType, exerciseId, result)
                )
        );
    }

    private void onActivityDoneResult(int sdCardId, int patternType, int exerciseId, Resource result) throws Exception {
        if (result.getStatus() == Resource.Status.SUCCESS) {
            Kid kid = (Kid) result.getData();
            // Clearing on the first success stops any later kidResult emission, such as one after
            // updateKid, from recording the activity again. On an error the subscription is kept.
            kidSubscriptions.clear();
            // updateKid is called only when addActivityDone reports true.
            if (kid.addActivityDone(sdCardId, patternType, exerciseId)) {
                kidViewModel.updateKid(kid);
            }
        } else {
            result.getError().printStackTrace();
        }
    }

    private void showStep(int index) {
        // Disposing here ends any running animation, whose frames would otherwise overwrite the
        // new step.
        if (animationDisposable != null) animationDisposable.dispose();
        switch (stepsMode.getMode()) {
            case 2:
                showCameraPhoto(index, cameraPayload);
                if (binding.periscope.getVisibility() == View.VISIBLE)
                    binding.periscope.setPosition(index + 1);
                break;
            case 1:
                SdCardItem sdCardItem = exercise.getSdCard().getSdCardItemById(exercise.getExerciseId());

                // Indexes below the item's step count are pixel steps, and the rest go to
                // playAssemblyAnimation.
                if (index <= sdCardItem.getNumOfSteps() - 1) {
                    SdCardItemAnimation animation = sdCardItem.getAnimationForIndex(index);
                    // back from an assembly step, its animation gives way to the grid
                    binding.previewImage.setVisibility(View.GONE);
                    binding.pixelGrid.setVisibility(View.VISIBLE);
                    // The frame animation plays only when the step model is not transitioning.
                    // Otherwise the still photo is shown.
                    if (animation != null && !stepsViewModel.isTransitioning())
                        playAnimation(index, sdCardItem, animation);
                    else {
                        showStepPhoto(index, sdCardItem);
                    }
                    if (binding.periscope.getVisibility() == View.VISIBLE) {
                        // Tray change positions are framed by "0" and "99999". Tray i covers the
                        // indexes from position i-1 minus 1 up to, but not including, position i
                        // minus 1. For example, ["5","9"] becomes ["0","5","9","99999"], giving
                        // tray 1 for indexes up to 3, tray 2 for indexes 4 to 7 and tray 3 for 8
                        // and above. Index 6 maps to tray 2.
                        List<String> positions = new ArrayList<>(sdCardItem.getTrayChangePositions());
                        positions.add(0, "0");
                        positions.add("99999");
                        int currentTray = 1;
                        for (int i = 1; i < positions.size(); i++) {
                            int start = Integer.parseInt(positions.get(i - 1)) - 1;
                            int end = Integer.parseInt(positions.get(i)) - 1;
                            if (index >= start && index < end)
                                currentTray = i;
                        }
                        binding.periscope.setPosition(currentTray);
                    }
                } else {
                    playAssemblyAnimation(index, sdCardItem);
                }
                break;
        }
    }

    /**
     * Covers only back (undo), next (color) and replay (fill). The close and done buttons always
     * stay enabled.
     */
    private void setControlsEnabled(boolean enabled) {
        Log.d("changeUiState", "" + enabled);
        binding.undoButton.setEnabled(enabled);
        binding.colorButton.setEnabled(enabled);
        binding.fillButton.setEnabled(enabled);
    }

    private void showTrays() {
        List<String> imagesPath = null;
        Bitmap bitmap = null;
        switch (stepsMode.getMode()) {
            case 1:
                SdCardItem sdCardItem = this.exercise.getSdCard().getSdCardItemById(this.exercise.getExerciseId());
                // A trays orientation of 1 means no periscope, so it stays hidden and showStep
                // never updates it.
                if (sdCardItem.getTraysOrientation().intValue() == 1) {
                    return;
                }
                imagesPath = SdCardPaths.getStepImagePaths(getApplicationContext(), this.exercise, sdCardItem);
                binding.periscope.showPhotos(sdCardItem.getTraysOrientation(), imagesPath);
                binding.periscope.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Grid type 1 has no periscope.
                if (cameraPayload.gridType == 1) return;

                try {
                    // An IOException is only logged, and bitmap is then still null when passed to
                    // showBitmap.
                    bitmap = cameraViewModel.decodeRgb565(new File(cameraPayload.filePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int gridType = cameraPayload.gridType;
                binding.periscope.showBitmap(gridType, bitmap);
                binding.periscope.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateNavigation(ExerciseSessionController.NavigationState state) throws Exception {
        // undo is back, color is next and erase is done. The done button appears only in SD card
        // mode, at the DONE and ONLY_BACK_DONE states.
        switch (state) {
            case DONE:
                binding.undoButton.setVisibility(View.INVISIBLE);
                binding.colorButton.setVisibility(View.INVISIBLE);
                if (stepsMode.getMode() == 1) {
                    binding.eraseButton.setVisibility(View.VISIBLE);
                } else if (stepsMode.getMode() == 2) {
                    binding.eraseButton.setVisibility(View.INVISIBLE);
                }
                break;
            case ONLY_NEXT:
                binding.undoButton.setVisibility(View.INVISIBLE);
                binding.colorButton.setVisibility(View.VISIBLE);
                binding.eraseButton.setVisibility(View.INVISIBLE);
                break;
            case HAS_BOTH:
                binding.undoButton.setVisibility(View.VISIBLE);
                binding.colorButton.setVisibility(View.VISIBLE);
                binding.eraseButton.setVisibility(View.INVISIBLE);
                break;
            case ONLY_BACK_DONE:
                binding.undoButton.setVisibility(View.VISIBLE);
                binding.colorButton.setVisibility(View.INVISIBLE);
                if (stepsMode.getMode() == 1) {
                    binding.eraseButton.setVisibility(View.VISIBLE);
                } else if (stepsMode.getMode() == 2) {
                    binding.eraseButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void onKidReady(Resource result) throws Exception {
        if (result.getStatus() == Resource.Status.SUCCESS) {
            Kid kid = (Kid) result.getData();
            // Reads activityPattern, which is set only in exercise mode. observeKid is likewise
            // subscribed only in mode 1.
            PatternType play = this.activityPattern.patternType.playPattern;
            // An item with at most one tray counts as the first-item variant of the tutorial.
            boolean firstItem = stepsViewModel.getSdCardItem().numberOfTrays <= 1;
            boolean tutorialShown = kid.isTutorialShownForPattern(play, firstItem);
            // The tutorial shows when the account setting asks for tutorials or the kid has not
            // yet seen this one. It is marked as seen and saved first, and kidSubscriptions is
            // cleared, so it opens at most once per resume.
            if (tutorialViewModel.shouldShowTutorials() || !tutorialShown) {
                kidSubscriptions.clear();
                kid.setTutorialShownForPattern(play, firstItem);
                kidViewModel.updateKid(kid);
                TutorialDialog.newTutorialInstance(this.activityPattern, firstItem)
                        .show(getSupportFragmentManager(), TutorialDialog.TAG);
            }
        } else {
            result.getError().printStackTrace();
        }
    }

    private void onImageTransferEvent(ImageSendStatus status) throws Exception {
        switch (status) {
            case SEND:
                Log.d(TAG2, "Image send start sending");
                // SEND starts a transfer. The filtered photo is cut into pixel rows sized by the
                // MTU for the current step, and rows 0 to batchSize are sent.
                sentCount = batchSize;
                File temporaryFile = cameraViewModel.getFilteredFile(getApplicationContext());
                int mtu = bluetoothViewModel.getMtu();
                try {
                    byte[][] pixelRows = cameraViewModel.toPixelRows(temporaryFile, mtu, cameraPayload.gridType, stepsViewModel.getCurrentIndex());
                    bluetoothViewModel.sendImage(pixelRows, 0, sentCount);
                    pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.UPLOAD);

                } catch (IOException e) {
                    Log.e(TAG2, "Error loading temp camera photo file : " + e.getMessage());
                    Toast.makeText(this, "Please try again (take picture)", Toast.LENGTH_SHORT).show();
                    onBackPressed();

                }
                break;
            case UNKNOWN_YET_TBD:
                Log.d(TAG2, "Received an unknown event");
                break;

            case SENDING:
                // Each SENDING moves the window forward by one batch. With a batch size of 2, the
                // first SENDING after SEND sends rows 2 to 4 and the next sends 4 to 6. The rows
                // are read from cameraViewModel, not recomputed.
                sentCount += batchSize;
                Log.d(TAG2, "Image send sending progress. start=" + (sentCount - batchSize) + ", end=" + sentCount);
                bluetoothViewModel.sendImage(cameraViewModel.getPixelRows(), sentCount - batchSize, sentCount);
                break;
            case DONE:
                Log.d(TAG2, "Image send done");
                // DONE and CANCELED both reset the counter. DONE calls clearLoading and CANCELED
                // calls hideLoading on cameraViewModel.
                sentCount = 0;
                cameraViewModel.clearLoading();
                break;
            case CANCELED:
                sentCount = 0;
                Log.d(TAG2, "Image send cancelled");
                cameraViewModel.hideLoading();
                break;
        }
    }

    private void onReplayResult(Singleton result) throws Exception {
        setControlsEnabled(true);
    }

    private void onReplayFinished(Singleton result) throws Exception {
        setControlsEnabled(true);
    }

    private void onPingReceived(Integer headIndex) throws Exception {
        // The head index is not used. Every emission plays the same sound.
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.PING);
    }

    private void onBusyChanged(Boolean busy) throws Exception {
        // In camera mode, the controls mirror cameraViewModel's loading state: off while busy, on
        // when idle.
        if (busy) {
            setControlsEnabled(false);
        } else {
            setControlsEnabled(true);
        }
    }

    public void onBackClick(View view) {
        // The controls stay disabled until a later device or busy event re-enables them. Leaving an
        // assembly step requests nothing of the device, so they come back at once.
        setControlsEnabled(false);
        // Only a successful step back asks the device to follow. Mode 2 sends the new step's tile
        // and mode 1 moves the device back one step.
        if (stepsViewModel.stepBack()) {
            switch (stepsMode.getMode()) {
                case 2:
                    bluetoothViewModel.requestImageSend();
                    break;
                case 1:
                    bluetoothViewModel.requestPreviousStep();
                    break;
            }
        } else if (stepsMode.getMode() == 1) {
            setControlsEnabled(true);
        }
    }

    public void onNextClick(View view) {
        setControlsEnabled(false);
        // Mode 2 resends the image, which onImageTransferEvent builds from the step model's new
        // current index. Mode 1 asks the device to advance.
        if (stepsViewModel.stepForward()) {
            switch (stepsMode.getMode()) {
                case 2:
                    bluetoothViewModel.requestImageSend();
                    break;
                case 1:
                    bluetoothViewModel.requestNextStep();
                    break;
            }
        }
    }

    public void onReplayClick(View view) {
        setControlsEnabled(false);
        // Assembly steps are not replayed on the device, but the local replay always runs and
        // re-enables the controls when it finishes.
        if (!stepsViewModel.isAssemblyStep()) {

            bluetoothViewModel.requestReplayStep();
        }
        replayDisposable = stepsViewModel.replayPreviousStep()
                .subscribe(this::onReplayFinished);
    }

    public void onCloseClick(View view) {
        // Camera mode returns to IntroActivity as a new task, while SD card mode goes back
        // normally.
        switch (stepsMode.getMode()) {
            case 2:
                startActivity(IntroActivity.createNewTaskIntent(this));
                break;
            case 1:
                onBackPressed();
                break;
        }
    }

    public void onDoneClick(View view) {
        switch (stepsMode.getMode()) {
            case 2:
                startActivity(IntroActivity.createNewTaskIntent(this));
                break;
            case 1:
                // In SD card mode the end dialog opens, and finishPattern then records the
                // completed activity on the kid.
                ExerciseDialog.newCardInstance(stepsViewModel.getSdCardItem(), activityPattern, "DIALOG_TYPE_END")
                        .show(getSupportFragmentManager(), ExerciseDialog.TAG);
                finishPattern();
                break;
        }
    }
}
