/*
 * Lets the user paint on a pixel grid built from a filtered camera image, then either open
 * exercise steps for it or pass it to the export view model. onCreate unwraps the CameraPayload
 * from the start intent, gives it to the filter view model and wires the buttons. onResume
 * subscribes to the loading, filtered-bitmap and grid-change streams, then asks the view model to
 * prepare the input. onPause clears those subscriptions, so each resume starts fresh. Four value
 * animators scale the center button and the side buttons in and out, and their listeners are
 * chained so the two swap places when zoom leaves or returns to 1.
 */
package com.obvira.smartpixelator.ui.activity;

import org.parceler.Parcels;

import com.otaliastudios.zoom.ZoomEngine;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.ColorAdapter;
import app.check.Checks;
import app.common.Singleton;
import app.databinding.ZoomEditorBinding;
import app.dialogs.ExerciseDialog;
import app.dialogs.MessageDialogFragment;
import app.viewmodel.FilterViewModel;
import app.viewmodel.KidViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.PatternType;
import com.obvira.smartpixelator.domain.model.QuantitiesBreakdown;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;
import com.obvira.smartpixelator.util.BitmapException;
import com.obvira.smartpixelator.util.JniBridge;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Filter selection is done here
 */
public class FilterActivity extends BluetoothActivity {
    private static final String LOG_TAG = "FilterActivity";

    /**
     * Read by both ViewModelProvider calls in onCreate, so it must be non-null by then; nothing in
     * this class assigns it.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Fills the per-color count array in onInfoColorsClick; nothing in this class assigns it.
     */
    JniBridge jniBridge;

    private ZoomEditorBinding binding;
    private FilterViewModel filterViewModel;
    private KidViewModel exportViewModel;
    /**
     * Kept so onResume can hand the same payload to the filter view model again after every pause.
     */
    private CameraPayload payload;
    private PatternType patternType;
    /**
     * Copied from the payload once. It is passed to the grid with every source bitmap and written
     * into every payload this screen saves or exports.
     */
    private int gridType;

    /**
     * Manages all background jobs
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Built during field initialization, before onCreate, which works because their update
     * listeners only touch binding once an animation runs. Show animators run 0 to 1 and hide
     * animators run 1 to 0 as a scale factor. Their start and end listeners are attached later in
     * setupAnimatorListeners.
     */
    private final ValueAnimator centerShowAnimator = createCenterAnimator(true);
    private final ValueAnimator centerHideAnimator = createCenterAnimator(false);
    private final ValueAnimator sideShowAnimator = createSideAnimator(true);
    private final ValueAnimator sideHideAnimator = createSideAnimator(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SmartPixelatorApp.logMessage("Create view " + this.getClass().getName());
        
        // The editor layout is inflated into the base activity's root layout and attached there
        // directly.
        binding = ZoomEditorBinding
                .inflate(getLayoutInflater(), getRootLayout(), true);

        Bundle extras = getIntent().getExtras();

        //Retrieve required parameters
        Checks.checkNotNullMessage("Please provide grid type", extras);
        // The key must match the one getStartIntent writes, and unwrap reverses the
        // Parcels.wrap done there.
        payload = (CameraPayload) Parcels.unwrap(extras.getParcelable("KEY_CAMERA_PAYLOAD"));
        // gridType and patternType are read from the payload once here and reused for every later
        // save.
        gridType = payload.gridType;
        // Converts the payload's stored pattern value into the enum; getPatternType converts it
        // back when new payloads are built.
        patternType = PatternType.fromPatternType(payload.patternType);

        SmartPixelatorApp.logMessage("gridType: " + gridType + " (onCreate(FilterActivity))");

        binding.pixelGrid.setPlayPattern(patternType);

        filterViewModel = new ViewModelProvider(FilterActivity.this,viewModelFactory).get(FilterViewModel.class);

        exportViewModel = new ViewModelProvider(FilterActivity.this,viewModelFactory).get(KidViewModel.class);

        // If the source file no longer exists the activity goes back immediately, although the
        // rest of onCreate still runs afterwards.
        filterViewModel.setSourceFile(payload);
        if (!filterViewModel.getSourceFile().exists()) {
            onBackPressed();
        }

        // Must come after the view models are created, because the adapter is built from the
        // filter view model's palette.
        setupColorList();

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.centerButton.setOnClickListener(this::onCenterClick);
        binding.undoButton.setOnClickListener(this::onUndoClick);
        binding.confirmButton.setOnClickListener(this::onSelectClick);
        binding.infoColorsButton.setOnClickListener(this::onInfoColorsClick);
        binding.myStuffButton.setOnClickListener(this::onMyStuffClick);

        // The helper fragment is added only when none with this tag exists, so a recreated
        // activity keeps the restored instance instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        // Barrier positions are only known after layout, so the grid size is computed in a global
        // layout listener.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the sizing runs once. The isAlive check is needed
                // because calling remove on a dead ViewTreeObserver throws IllegalStateException.
                if (binding.getRoot().getViewTreeObserver().isAlive())
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The space between the barriers, truncated to whole pixels. For example, a start
                // barrier at x=200 and an end barrier at x=1000 give a maxWidth of 800.
                int maxWidth = (int)(binding.endBarrier.getX() - binding.startBarrier.getX());
                int maxHeight = (int)(binding.bottomBarrier.getY() - binding.topBarrier.getY());

                Log.d(LOG_TAG, String.format("Max width: %1$d, max height: %2$d", maxWidth, maxHeight));

                binding.pixelGrid.setMaxSize(maxWidth, maxHeight);

                //Update view size
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) binding.pixelGrid.getLayoutParams();
                // The grid view is resized to the same bounds it was given as its maximum size.
                p.width = maxWidth;
                p.height = maxHeight;
                binding.pixelGrid.setLayoutParams(p);

