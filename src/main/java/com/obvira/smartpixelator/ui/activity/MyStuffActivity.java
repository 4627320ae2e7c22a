/*
 * List screen that shows stored CameraPayloads in a horizontal three-row grid and lets the user
 * pick several to send. Clicking an item outside selection opens the filter screen for it. In edit
 * mode the adapter reports the current selection, which is kept in payloads and decides whether
 * the send button is enabled. Sending removes the sent items from the adapter once the view model
 * finishes. Every subscription is made in onResume and cleared in onPause.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.ui.adapter.helper.GridLayoutManagerPlus;

import java.util.List;

import app.ui.adapters.MyStuffAdapter;

import app.databinding.ToolbarListBinding;

import decoration.GridSpacingDecoration;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import app.viewmodel.KidViewModel;
import app.viewmodel.SoundEffectsViewModel;

public class MyStuffActivity extends BaseActivity {

    private ToolbarListBinding listBinding;

    private MyStuffAdapter adapter;

    private KidViewModel viewModel;

    private SoundEffectsViewModel analytics;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();

    private boolean editMode = false;

    /**
     * Latest selection reported by the adapter; null until the first selection event arrives.
     */
    private List<CameraPayload> payloads;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyStuffActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate so they are already set for base setup and for
        // the viewModelFactory lookups below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        listBinding = ToolbarListBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(KidViewModel.class);
        analytics = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

        adapter = new MyStuffAdapter();

        // Three rows scrolling horizontally, because the orientation is HORIZONTAL.
        listBinding.list.setLayoutManager(new GridLayoutManagerPlus(this, 3, GridLayoutManagerPlus.HORIZONTAL, false));
        listBinding.list.addItemDecoration(new GridSpacingDecoration());
        listBinding.list.setHasFixedSize(true);
        listBinding.list.setAdapter(adapter);

        listBinding.backButton.setOnClickListener(this::onCloseClick);
        listBinding.menuButton.setOnClickListener(this::onEditClick);
        listBinding.addButton.setOnClickListener(this::onCloseRightClick);
        listBinding.settingsButton.setOnClickListener(this::onRemoveClick);
    }

    /**
     * Each list emitted by the view model replaces the adapter's contents.
     */
    private void observeStoredItems() {
        disposables.add(viewModel.observePayloads().subscribe(this::submitToAdapter));
    }

    private void observeItemClicks() {
        disposables.add(adapter.observeItemClicks().subscribe(this::onPayloadClicked));
    }

    private void observePayloads() {
        disposables.add(adapter.observeSelectionChanges().subscribe(this::onPayloadsLoaded));
    }

    @Override
    protected void updateTexts() {
        super.updateTexts();

        listBinding.titleText.setText(languageViewModel.getTranslatedString("my_stuff_title"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        observeStoredItems();
        observeItemClicks();
        observePayloads();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both groups are cleared so no callbacks arrive while paused; onResume subscribes again.
        disposables.clear();
        pauseDisposables.clear();
    }

    private void submitToAdapter(List<CameraPayload> items) throws Exception {
        adapter.setPayloads(items);
    }

    private void onPayloadClicked(CameraPayload payload) throws Exception {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);

        openFilter(payload);
    }

    private void openFilter(CameraPayload payload) {
        startActivity(FilterActivity.getStartIntent(this, payload));
    }

    private void onPayloadsLoaded(List<CameraPayload> payloads) throws Exception {
        this.payloads = payloads;
        updateEditModeUi();
    }

    public void onCloseClick(View v) {
        analytics.playSound(SoundEffectsViewModel.Sound.BACK);

        onBackPressed();
    }

    public void onEditClick(View v) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);

        editMode = true;
        adapter.setSelectionMode(true);
        updateEditModeUi();
    }

    /**
     * Leaves edit mode and empties the held selection, so the send button has nothing to act on.
     */
    public void onCloseRightClick(View v) {
        analytics.playSound(SoundEffectsViewModel.Sound.BACK);

        editMode = false;
        adapter.setSelectionMode(false);
        if (payloads != null) {
            payloads.clear();
        }
        updateEditModeUi();
    }

    /**
     * Does nothing without a selection. Otherwise the selected payloads are sent, and only after
     * the send completes are they removed from the adapter; a failure is only logged and the list
     * is left as it was.
     */
    public void onRemoveClick(View v) {
        analytics.playSound(SoundEffectsViewModel.Sound.UPLOAD);

        if (payloads == null || payloads.size() == 0) {
            return;
        }

        disposables.add(viewModel.sendPayloads(payloads).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                adapter.removePayloads(payloads);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                android.util.Log.e("MyStuffActivity", "Sending payloads failed", throwable);
            }
        }));
    }

    /**
     * In edit mode the back and menu buttons give way to the send and exit buttons. Send is
     * enabled at full opacity when at least one item is selected, and disabled at 0.7 opacity when
     * none is.
     */
    private void updateEditModeUi() {
        if (editMode) {
            listBinding.backButton.setVisibility(View.GONE);
            listBinding.menuButton.setVisibility(View.GONE);
            listBinding.settingsButton.setVisibility(View.VISIBLE);
            listBinding.addButton.setVisibility(View.VISIBLE);

            if (payloads != null && payloads.size() > 0) {
                listBinding.settingsButton.setEnabled(true);
                listBinding.settingsButton.setAlpha(1.0f);
            } else {
                listBinding.settingsButton.setEnabled(false);
                listBinding.settingsButton.setAlpha(0.7f);
            }
        } else {
            listBinding.backButton.setVisibility(View.VISIBLE);
            listBinding.menuButton.setVisibility(View.VISIBLE);
            listBinding.settingsButton.setVisibility(View.GONE);
            listBinding.addButton.setVisibility(View.GONE);
        }
    }
}
