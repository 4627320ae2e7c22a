/*
 * Shows the analytics-data dialog and keeps its switch tied to AccountSettingsViewModel. onCreate
 * gets that view model and SoundEffectsViewModel from the host activity's store. onCreateView
 * inflates dialog_analytics_data and sets the switch's initial state before it attaches the
 * listener. initStrings fills the title, explanation and toggle label with translated text.
 * Closing plays a sound and dismisses. The binding is released in onDestroyView.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;

import app.databinding.SwitchSettingsBinding;
import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.SoundEffectsViewModel;

/**
 * Analytics data setting: explains what is collected and holds the switch that allows it. The
 * switch reads and writes the stored analytics flag through AccountSettingsViewModel.
 */
public class AnalyticsDialogFragment extends BaseDialogFragment {
    public static final String TAG = AnalyticsDialogFragment.class.getSimpleName();

    private SwitchSettingsBinding binding;

    private AccountSettingsViewModel viewModel;
    /**
     * Despite its name, this is the sound view model; it only plays click and back sounds.
     */
    private SoundEffectsViewModel analytics;

    public static AnalyticsDialogFragment newInstance() {
        return new AnalyticsDialogFragment();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.titleView.setText(strings.getTranslatedString("set_an_title"));
        binding.subtitleView.setText(strings.getTranslatedString("set_an_text"));
        binding.valueView.setText(strings.getTranslatedString("set_an_toggle"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to requireActivity(), so this fragment shares the instance with the activity and
        // its other fragments.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AccountSettingsViewModel.class);
        analytics = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_analytics_data, container, false);
        // Runs before the listener is set, so loading the stored state does not trigger the
        // listener or its click sound.
        binding.switchView.setChecked(viewModel.isAnalyticsEnabled());
        binding.switchView.setOnCheckedChangeListener((view, checked) -> {
            analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
            viewModel.setSoundEnabled(checked);
        });
        // Uses the method reference onCloseClicked, which has the View.OnClickListener shape.
        binding.button.setOnClickListener(this::onCloseClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbound before the view goes away, so the binding does not keep using the destroyed
        // views.
        binding.unbind();
        super.onDestroyView();
    }

    /**
     * Public with a View parameter so it can act as a click handler. It plays the back sound
     * before dismissing.
     */
    public void onCloseClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.BACK);
        dismiss();
    }
}
