/*
 * Shows a frameless, non-cancelable locating panel with two translated lines and no buttons, so
 * only code holding the fragment can close it. Dagger injects translations in onCreate, the layout
 * is inflated in onCreateView, and initStrings runs from onViewCreated once the binding exists.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.databinding.RippleBubbleTextBinding;

import javax.inject.Inject;

import app.repository.TranslationManager;

/**
 * BLE locating dialog
 */
public class BleLocatingFragment extends BaseDialogFragment {

    public static final String TAG = "M0";

    @Inject
    TranslationManager translations;

    private RippleBubbleTextBinding binding;

    public static BleLocatingFragment newInstance() {
        return new BleLocatingFragment();
    }

    @Override
    protected void initStrings() {
        binding.titleText.setText(translations.getTranslatedString("ble_locating"));
        binding.subtitleText.setText(translations.getTranslatedString("ble_make_sure_on"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so translations is set before initStrings can use
        // it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a Holo light theme drops the standard dialog frame around the panel.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        // Back press and outside touches are both ignored.
        requireDialog().setCanceledOnTouchOutside(false);
        // Inflate layout
        binding = RippleBubbleTextBinding.inflate(getLayoutInflater(), container, false);
        // View
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStrings();
    }
}
