/*
 * Gallery picker screen. It inflates a permission-and-grid layout into the base root layout and
 * publishes a PermissionHelper request through SelectionViewModel on every resume. On a grant it
 * loads image URIs from ImagePreviewViewModel into a three-row horizontal grid. Tapping an image
 * plays a click sound and prepares a preview for that URI: success finishes with
 * RESULT_FIRST_USER, while a BitmapException shows its message and backs out with RESULT_CANCELED.
 * All subscriptions go into one CompositeDisposable from onCreate and are disposed only in
 * onDestroy. A UiHelperFragment, added by tag, shows and dismisses progress from the view model's
 * loading stream.
 */
package com.obvira.smartpixelator.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapters.ImageAdapter;
import app.common.Resource;
import app.databinding.PermissionListBinding;
import app.repository.TranslationManager;
import io.reactivex.disposables.CompositeDisposable;
import app.viewmodel.ImagePreviewViewModel;
import app.viewmodel.SelectionViewModel;
import app.viewmodel.SoundEffectsViewModel;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;
import com.obvira.smartpixelator.util.BitmapException;

import decoration.GridSpacingDecoration;

import java.util.List;

import app.model.SelectionEvent;
import permission.PermissionHelper;
import permission.PermissionRequester;

public class AlbumActivity extends BluetoothActivity {
    private PermissionListBinding binding4;
    private ImagePreviewViewModel galleryViewModel;
    private SelectionViewModel permissionViewModel;
    private SoundEffectsViewModel trackingViewModel;
    TranslationManager strings;
    private ImageAdapter imageAdapter;
    private final CompositeDisposable disposables2 = new CompositeDisposable();