                // Registered only after the first layout. onUpdate is left empty and only the
                // settled zoom level matters.
                binding.zoomContainer.getEngine().addListener(new ZoomEngine.Listener() {
                    @Override
                    public void onUpdate(ZoomEngine controller, Matrix matrix) {

                    }

                    @Override
                    public void onIdle(ZoomEngine controller) {
                        // Exact float comparison: the center button hides only when zoom settles
                        // at exactly 1, and any other level brings it back.
                        if (controller.getZoom() == 1) {
                            hideCenterButton();
                        } else {
                            showCenterButton();
                        }
                    }
                });
            }
        });

        // Starting invisible makes the first showCenterButton pass its visibility check and run
        // the show animation.
        binding.centerButton.setVisibility(View.INVISIBLE);

        setupAnimatorListeners();

        binding.pixelGrid.setIsEditable(true);

        binding.fillToggle.setOnCheckedChangeListener(this::onFillToggled);

        // The change listener fires only on later toggles, so the toggle's initial state is
        // applied here by hand.
        setFillEnabled(binding.fillToggle.isChecked());
    }

    private void onFillToggled(CompoundButton compoundButton, boolean isTurnedOn) {
        setFillEnabled(isTurnedOn);
    }

    /**
     * Passes each filtered bitmap to the pixel grid
     */
    private void observeInputBitmap() {
        // Each filtered bitmap replaces the grid's source together with the current gridType. On
        // failure the error is logged, a message is shown only for BitmapException, and the
        // activity goes back in every failure case.
        disposables.add(
                filterViewModel.filteredSubject.subscribe(bm -> {
                    SmartPixelatorApp.logMessage("imageGrid.setInputBitmap (bm: "
                            + bm.getWidth() + "/" + bm.getHeight() + " -- gridType: " + gridType);
                    try {
                        binding.pixelGrid.setSourceBitmap(bm, gridType);
                    } catch (Exception e) {
                        SmartPixelatorApp.logMessage("observeFilteredImage: " + e.getMessage());
                        if (e instanceof BitmapException) {
                            showMessage(e.getMessage());
                        }
                        onBackPressed();
                    }
                })
        );
    }

    /**
     * Enables the save button once the pixel grid reports a change
     */
    private void observeSaveEnabled() {
        // Only true emissions enable the save button; a false emission leaves it as it is.
        disposables.add(
                binding.pixelGrid.changes.subscribe(e -> {
                    if (e) {
                        binding.myStuffButton.setEnabled(true);
                    }
                })
        );
    }

    private void observeLoading() {
        disposables.add(
                filterViewModel.loadingSubject.subscribe(this::onLoadingStateChanged)
        );
    }

    private void saveOutputBitmap() {
        // A null output means the grid has no input yet, so nothing is exported.
        Bitmap outputBitmap = binding.pixelGrid.getOutputBitmap();
        if (outputBitmap == null) {
            SmartPixelatorApp.logTagged("PixelGridView", "getOutputBitmap returns null because input is null !");
            return;
        }

        // This payload carries only the bitmap, grid type and pattern type, with no file path,
        // unlike the one built in onSelectionSaved.
        CameraPayload data = new CameraPayload();
        data.bitmap = outputBitmap;
        data.gridType = gridType;
        data.patternType = patternType.getPatternType();

        // Subscribed with no handlers, so its result and errors are not handled here; adding it to
        // disposables lets onPause cancel it.
        disposables.add(exportViewModel.updatePayload(data).subscribe());
    }

    /**
     * The position indexes the same palette list that backs the adapter, so adapter positions and
     * palette entries line up; the entry is cast to Integer and becomes the grid's draw color.
     */
    private void onColorPicked(Integer pos) {
        //Picked a color
        int nrColor = (Integer) filterViewModel.getPalette().get(pos);
        binding.pixelGrid.setDrawColor(nrColor);
    }

    private void showSideButtons() {
        // The back button's visibility stands for both side buttons, because the side animators
        // always change both together.
        if (binding.backButton.getVisibility() == View.VISIBLE) return;

        // A running show animation is not restarted, which keeps repeated zoom-idle calls from
        // jittering the buttons.
        if (sideShowAnimator.isRunning()) return;

        sideShowAnimator.start();
    }

    private void showCenterButton() {
        // The same two guards as showSideButtons, applied to the center button.
        if (binding.centerButton.getVisibility() == View.VISIBLE) return;

        if (centerShowAnimator.isRunning()) return;

        centerShowAnimator.start();
    }

    private void setFillEnabled(boolean isTurnedOn) {
        binding.pixelGrid.setFillEnabled(isTurnedOn);
        // The left panel appears only in fill mode; INVISIBLE keeps its layout space so the grid
        // does not move.
        binding.leftPanel.setVisibility(isTurnedOn ? View.VISIBLE : View.INVISIBLE);
    }

    private void setOverlayVisible(boolean isVisible) {
        // true makes the top panel GONE and false makes it VISIBLE. onLoadingStateChanged passes
        // false while loading, so the panel shows only during loading.
        binding.topPanel.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private ValueAnimator createSideAnimator(boolean isShow) {
        // With OvershootInterpolator over 200 ms the show value briefly rises above 1 before
        // settling, and the hide value briefly drops below 0 before settling at 0.
        ValueAnimator animator = ValueAnimator.ofFloat(isShow ? 0f : 1f, isShow ? 1f : 0f);
        animator.addUpdateListener(this::onSideAnimationUpdate);
        animator.setDuration(200);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    private ValueAnimator createCenterAnimator(boolean isShow) {
        // Same curve and timing as the side animator but drives only the center button; both are
        // called from field initializers.
        ValueAnimator animator = ValueAnimator.ofFloat(isShow ? 0f : 1f, isShow ? 1f : 0f);
        animator.addUpdateListener(this::onCenterAnimationUpdate);
        animator.setDuration(200);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    private void hideSideButtons() {
        // Mirrors showSideButtons: already invisible or already hiding means there is nothing to
        // do.
        if (binding.backButton.getVisibility() == View.INVISIBLE) return;

        if (sideHideAnimator.isRunning()) return;

        sideHideAnimator.start();
    }

    private void hideCenterButton() {
        if (binding.centerButton.getVisibility() == View.INVISIBLE) return;

        if (centerHideAnimator.isRunning()) return;

        centerHideAnimator.start();
    }

    /**
     * The color-pick subscription is not added to disposables, so it stays active across pause and
     * resume; the annotation covers the ignored Disposable it returns.
     */
    @SuppressLint("CheckResult")
    private void setupColorList() {
        ColorAdapter colorAdapter = new ColorAdapter(filterViewModel.getPalette());
        binding.colorList.setAdapter(colorAdapter);
        binding.colorList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // Adapter updates do not change the list's size, so RecyclerView can skip relayout on item
        // changes.
        binding.colorList.setHasFixedSize(true);
        colorAdapter.observeColorChanges()
                .subscribe(this::onColorPicked);

    }

    /**
     * Each show animator makes its buttons visible but disabled at start and enables them at end,
     * so they cannot be tapped mid-scale. Each hide animator disables at start and hides at end.
     * Showing the center button hides the side buttons, and hiding it brings them back.
     */
    private void setupAnimatorListeners() {
        //Center button
        centerShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Center and side buttons are never shown together: the center button's arrival
                // starts the side buttons' exit.
                hideSideButtons();
                binding.centerButton.setVisibility(View.VISIBLE);
                binding.centerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.centerButton.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        centerHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.centerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Visibility changes only after the shrink so the animation stays visible; the
                // side buttons then return.
                binding.centerButton.setVisibility(View.INVISIBLE);
                showSideButtons();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        sideShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Both side buttons become visible at scale 0 when the animation starts, then grow
                // as onSideAnimationUpdate applies the value.
                binding.backButton.setVisibility(View.VISIBLE);
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.backButton.setEnabled(false);
                binding.confirmButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.backButton.setEnabled(true);
                binding.confirmButton.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        sideHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.backButton.setEnabled(false);
                binding.confirmButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This end state is what hideSideButtons and showSideButtons test through the back
                // button's visibility.
                binding.backButton.setVisibility(View.INVISIBLE);
                binding.confirmButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Scales the side buttons with the animated value
     */
    private void onSideAnimationUpdate(ValueAnimator animation) {
        // The animated value is the scale factor itself, for example 0.5 halfway through a show
        // animation, ignoring overshoot.
        float value = (float) animation.getAnimatedValue();

        binding.backButton.setScaleX(value);
        binding.backButton.setScaleY(value);
        binding.confirmButton.setScaleX(value);
        binding.confirmButton.setScaleY(value);
    }

    /**
     * Scales the center button with the animated value
     */
    private void onCenterAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        binding.centerButton.setScaleX(value);
        binding.centerButton.setScaleY(value);
    }

    /**
     * Bridges the view model's loading stream to the top panel's visibility.
     */
    private void onLoadingStateChanged(Boolean isLoading) throws Exception {
        if (isLoading) {
            setOverlayVisible(false);
        } else {
            setOverlayVisible(true);
        }
    }

    private void onSelectionSaved(Bitmap bitmap, Singleton singleton) throws Exception {
        // The payload here points at the filtered file saved by the view model, and also carries
        // the edited bitmap and pattern.
        CameraPayload data = new CameraPayload(filterViewModel.getFilteredFilePath(), gridType);

        data.bitmap = bitmap;
        data.patternType = patternType.getPatternType();

        // Sent without keeping the disposable, so leaving the screen does not cancel it.
        exportViewModel
                .sendCameraPayload(data)
                .subscribe();

        // Starts the next screen right away, without waiting for sendCameraPayload to finish.
        startActivity(ExerciseStepsActivity.createCameraIntent(
                this, data));
    }

    private void onSaveFailed(Throwable throwable) throws Exception {
        // Shows a fixed message key and logs only the throwable's message.
        showMessage("err_generic_fail");
        Log.e(LOG_TAG, "Filter image save error: " + throwable.getMessage());
    }

    /**
     * Saves the output bitmap and opens the exercise steps for it
     */
    @SuppressLint("CheckResult")
    public void onSelectClick(View view) {
        Bitmap outputBitmap = binding.pixelGrid.getOutputBitmap();
        // On success the same bitmap that was saved goes on to onSelectionSaved; errors go to
        // onSaveFailed.
        filterViewModel.saveFilteredBitmap(outputBitmap)
                .subscribe(e -> onSelectionSaved(outputBitmap, e), this::onSaveFailed);
    }

    public void onUndoClick(View view) {
        binding.pixelGrid.undo();
    }

    public void onCenterClick(View view) {
        // Animates back to zoom 1. The button is hidden directly instead of waiting for the zoom
        // listener's idle callback.
        binding.zoomContainer.zoomTo(1f, true);

        hideCenterButton();
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The sound is played after the default back handling.
        super.onBackPressed();
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
    }

    public void onMyStuffClick(View view) {
        // Disabled at once so a repeated tap cannot export twice. It is enabled again only when
        // the grid reports a change through observeSaveEnabled.
        binding.myStuffButton.setEnabled(false);
        disposables.add(exportViewModel.getCameraCount()
                .subscribe(e -> {
                    // At 100 or more stored items the limit message is shown instead of saving: 99
                    // saves, 100 does not. Any open message dialog is dismissed first so only one
                    // is shown.
                    if (e >= 100) {
                        MessageDialogFragment dialog = (MessageDialogFragment) getSupportFragmentManager()
                                .findFragmentByTag(MessageDialogFragment.TAG);

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        MessageDialogFragment
                                .newInstance("cam_my_stuff_fail", "ok")
                                .show(getSupportFragmentManager(),
                                        MessageDialogFragment.TAG);
                    } else {
                        saveOutputBitmap();
                    }
                })
        );
    }

    @Override
    protected void onPause() {
        SmartPixelatorApp.logMessage("Pause view " + this.getClass().getName());
        // clear, not dispose, so the same container accepts the new subscriptions made in
        // onResume.
        disposables.clear();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SmartPixelatorApp.logMessage("Resume view " + this.getClass().getName());

        // The observers are subscribed before prepareInputImage runs, so they are already in place
        // when it starts producing output.
        observeLoading();
        observeInputBitmap();
        observeSaveEnabled();

        filterViewModel.setSourceFile(payload);
        filterViewModel.prepareInputImage(true);
    }

    public void onInfoColorsClick(View view) {
        // Without a grid output there is nothing to count, so no dialog is shown.
        final Bitmap outputBitmap = binding.pixelGrid.getOutputBitmap();
        if (outputBitmap == null) {
            return;
        }

        // A 16-entry array that quantitiesBreakdown writes into in place; fromIntArray then turns
        // it into the breakdown model.
        final int[] quantities = new int[16];

        jniBridge.quantitiesBreakdown(
                outputBitmap,
                quantities
        );

        final QuantitiesBreakdown breakdown =
                QuantitiesBreakdown.fromIntArray(quantities);

        // Any breakdown dialog already open under this tag is dismissed so only the new one
        // remains.
        ExerciseDialog dialog = (ExerciseDialog) getSupportFragmentManager()
                .findFragmentByTag(ExerciseDialog.TAG);

        if (dialog != null) {
            dialog.dismiss();
        }

        ExerciseDialog
                .newBreakdownInstance(
                        breakdown, "DIALOG_TYPE_INFO"
                )
                .show(getSupportFragmentManager(),
                        ExerciseDialog.TAG);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance on the back stack and finishes the
     * activities above it. The payload goes in as a Parceler wrapper under the key onCreate reads.
     */
    public static Intent getStartIntent(Context context, CameraPayload payload) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_CAMERA_PAYLOAD", Parcels.wrap(payload));
        return intent;
    }
}
