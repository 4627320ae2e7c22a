/*
 * Home screen that reacts to SD card packets from the Bluetooth base class, showing intro content
 * for a numeric card id and a no-SD-card screen otherwise. A loading dialog follows download
 * progress. Clicks lead to the profile picker, tutorials link, My Stuff, settings (by dragging a
 * slide menu) and the camera, which opens only after a granted permission event. Subscriptions
 * live in two groups: pauseDisposables are made in onResume and cleared in onPause, and
 * destroyDisposables hold the permission stream from onCreate until onDestroy. Every fragment and
 * dialog change first checks stateSaved, so none is attempted once the activity's state has been
 * saved.
 */
package com.obvira.smartpixelator.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.PatternViews;
import com.obvira.smartpixelator.ui.fragment.IntroContentFragment;
import com.obvira.smartpixelator.ui.fragment.NoSdCardFragment;

import app.ble.ClientState;

import app.common.ConnectivityMonitor;
import app.common.ForceUpdateManager;
import app.common.RemoteConfig;
import app.common.Resource;

import app.databinding.ProfileSettingsBinding;

import app.dialogs.ModelDownloadFragment;
import app.dialogs.ProfileSelectionFragment;

import app.model.SelectionEvent;
import app.model.StepEvent;

import app.functions.ThrowingConsumer;

import navigation.DeviceNavigator;

import permission.PermissionRequester;

import app.protocol.SdCardStatus;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.viewmodel.CameraStorageViewModel;
import app.viewmodel.KidViewModel;
import app.viewmodel.SelectionViewModel;
import app.viewmodel.SoundEffectsViewModel;

public class IntroActivity extends BluetoothActivity {

    private static final String TAG = IntroActivity.class.getSimpleName();

    private ProfileSettingsBinding binding;

    private SelectionViewModel permissionViewModel;

    /**
     * Supplies the tutorials URL and is refreshed by fetchConfig on each resume.
     */
    RemoteConfig tutorialLinks;

    private AnimatorSet hintAnimator;

    private CameraStorageViewModel sdCardViewModel;
    private KidViewModel downloadViewModel;

    /**
     * Cleared in onPause and refilled in onResume, so these streams only deliver while the screen
     * is in front.
     */
    private CompositeDisposable pauseDisposables = new CompositeDisposable();
    /**
     * Holds only the permission subscription, which has to outlive pause and resume because the
     * permission flow can pause this activity.
     */
    private CompositeDisposable destroyDisposables = new CompositeDisposable();

    ConnectivityMonitor sdCardMonitor;

    ForceUpdateManager deviceConnector;

    /**
     * Gap between the slider's X and the finger's raw X at touch down, so the slider moves with
     * the finger instead of jumping. Example: slider at -300 and finger at 50 gives -350; when the
     * finger moves to 150 the slider goes to -200.
     */
    private float dragOffsetX;

    private ModelDownloadFragment loadingDialog;