    /**
     * FLAG_ACTIVITY_NO_HISTORY drops this screen from the back stack as soon as the user navigates
     * away from it.
     */
    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, AlbumActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        galleryViewModel = new ViewModelProvider(this, viewModelFactory).get(ImagePreviewViewModel.class);
        permissionViewModel = new ViewModelProvider(this, viewModelFactory).get(SelectionViewModel.class);
        // Attached in onCreate, before onResume or the action button publish any PermissionHelper
        // request through the same view model.
        PermissionRequester.attach(this, permissionViewModel);
        trackingViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);
        // The layout is attached at once (true) to the root layout supplied by the base activity,
        // so binding4 views are live from here on.
        binding4 = PermissionListBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        imageAdapter = new ImageAdapter();
        // With HORIZONTAL orientation the span count of 3 means rows, so images fill columns of
        // three and the grid scrolls sideways.
        binding4.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false));
        binding4.recyclerView.addItemDecoration(new GridSpacingDecoration());
        binding4.recyclerView.setHasFixedSize(true);
        binding4.recyclerView.setAdapter(imageAdapter);
        binding4.backButton.setOnClickListener(this::onCloseClick);
        binding4.permissionInfo.actionButton.setOnClickListener(this::onPermissionRequestClick);

        // The fragment is added only when none with its tag exists, because after recreation the
        // fragment manager restores the old one and a second would be added.
        if ((UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();

        // The observers are subscribed here in onCreate, so they are already listening when
        // onResume publishes the first permission request.
        updateTexts();
        observePermission();
        showDefaultFragment();
        observeImages();
        observeImageClicks();
        observeProgress();
    }

    @Override
    protected void onDestroy() {
        SmartPixelatorApp.logMessage("Destroy view " + getClass().getName());

        disposables2.dispose();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SmartPixelatorApp.logMessage("Resume view " + getClass().getName());

        // Runs on every resume, so access granted while the screen was in the background is
        // rechecked and reported through selectionSubject.
        permissionViewModel.publishData(PermissionHelper.create());
    }

    /**
     * Both progress helpers do nothing if the fragment isn't found, which can happen right after
     * onCreate because commit() runs asynchronously.
     */
    private void showProgress() {
        final UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        if (fragment != null)
            fragment.showProgress(false);
    }

    private void hideProgress() {
        final UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);

        if (fragment != null)
            fragment.dismissProgress();
    }

    /**
     * On denial the grid and the "no images" subtitle are both hidden, leaving only the rationale
     * panel visible.
     */
    private void updatePermissionState(final boolean hasPermission) {
        if (hasPermission) {
            binding4.permissionInfo.getRoot().setVisibility(View.GONE);
            binding4.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding4.permissionInfo.getRoot().setVisibility(View.VISIBLE);
            binding4.recyclerView.setVisibility(View.GONE);

            if (binding4.subtitleText.getVisibility() == View.VISIBLE)
                binding4.subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Grid and subtitle are mutually exclusive: false shows the "no images" text in place of the
     * grid.
     */
    private void updateGridVisibility(final boolean showGrid) {
        if (showGrid) {
            binding4.recyclerView.setVisibility(View.VISIBLE);
            binding4.subtitleText.setVisibility(View.GONE);
        } else {
            binding4.recyclerView.setVisibility(View.GONE);
            binding4.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    private void observePermission() {
        disposables2.add(permissionViewModel.selectionSubject.subscribe(this::onPermissionResult));
    }

    private void processSelectedUri(final Uri uri) {
        disposables2.add(galleryViewModel.prepareSourcePreview(uri).subscribe(
                this::finishWithResult,
                this::onLoadError
        ));
    }

    /**
     * RESULT_FIRST_USER is the success code here, while both back paths report RESULT_CANCELED.
     */
    private void finishWithResult() throws Exception {
        setResult(Activity.RESULT_FIRST_USER);
        finish();
    }

    private void handleProgressState(final Boolean loading) throws Exception {
        if (loading)
            showProgress();
        else
            hideProgress();
    }

    private void observeProgress() {
        disposables2.add(galleryViewModel.loading.subscribe(this::handleProgressState));
    }

    private void observeImageClicks() {
        disposables2.add(imageAdapter.observeUriClicks().subscribe(this::onUriSelected));
    }

    /**
     * Statuses other than SUCCESS are ignored and leave the view unchanged. An empty list shows
     * the subtitle but does not reset the adapter's URIs.
     */
    private void updateImageList(final Resource<List<Uri>> uris) throws Exception {
        if (uris.getStatus() == Resource.Status.SUCCESS) {
            if (!uris.getData().isEmpty()) {
                updateGridVisibility(true);
                imageAdapter.setUris(uris.getData());
            } else
                updateGridVisibility(false);
        }

    }

    private void observeImages() {
        disposables2.add(galleryViewModel.selectedImages.subscribe(this::updateImageList));
    }

    @Override
    protected void updateTexts() {
        binding4.titleText.setText(strings.getTranslatedString("glr_select_photo"));
        binding4.subtitleText.setText(strings.getTranslatedString("glr_no_images"));
        binding4.permissionInfo.captionText.setText(strings.getTranslatedString("prms_files_rationale"));
        binding4.permissionInfo.actionButton.setText(strings.getTranslatedString("prms_request"));
    }

    /**
     * Null URIs are ignored. Each non-null tap starts its own preview subscription, so several
     * quick taps start several loads.
     */
    private void onUriSelected(final Uri uri) throws Exception {
        if (uri != null) {
            trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

            processSelectedUri(uri);
        }
    }

    /**
     * Any event other than PERMISSION_GRANTED is handled as a denial.
     */
    private void onPermissionResult(final SelectionEvent selectionEvent) throws Exception {
        if (selectionEvent == SelectionEvent.PERMISSION_GRANTED) {
            updatePermissionState(true);
            galleryViewModel.loadImages();
        } else
            updatePermissionState(false);
    }

    /**
     * Only BitmapException is handled. Any other error is dropped and the screen stays open.
     */
    private void onLoadError(final Throwable throwable) throws Exception {
        if (throwable instanceof BitmapException) {
            showMessage(throwable.getMessage());
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that it is already in place when the default back
        // handling finishes the activity.
        setResult(Activity.RESULT_CANCELED);

        super.onBackPressed();
    }

    public void onCloseClick(final View view) {
        trackingViewModel.playSound(SoundEffectsViewModel.Sound.BACK);

        onBackPressed();
    }

    /**
     * The rationale panel is hidden straight away and comes back through onPermissionResult if the
     * new request is denied again.
     */
    public void onPermissionRequestClick(final View view) {
        binding4.permissionInfo.getRoot().setVisibility(View.GONE);

        permissionViewModel.publishData(PermissionHelper.create());
    }
}
