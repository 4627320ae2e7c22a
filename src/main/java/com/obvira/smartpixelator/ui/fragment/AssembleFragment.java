/*
 * Plays one assembly or tutorial Step as a Lottie animation, with its translated message and an
 * optional info button. newInstance stores the step's enum name and a final-step flag in the
 * arguments, and onViewCreated reads them back before it configures the views. Playback starts in
 * onResume, and setUserVisibleHint plays or pauses it as the page's visibility changes. The
 * message text is filled in by initStrings, which BaseFragment.onResume runs only after
 * translations load; by then onViewCreated has already set step. The continue button plays a click
 * sound and signals the activity-scoped NavigationViewModel, whose frameList is shared with the
 * host and other fragments.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieDrawable;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.activity.AssembleActivity;

import javax.inject.Inject;

import app.check.Checks;
import app.common.Singleton;
import app.databinding.PlayerControlsBinding;
import app.dialogs.BatteryStepFragment;
import app.viewmodel.NavigationViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

/**
 * Shows one assembly or tutorial Step as a looping Lottie animation with its translated message. The
 * step and a final-step flag arrive only through the arguments bundle built by newInstance.
 */
public class AssembleFragment extends BaseFragment {

	/**
	 * Argument keys written by newInstance and read in onViewCreated; both sides must use the same
	 * constant.
	 */
	private static final String KEY_STEP = "KEY_STEP";
	private static final String FINAL_STEP = "FINAL_STEP";
	public static final int ASSEMBLE_ANIMATION_DURATION = 2000;

	public static final int ASSEMBLE_COUNT_LAST_REPEAT = 8;
	public static final int ASSEMBLE_COUNT_FIRST_REPEAT = 6;

	private static final String TAG_BATTERY_INFO_DIALOG = "TAG_BATTERY_INFO_DIALOG";

	/**
	 * Set by AssembleFragment_MembersInjector during BaseFragment.onCreate, so it is ready before
	 * the ViewModelProvider calls in onCreate.
	 */
	@Inject
	ViewModelFactory viewModelFactory;
	/**
	 * Valid from onCreateView onward. setUserVisibleHint can be called before the view exists,
	 * which is why it checks this for null.
	 */
	private PlayerControlsBinding binding;

	/**
	 * Null until onViewCreated restores it from the arguments; initStrings and getStep depend on
	 * it being set.
	 */
	private Step step;

	private boolean finalStep;
	/**
	 * Obtained with requireActivity() as owner, so every fragment in the same activity shares this
	 * instance and its frameList stream.
	 */
	private NavigationViewModel assembleViewModel;
	private SoundEffectsViewModel soundEffectsViewModel;

	/**
	 * Only loads the animation and sets how often it repeats; playback is started separately by
	 * onResume or setUserVisibleHint.
	 */
	private void animateAssembleView(Step step) {

		binding.startAnimation.setImageAssetsFolder(step.lottieImageAssetFolder);
		binding.startAnimation.setAnimation(step.lottieAnimationJson);
		binding.startAnimation.setRepeatCount(step.lottieRepeatCount);


	}

	/**
	 * Looks a drawable up by name at runtime, for example step 3 and frame 7 give
	 * "anim_key_assembly_3_7". getIdentifier returns 0 when no drawable has that name.
	 */
	private Drawable getDrawableForFrameNumber(int stepNumber, int frameNumber) {
		return ContextCompat.getDrawable(requireContext(), getResources().getIdentifier(String.format("anim_key_assembly_%1$s_%2$s", stepNumber, frameNumber), "drawable", requireContext().getApplicationInfo().packageName));
	}