    /**
     * With SINGLE_TOP and CLEAR_TOP, a running instance is reused and every activity above it is
     * closed.
     */
    public static Intent createClearTopIntent(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * NEW_TASK with CLEAR_TASK starts a fresh task with this screen as its only activity, and
     * works from a non-activity context.
     */
    public static Intent createNewTaskIntent(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private final View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragOffsetX = binding.settingsSlider.getX() - event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dragX = event.getRawX() + dragOffsetX;

                    // the menu only follows the finger between its hidden and fully open position
                    if (dragX > binding.settingsSlider.getOffscreenAmount() && dragX < 0) {
                        binding.settingsSlider.setX(dragX);
                    }

                    return true;
                }
                // On release the slider always animates back to hidden. Settings opens when the
                // release position is right of 30% of the offscreen amount. Example: with an
                // offscreen amount of -200 the cutoff is -60, so a release at -50 opens settings
                // and one at -100 does not.
                case MotionEvent.ACTION_UP: {
                    slideMenuOut();

                    if (dragOffsetX + event.getRawX() > binding.settingsSlider.getOffscreenAmount() * 0.3f) {
                        startActivity(SettingsActivity.createIntent(IntroActivity.this));
                    } else {
                        startHintAnimation();
                        v.performClick();
                    }
                    startHintAnimation();

                    v.performClick();

                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the base class's root layout rather than set as the content
        // view.
        binding = ProfileSettingsBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        // slide menu
        binding.subtitleText.setVisibility(View.GONE);
        binding.settingsSlider.setOnTouchListener(dragTouchListener);

        sdCardViewModel = new ViewModelProvider(this, viewModelFactory).get(CameraStorageViewModel.class);
        downloadViewModel = new ViewModelProvider(this, viewModelFactory).get(KidViewModel.class);
        permissionViewModel = new ViewModelProvider(this, viewModelFactory).get(SelectionViewModel.class);

        binding.menuButton.setOnClickListener(this::onTutotrialsWebClick);
        binding.profileView.setOnClickListener(this::onProfileClick);
        binding.backButton.setOnClickListener(this::onCameraClick);
        binding.editButton.setOnClickListener(this::onMyStuffClick);

        binding.profileView.setVisibility(View.GONE);

        // The listener removes itself on the first layout pass, so centerContent runs once, when
        // the container's measured width is known.
        binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.container.getViewTreeObserver().isAlive()) {
                    binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerContent();
            }
        });

        // The camera button shows only when the view model reports a camera on this device.
        binding.backButton.setVisibility(sdCardViewModel.hasCamera(this) ? View.VISIBLE : View.GONE);

        // Wired once here, alongside the permission subscription that lives until onDestroy, so
        // the result of a permission request is not lost.
        PermissionRequester.attach(this, permissionViewModel);
        observePermissions();
    }

    private void observeGalleryPicks() {
        pauseDisposables.add(sdCardViewModel.cameraPayloadSubject.subscribe(this::openGalleryFromModel));
    }

    private void observePermissions() {
        destroyDisposables.add(permissionViewModel.selectionSubject.subscribe(this::onPermissionResult));
    }

    private void observeKid() {
        pauseDisposables.add(downloadViewModel.kidResult.subscribe(this::handleKidResult));
    }

    private void observeSettingsGate() {
        pauseDisposables.add(deviceConnector.getUpdateAvailable().subscribe(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean show) throws Exception {
                if (show) {
                    deviceConnector.showUpdateDialog(IntroActivity.this);
                }
            }
        }));
    }

    /**
     * Results are moved to the main thread because the handlers show and dismiss dialogs. Errors
     * are only logged, which ends this subscription until the next resume.
     */
    private void observeDownloadState() {
        pauseDisposables.add(sdCardViewModel.sdCardsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDownloadState, IntroActivity::logSdCardError));
    }

    /**
     * On failure a toast shows the error message and the profile view is hidden until a later
     * success shows it again.
     */
    private void handleKidResult(Resource<Kid> kidResource) throws Exception {
        if (kidResource.getStatus() == Resource.Status.SUCCESS) {
            showCurrentProfile(kidResource.getData());

        } else {
            showError(kidResource.getError());

            binding.profileView.setVisibility(View.GONE);

            Log.e(TAG, "SD Card data download error: " + kidResource.getError().getMessage());
            kidResource.getError().printStackTrace();
        }
    }

    /**
     * Non-success resources are ignored. DOWNLOADING and UNZIPPING only make sure the dialog is
     * showing, which covers a screen resumed partway through a download.
     */
    private void handleDownloadState(Resource<DownloadProgress> positionResource) throws Exception {
        if (positionResource.getStatus() == Resource.Status.SUCCESS) {
            if (positionResource.getData().getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_STARTING ||
                    positionResource.getData().getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED ||
                    positionResource.getData().getStatus() == DownloadProgress.DownloadStatus.UNZIP_FINISHED) {
                handleDownloadProgress(positionResource.getData());

            } else if (positionResource.getData().getStatus() == DownloadProgress.DownloadStatus.DOWNLOADING ||
                    positionResource.getData().getStatus() == DownloadProgress.DownloadStatus.UNZIPPING) {
                showLoading();
            }
        }
    }

    /**
     * DOWNLOAD_STARTING opens the loading dialog, and either finished state closes it. Repeats are
     * harmless because both helpers check loadingDialog.
     */
    private void handleDownloadProgress(DownloadProgress progress) {
        if (progress.getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_STARTING) {
            showLoading();
        } else if (progress.getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED ||
                progress.getStatus() == DownloadProgress.DownloadStatus.UNZIP_FINISHED) {
            hideLoading();
        }
    }

    private static void logSdCardError(Throwable t) throws Exception {
        Log.e(TAG, "SD Card data download error: " + t.getMessage());
        t.printStackTrace();
    }

    @Override
    protected boolean shouldProcessPackets() {
        return true;
    }

    /**
     * A missing or non-numeric card id means no usable card: overlays close, the no-SD-card screen
     * shows, and storage is refreshed. Any numeric id, for example "42", shows intro content for
     * that id.
     */
    @Override
    protected void processPacket(SdCardStatus packet) {
        dismissProfileDialog();

        if (packet.getSdCardId() == null || parseIntOrNull(packet.getSdCardId()) == null) {
            hideAllOverlays();
            showNoSdCard();
            sdCardViewModel.refreshStorage();
            hideLoading();

        } else {
            showIntroContent(packet.getSdCardId());
            SmartPixelatorApp.logMessage(getClass().getName() + " sdCardReact: " + packet.getSdCardId());
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void updateTexts() {
        super.updateTexts();

        // Each line starts with a Unicode left-to-right mark so both lines are laid out left to
        // right whatever the translated text.
        binding.subtitleText.setText("\u200E" + languageViewModel.getTranslatedString("intro_access_settings_info1") + "\n\u200E" + languageViewModel.getTranslatedString("intro_access_settings_info2"));
        binding.titleText.setText(languageViewModel.getTranslatedString("intro_my_stuff"));
    }

    /**
     * The emitted index is ignored; each volume emission plays the ping sound.
     */
    private void sendPing(Integer index) throws Exception {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.PING);
    }

    /**
     * An open profile picker takes the back press and animates itself out, so the activity closes
     * only when no picker is showing.
     */
    @Override
    public void onBackPressed() {

        ProfileSelectionFragment dialog = (ProfileSelectionFragment)getSupportFragmentManager().findFragmentByTag(ProfileSelectionFragment.TAG);

        if (dialog != null) {
            pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
            dialog.animateOut();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * An existing intro fragment is found by tag and given the new id instead of being replaced,
     * so repeated packets do not rebuild the screen.
     */
    private void showIntroContent(String data) {
        if (stateSaved) {
            return;
        }

        IntroContentFragment fragment = (IntroContentFragment)getSupportFragmentManager().findFragmentByTag(IntroContentFragment.TAG);

        if (fragment == null) {
            fragment = IntroContentFragment.newInstance(data);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, IntroContentFragment.TAG)
                    .commit();

        } else {
            fragment.displayData(data);
        }
    }

    /**
     * Only one dialog exists at a time: loadingDialog records it, and the screen is kept on while
     * it shows.
     */
    private void showLoading() {
        if (stateSaved) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = ModelDownloadFragment.newInstance();
            loadingDialog.show(getSupportFragmentManager(), ModelDownloadFragment.TAG);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void showError(Throwable data) {
        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The fragment is added only if none with its tag exists, so repeated missing-card packets do
     * not stack transactions.
     */
    private void showNoSdCard() {
        if (stateSaved) {
            return;
        }

        hideAllOverlays();

        NoSdCardFragment fragment = (NoSdCardFragment)getSupportFragmentManager().findFragmentByTag(NoSdCardFragment.TAG);

        if (fragment == null) {
            fragment = NoSdCardFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, NoSdCardFragment.TAG)
                    .commit();
        }
    }

    private void showProfileDialog() {
        if (stateSaved) {
            return;
        }

        hideAllOverlays();

        ProfileSelectionFragment profileDialog = ProfileSelectionFragment.newInstance();
        profileDialog.show(getSupportFragmentManager(), ProfileSelectionFragment.TAG);
    }

    private void hideAllOverlays() {
        dismissProfileDialog();
        hideLoading();
    }

    /**
     * Dismisses and forgets the dialog and lets the screen turn off again. When state is saved the
     * reference is kept, so a later call can still close it.
     */
    private void hideLoading() {
        if (stateSaved) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void dismissProfileDialog() {
        if (stateSaved) {
            return;
        }

        ProfileSelectionFragment dialog = (ProfileSelectionFragment)getSupportFragmentManager().findFragmentByTag(ProfileSelectionFragment.TAG);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the parsed value, or null when parseInt throws. Example: "12" gives 12 and "ab"
     * gives null.
     */
    public static Integer parseIntOrNull(String data) {

        try {
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void showCurrentProfile(Kid kid) {
        Log.d(TAG, "Show current profile: " + kid.name);

        binding.profileView.setVisibility(View.VISIBLE);
        binding.profileView.setProfile(kid);
    }

    public void onProfileClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        showProfileDialog();
    }

    public void onMyStuffClick(View v) {
        startActivity(MyStuffActivity.createIntent(this));
    }

    public void onTutotrialsWebClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        DeviceNavigator.open(this, tutorialLinks.getTutorialsUrl());
    }

    /**
     * Returns early while a run is in progress, so repeated releases don't stack animations. A run
     * fades the subtitle in over 500 ms and, after a 3000 ms start delay, fades it out over 500
     * ms.
     */
    private void startHintAnimation() {
        if (hintAnimator != null && hintAnimator.isStarted()) {
            return;
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0.0f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 1.0f, 0.0f);

        anim1.setDuration(500);
        anim2.setDuration(500);
        anim2.setStartDelay(3000);

        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.subtitleText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.subtitleText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        hintAnimator = new AnimatorSet();

        hintAnimator.playSequentially(anim1, anim2);

        hintAnimator.start();
    }

    /**
     * Animates the slider's X from where it is back to the offscreen amount over 200 ms.
     */
    private void slideMenuOut() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.settingsSlider, "X", binding.settingsSlider.getX(), binding.settingsSlider.getOffscreenAmount());
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Texts are refreshed on every resume so language changes made elsewhere appear.
        updateTexts();

        observeDownloadState();

        observeGalleryPicks();
        observeKid();

        // Asked after observeKid subscribes, so the result is delivered to this screen.
        downloadViewModel.loadKid();

        binding.volumeSlider.startObserving();

        pauseDisposables.add(binding.volumeSlider.volumeSubject.subscribe(this::sendPing));

        observeSettingsGate();

        // When the monitor reports a connection, an update check runs, and its result reaches the
        // dialog through observeSettingsGate.
        pauseDisposables.add(sdCardMonitor.getState()
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean connected) throws Exception {
                        if (connected) {
                            deviceConnector.checkForUpdate();
                        }
                    }
                }));

        tutorialLinks.fetchConfig(this);
    }

    @Override
    protected void onPause() {
        binding.volumeSlider.stopObserving();

        // clear() disposes the subscriptions but keeps the container usable, so onResume can add
        // new ones.
        pauseDisposables.clear();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sdCardMonitor.dispose();

        destroyDisposables.clear();

        // A link that is connected or still connecting is closed when this screen is destroyed.
        if (bluetoothViewModel.getState() == ClientState.CONNECTED
                || bluetoothViewModel.getState() == ClientState.CONNECTING) {
            bluetoothViewModel.disconnect();
        }

        super.onDestroy();
    }

    /**
     * The camera does not open here: the permission step is published and the camera opens from
     * onPermissionResult when PERMISSION_GRANTED arrives.
     */
    public void onCameraClick(View v) {
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        permissionViewModel.publishData(StepEvent.PERMISSIONS_CAMERA);
    }

    private void openCamera() {
        // Coordinates are cast to int after adding half the size. Example: x 100 and width 81
        // gives 100 + 40.5, which becomes 140.
        View view = binding.backButton;

        // reveal the camera screen from the centre of the camera button
        startActivity(CameraActivity.createRevealIntent(this, (int)(view.getX() + view.getWidth() / 2),
                (int)(view.getY() + view.getHeight() / 2)));
    }

    /**
     * Three views are paired with transition names for a scene transition into the gallery screen
     * for the given pattern.
     */
    private void openGallery(PatternViews patternViews) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                Pair.create((View)patternViews.backgroundView, "galleryTransitionBackground"),
                Pair.create((View)patternViews.foregroundView, "galleryTransitionForeground"),
                Pair.create((View)patternViews.particleView, "galleryTransitionParticle"));

        startActivity(GalleryActivity.createIntent(this, patternViews.activityPattern), options.toBundle());
    }

    /**
     * Example: a container 1400 wide on a 1080 screen gives (1400 - 1080) / -2 = -160 on each
     * side. Integer division truncates toward zero, so an odd difference loses half a pixel.
     */
    private void centerContent() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.container.getLayoutParams();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // negative margins let content wider than the screen overflow evenly on both sides
        int margin = (binding.container.getMeasuredWidth() - metrics.widthPixels) / -2;

        params.setMargins(margin, 0, margin, 0);

        binding.container.setLayoutParams(params);
    }

    private void openGalleryFromModel(PatternViews patternViews) throws Exception {
        openGallery(patternViews);
    }

    private void openCameraDeferred() {
        openCamera();
    }

    /**
     * Opening is posted to a Handler, so the camera starts in a later message instead of inside
     * the emission callback.
     */
    private void onPermissionResult(SelectionEvent event) throws Exception {
        if (event == SelectionEvent.PERMISSION_GRANTED) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    openCameraDeferred();
                }
            });
        }
    }
}
