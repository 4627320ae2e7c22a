/*
 * Shows a dialog that cannot be cancelled, telling the user the device was not located, with a
 * retry button. onCreate, after injection, gets the activity-scoped BleViewModel and
 * SoundEffectsViewModel, so their state is shared with the activity and its other fragments. A
 * retry click plays a click sound and asks BleViewModel to scan again. The texts come from the
 * strings4 field, which initStrings reads after the view is created and after each translation
 * load.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShadowButtonBinding;

import app.repository.TranslationManager;

import app.viewmodel.BleViewModel;
import app.viewmodel.SoundEffectsViewModel;

public class BleNotFoundDialog extends BaseDialogFragment {
    /**
     * Read by initStrings; it must be set before onViewCreated, or setting the texts fails.
     */
    TranslationManager strings4;
	public final static String TAG = "K0";
	private BleViewModel bleViewModel;
	private SoundEffectsViewModel tracker;
	private ShadowButtonBinding binding;

	public static BleNotFoundDialog newInstance() {
		return new BleNotFoundDialog();
	}

	@Override
	protected void initStrings() {
		binding.subtitleText.setText(strings4.getTranslatedString("ble_couldnt_locate"));
		binding.titleText.setText(strings4.getTranslatedString("ble_make_sure_on_fail"));
		binding.shadowButton.setText(strings4.getTranslatedString("try_again"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

		// viewModelFactory is already set here because both this onCreate and the base onCreate
		// inject before this line runs.
		bleViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(BleViewModel.class);
		tracker = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setCancelable(false);
		requireDialog().setCanceledOnTouchOutside(false);

		binding = ShadowButtonBinding.inflate(getLayoutInflater(), container, false);
		binding.shadowButton.setOnClickListener(this::onRetryClicked);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// unbind releases the binding's references to the view before the view is destroyed.
		binding.unbind();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Sets the texts once the view exists; each resume sets them again after the base class
		// reloads translations.
		initStrings();
	}

	public void onRetryClicked(View view) {
		tracker.playSound(SoundEffectsViewModel.Sound.CLICK);
		// Only starts a new scan; nothing here dismisses the dialog.
		bleViewModel.startScan(6000);
	}
}
