/*
 * Shows a frameless dialog that cannot be cancelled, with two translated texts and a bubble that
 * bounces into view 200 ms after its view is created. onCreateView inflates the binding, fills the
 * texts, sets the bubble to scale zero and posts the animation to a Handler, and onDestroyView
 * removes callbacks still pending so the animation is not started after the view is gone. Its
 * texts come from its own strings3 field, which BleLocatingDialogInjector assigns.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import app.databinding.RippleBubbleBinding;

import app.repository.TranslationManager;
import com.obvira.smartpixelator.R;

public class BleLocatingDialog extends BaseDialogFragment {
    /**
     * Separate from the base class's strings field; initStrings reads only this one, so it must be
     * set before the view is created.
     */
    TranslationManager strings3;
	public final static String TAG = "H0";
	private RippleBubbleBinding binding;
	private Handler bounceHandler;

	/**
	 * Scales the bubble on both axes from 0 to 1 at the same time, with a bounce near the end,
	 * over the anim_duration_long resource value.
	 */
	private void playBounceAnimation() {
		ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(binding.bubbleView, "scaleX", 0f, 1f);
		ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(binding.bubbleView, "scaleY", 0f, 1f);

		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.playTogether(scaleDownX, scaleDownY);
		scaleDown.setInterpolator(new BounceInterpolator());
		scaleDown.setDuration(getResources().getInteger(
				R.integer.anim_duration_long
		));

		scaleDown.start();
	}

	public static BleLocatingDialog newInstance() {
		return new BleLocatingDialog();
	}

	@Override
	protected void initStrings() {
		binding.subtitleText.setText(strings3.getTranslatedString("ble_locating"));
		binding.titleText.setText(strings3.getTranslatedString("ble_found"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate called next injects again, so injection runs twice for this class.
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
		// Takes effect because the dialog object is created later in the lifecycle, after
		// onCreate.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base call runs setupWindow on the dialog; its null return is ignored.
		super.onCreateView(inflater, container, savedInstanceState);
		setCancelable(false);
		requireDialog().setCanceledOnTouchOutside(false);

		binding = RippleBubbleBinding.inflate(getLayoutInflater(), container, false);
		// Fills the texts as soon as the binding exists; each resume then fills them again after
		// the translation load.
		initStrings();

		// Zero scale keeps the bubble invisible until playBounceAnimation grows it.
		binding.bubbleView.setScaleX(0);
		binding.bubbleView.setScaleY(0);

		// A no-argument Handler posts to the current thread's looper, which is the main thread
		// during onCreateView.
		bounceHandler = new Handler();
		bounceHandler.postDelayed(
				(this::playBounceAnimation),
				200);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		if (bounceHandler != null) {
			bounceHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}
}