	/**
	 * The step is stored as its enum name(), because onViewCreated rebuilds it with Step.valueOf.
	 */
	public static AssembleFragment newInstance(Step step, boolean b) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_STEP, step.name());
		bundle.putBoolean(FINAL_STEP, b);
		AssembleFragment fragment = new AssembleFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showBatteryInfoDialog() {
		BatteryStepFragment.newInstance().show(getParentFragmentManager(), TAG_BATTERY_INFO_DIALOG);
	}

	public Step getStep() {
		return step;
	}

	@Override
	protected void initStrings() {
		super.initStrings();
		// Each step supplies its own message key; the button label always uses the fixed key
		// "c_ontinue".
		binding.messageText.setText(stringRepository.getTranslatedString(step.messageStringKey));
		binding.backButton.setText(stringRepository.getTranslatedString("c_ontinue"));
	}

	/**
	 * Attached to backButton in onCreateView. The emitted Singleton.INSTANCE carries no data;
	 * subscribers only learn that continue was tapped.
	 */
	public void onContinueClick(View view) {
		soundEffectsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
		assembleViewModel.frameList.onNext(Singleton.INSTANCE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		assembleViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(NavigationViewModel.class);
		soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		binding = PlayerControlsBinding.inflate(inflater, container, false);
		binding.backButton.setOnClickListener(this::onContinueClick);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding.unbind();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts playback only when this page is the visible one and is not already playing, so
		// resuming does not call playAnimation on a running animation.
		if (getUserVisibleHint() && !binding.startAnimation.isAnimating())
			binding.startAnimation.playAnimation();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		Checks.checkNotNull(bundle);

		// Step.valueOf throws IllegalArgumentException for a name that matches no constant.
		step = Step.valueOf(bundle.getString(KEY_STEP));
		finalStep = bundle.getBoolean(FINAL_STEP);

		animateAssembleView(step);

		// The continue button appears only inside AssembleActivity on the final step. Any other
		// host always gets the message, drawn in white.
		if (getActivity() instanceof AssembleActivity) {
			if (finalStep) {//Show continue
				binding.backButton.setVisibility(View.VISIBLE);
				binding.messageText.setVisibility(View.GONE);
			} else {
				binding.backButton.setVisibility(View.GONE);
				binding.messageText.setVisibility(View.VISIBLE);
			}
		} else {
			binding.backButton.setVisibility(View.GONE);
			binding.messageText.setVisibility(View.VISIBLE);
			binding.messageText.setTextColor(Color.WHITE);
		}

		// Steps without an info icon pass -1. Of the constants below, only ASSEMBLY_ONE has a
		// positive resource, so it is the only step that shows the battery info dialog.
		if (step.infoView > 0) {
			binding.menuButton.setImageDrawable(AppCompatResources.getDrawable(requireContext(), step.infoView));
			binding.menuButton.setVisibility(View.VISIBLE);
			binding.menuButton.setOnClickListener(v -> showBatteryInfoDialog());
		} else {
			// INVISIBLE rather than GONE keeps the button's space in the layout. Clearing the
			// image and the listener leaves nothing to tap.
			binding.menuButton.setVisibility(View.INVISIBLE);
			binding.menuButton.setImageDrawable(null);
			binding.menuButton.setOnClickListener(null);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (binding != null && binding.startAnimation != null)
			if (isVisibleToUser)
				binding.startAnimation.playAnimation();
			else
				binding.startAnimation.pauseAnimation();
	}

	/**
	 * Each constant takes, in order: title key, message key, frame count, info drawable (-1 for
	 * none), Lottie image folder, Lottie JSON path and repeat count. The four ASSEMBLY steps use
	 * 15 frames and the tutorials use -1. Every constant repeats LottieDrawable.INFINITE.
	 */
	public static enum Step {
		ASSEMBLY_ONE("ass_step_1_title", "ass_step_1_msg", 15, R.drawable.ic_info, "01/images", "01/data.json", LottieDrawable.INFINITE),
		ASSEMBLY_TWO("ass_step_3_title", "ass_step_3_msg", 15, -1, "02/images", "02/data.json", LottieDrawable.INFINITE),
		ASSEMBLY_THREE("ass_step_4_title", "ass_step_4_msg", 15, -1, "03/images", "03/data.json", LottieDrawable.INFINITE),
		ASSEMBLY_FOUR("ass_step_5_title", "ass_step_5_msg", 15, -1, "04/images", "04/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BEADS_01("activity_ass_beads_1_title", "activity_ass_beads_1_msg", -1, -1, "tutorial/beads/01/images", "tutorial/beads/01/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BEADS_02("activity_ass_beads_2_title", "activity_ass_beads_2_msg", -1, -1, "tutorial/beads/02/images", "tutorial/beads/02/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BEADS_03("activity_ass_beads_3_title", "activity_ass_beads_3_msg", -1, -1, "tutorial/beads/03/images", "tutorial/beads/03/data.json", LottieDrawable.INFINITE),
		TUTORIAL_D3_01("activity_ass_beads_3d_1_title", "activity_ass_beads_3d_1_msg", -1, -1, "tutorial/beads_3d/01/images", "tutorial/beads_3d/01/data.json", LottieDrawable.INFINITE),
		TUTORIAL_D3_02("activity_ass_beads_3d_2_title", "activity_ass_beads_3d_2_msg", -1, -1, "tutorial/beads_3d/02/images", "tutorial/beads_3d/02/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BEADS_MULTIPLE_01("activity_ass_beads_mt_1_title", "activity_ass_beads_mt_1_msg", -1, -1, "tutorial/beads_multiple/01/images", "tutorial/beads_multiple/01/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BEADS_MULTIPLE_02("activity_ass_beads_mt_2_title", "activity_ass_beads_mt_2_msg", -1, -1, "tutorial/beads_multiple/02/images", "tutorial/beads_multiple/02/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BRACELET_01("activity_ass_bracelet_1_title", "activity_ass_bracelet_1_msg", -1, -1, "tutorial/bracelet/01/images", "tutorial/bracelet/01/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BRACELET_02("activity_ass_bracelet_2_title", "activity_ass_bracelet_2_msg", -1, -1, "tutorial/bracelet/02/images", "tutorial/bracelet/02/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BRACELET_03("activity_ass_bracelet_3_title", "activity_ass_bracelet_3_msg", -1, -1, "tutorial/bracelet/03/images", "tutorial/bracelet/03/data.json", LottieDrawable.INFINITE),
		TUTORIAL_BRACELET_04("activity_ass_bracelet_4_title", "activity_ass_bracelet_4_msg", -1, -1, "tutorial/bracelet/04/images", "tutorial/bracelet/04/data.json", LottieDrawable.INFINITE),
		TUTORIAL_SEQUINS_01("activity_ass_sequins_1_title", "activity_ass_sequins_1_msg", -1, -1, "tutorial/sequins/01/images", "tutorial/sequins/01/data.json", LottieDrawable.INFINITE),
		TUTORIAL_SEQUINS_02("activity_ass_sequins_2_title", "activity_ass_sequins_2_msg", -1, -1, "tutorial/sequins/02/images", "tutorial/sequins/02/data.json", LottieDrawable.INFINITE),
		TUTORIAL_PEGS_01("activity_ass_pegs_1_title", "activity_ass_pegs_1_msg", -1, -1, "tutorial/pegs/01/images", "tutorial/pegs/01/data.json", LottieDrawable.INFINITE),
		TUTORIAL_PEGS_02("activity_ass_pegs_2_title", "activity_ass_pegs_2_msg", -1, -1, "tutorial/pegs/02/images", "tutorial/pegs/02/data.json", LottieDrawable.INFINITE);
		public final int assembleFramesCount;
		public final String titleStringKey;
		public final String messageStringKey;
		public final int infoView;
		/**
		 * These are private, but the enclosing fragment can still read them in animateAssembleView
		 * because Java allows outer classes to access a nested type's private members.
		 */
		private final String lottieImageAssetFolder;
		private final String lottieAnimationJson;
		private final int lottieRepeatCount;

		/**
		 * The parameter order differs from the field order: the frame count comes third, after the
		 * two string keys.
		 */
		Step(String titleStringKey, String messageStringKey, int frameCount, int infoView, String lottieImageAssetFolderName, String lottieAnimationJsonFileName, int repeatCount) {
			this.titleStringKey = titleStringKey;
			this.assembleFramesCount = frameCount;
			this.messageStringKey = messageStringKey;
			this.infoView = infoView;
			this.lottieImageAssetFolder = lottieImageAssetFolderName;
			this.lottieAnimationJson = lottieAnimationJsonFileName;
			this.lottieRepeatCount = repeatCount;
		}

	}
}
