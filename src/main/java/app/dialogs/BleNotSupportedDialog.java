/*
 * Shows a notice that Bluetooth is not available, with a single button that starts a new scan.
 * onCreate injects dependencies and takes the BLE and sound view models from the activity's
 * ViewModelProvider, so the host activity and this dialog share those instances. onCreateView
 * makes the dialog non-cancellable, inflates the layout and wires the button, and onViewCreated
 * fills the translated texts. The retry handler never calls dismiss, so the dialog stays up after
 * a retry.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShadowButtonBinding;
import app.viewmodel.BleViewModel;
import app.viewmodel.SoundEffectsViewModel;

import javax.inject.Inject;

import app.repository.TranslationManager;

/**
 * Bluetooth is not available/not supported.
 */
public class BleNotSupportedDialog extends BaseDialogFragment {

    public static final String TAG = "p0";

    @Inject
    TranslationManager translationManager;

    private ShadowButtonBinding binding;

    private BleViewModel bleViewModel;

    /**
     * Despite its name it holds the sound view model and is used here only to play the click sound
     * on retry.
     */
    private SoundEffectsViewModel analyticsViewModel;

    public static BleNotSupportedDialog newInstance() {
        return new BleNotSupportedDialog();
    }

    @Override
    protected void initStrings() {
        binding.titleText.setText(translationManager.getTranslatedString("ble_not_supported_pixelator_title"));
        // The subtitle joins two translated messages with one space between them.
        binding.subtitleText.setText(translationManager.getTranslatedString("ble_not_supported_pixelator_msg1") +
            " " + translationManager.getTranslatedString("ble_not_supported_pixelator_msg2"));
        binding.shadowButton.setText(translationManager.getTranslatedString("try_again"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        // viewModelFactory comes from the base class, and scoping to requireActivity returns the
        // same instance the activity and its other fragments get.
        bleViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
            .get(BleViewModel.class);

        analyticsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SoundEffectsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Together with the next line, neither the back key nor a touch outside the dialog closes
        // it.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        // Inflate the layout for this fragment
        binding = ShadowButtonBinding.inflate(getLayoutInflater(), container, false);
        binding.shadowButton.setOnClickListener(this::onRetryClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStrings();
    }

    public void onRetryClick(View v) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Asks the shared BLE view model to start a scan with the argument 6000; the click sound
        // plays first.
        bleViewModel.startScan(6000);
    }
}
