/*
 * Shows the activity types on one SD card, identified by id, as a horizontal carousel that snaps
 * each item to the centre. onCreate reads the id and gets the activity-scoped
 * CameraStorageViewModel and SoundEffectsViewModel. onCreateView builds the RecyclerView. onResume
 * starts three subscriptions: the card lookup, taps on the adapter, and camera events that repeat
 * the lookup. onPause ends all three. A tap finds the on-screen preview for that type and
 * publishes it, with the card id and three image views, through the view model.
 */
package com.obvira.smartpixelator.ui.fragment;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.check.Checks;
import app.common.ImageUtils;
import app.databinding.FrameRecyclerBase;
import app.decoration.SpacingItemDecoration;
import app.ui.adapters.ActivityTypeAdapter;
import app.viewmodel.CameraStorageViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.ActivitySummary;
import com.obvira.smartpixelator.domain.model.PatternViews;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.ui.adapter.helper.ZoomLayoutManager;
import com.obvira.smartpixelator.ui.customview.ActivityTypePreviewView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class IntroContentFragment extends Fragment {

	@Inject
	ViewModelFactory viewModelFactory;
	public static final String TAG = IntroContentFragment.class.getSimpleName();
	private static final String KEY_SD_CARD_ID = "KEY_SD_CARD_ID";
	/**
	 * Holds the tap and camera-event subscriptions. Card lookups are kept apart in
	 * dataRequestDisposable so a new lookup can cancel just the previous one.
	 */
	private final CompositeDisposable disposable = new CompositeDisposable();

	private CameraStorageViewModel viewModel;
	private SoundEffectsViewModel soundEffectsViewModel;
	private FrameRecyclerBase binding;
	/**
	 * Taken from the arguments in onCreate and replaced by displayData.
	 */
	private String currentSdCardId;
	private ActivityTypeAdapter previewAdapter;
	private RecyclerView.LayoutManager layoutManager;

	private SnapHelper snapHelper;
	private Disposable dataRequestDisposable;

	public static IntroContentFragment newInstance(String id) {
		IntroContentFragment fragment = new IntroContentFragment();
		Bundle args = new Bundle();
		args.putString(KEY_SD_CARD_ID, id);
		fragment.setArguments(args);
		return fragment;
	}

	private void observeActivityTypeRequest() {
		// Searches only the child views the layout manager currently has attached, not every
		// adapter item. Each child is expected to be a ViewGroup whose first child is an
		// ActivityTypePreviewView. If the tapped type is not among them, nothing is published,
		// although the click sound has already played.
		disposable.add(previewAdapter.observeSelectedType().subscribe(new Consumer<ActivitySummary>() {
			@Override
			public void accept(ActivitySummary activityPattern) throws Exception {
				soundEffectsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
				ActivityTypePreviewView v = null;
				int i = 0;
				while (i < layoutManager.getChildCount()) {
					ViewGroup vp = (ViewGroup) layoutManager.getChildAt(i);
					if (vp != null) {
						ActivityTypePreviewView candidate = (ActivityTypePreviewView) vp.getChildAt(0);
						if (candidate.getActivityPreview().getActivityType() == activityPattern.getActivityType()) {
							v = candidate;
							break;
						}
					}
					i++;
				}

				if (v == null) {
					return;
				}

				ImageView boardView = v.findViewById(R.id.area_map_image);
				ImageView patternLowView = v.findViewById(R.id.app_map_image);
				ImageView patternHighView = v.findViewById(R.id.creation_cover_image);
				// Pairs the selected summary with the current card id and with the three image
				// views inside the matched preview.
				ActivityPattern ap = new ActivityPattern(currentSdCardId, activityPattern);
				PatternViews patternViewPayload = new PatternViews(ap, boardView, patternLowView, patternHighView);
				viewModel.publishPayload(patternViewPayload);
			}
		}));
	}

	private void observeData() {

		// Cancels a lookup still in flight so its late result cannot overwrite the newer one.
		if (dataRequestDisposable != null && !dataRequestDisposable.isDisposed()) {
			dataRequestDisposable.dispose();
		}
		// delay() runs on RxJava's computation scheduler by default, so observeOn(mainThread) is
		// needed before showData and showError touch views.
		dataRequestDisposable = viewModel.findSdCard(currentSdCardId)
			.delay(200, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::showData, this::showError);
	}

	private void observeDownloadRetry() {
		// Each camera event repeats the lookup for the current card id; the event's value is
		// ignored.
		disposable.add(viewModel.cameraEvents.subscribe(d -> observeData()));
	}

	private void showData(final SdCard sdCard) {
		// The list is hidden while its contents are replaced, then shown again.
		binding.itemList.setVisibility(View.INVISIBLE);
		previewAdapter.setActivityTypes(viewModel.listFiles(sdCard));
		binding.itemList.setVisibility(View.VISIBLE);
		// Once laid out, scroll to position 2 unless the list has already been scrolled
		binding.itemList.post(() -> {
			if (binding.itemList.computeHorizontalScrollOffset() == 0) {
				binding.itemList.smoothScrollToPosition(2);
			}
		});
	}

	private void showError(Throwable t) {
		Log.e(TAG, "Error displaying card content: " + t.getMessage());
		Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		t.printStackTrace();
	}

	/**
	 * Switches the carousel to another card. observeData cancels any earlier lookup first.
	 */
	public void displayData(String id) {
		currentSdCardId = id;
		observeData();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection has to finish before super.onCreate and before viewModelFactory is used below.
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		Checks.checkNotNullMessage("Bundle can't be null", args);
		currentSdCardId = args.getString(KEY_SD_CARD_ID);
		Checks.checkNotNullMessage("SD card id must be set", currentSdCardId);
		viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(CameraStorageViewModel.class);
		soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FrameRecyclerBase.inflate(inflater, container, false);
		binding.itemList.setVisibility(View.INVISIBLE);

		DisplayMetrics displayMetrics = ImageUtils.getDisplayMetrics2();
		// Half the screen width of padding on each side, with clipToPadding off, lets the first
		// and last items reach the centre. For example, a 1080 px wide display gets 540 px on the
		// left and on the right.
		binding.itemList.setPadding(displayMetrics.widthPixels / 2, 0, displayMetrics.widthPixels / 2, 0);
		binding.itemList.setClipToPadding(false);
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.decor_horizontal_big), getContext());
		binding.itemList.addItemDecoration(itemDecoration);

		previewAdapter = new ActivityTypeAdapter();
		binding.itemList.setAdapter(previewAdapter);

		// LinearSnapHelper settles the item nearest the centre at the centre after a fling or
		// drag.
		snapHelper = new LinearSnapHelper();
		snapHelper.attachToRecyclerView(binding.itemList);
		binding.itemList.setHasFixedSize(true);

		layoutManager = new ZoomLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		binding.itemList.setLayoutManager(layoutManager);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding.unbind();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// Both subscription groups are ended here, matching the three started in onResume.
		disposable.clear();
		if (dataRequestDisposable != null && !dataRequestDisposable.isDisposed()) {
			dataRequestDisposable.dispose();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// The subscriptions are recreated on every resume because onPause ended them.
		super.onResume();
		observeData();
		observeActivityTypeRequest();
		observeDownloadRetry();
	}
}
