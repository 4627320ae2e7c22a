/*
 * Shows one translated info step with a single button; pressing it plays the shared click sound
 * and dismisses the dialog. The view model is fetched from the activity-scoped provider in
 * onCreate and the binding is made in onCreateView, and both must exist before initStrings or
 * onOkClick run, since those methods read them without null checks.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShadowButtonItemBinding;

import app.viewmodel.SoundEffectsViewModel;

/**
 * Battery step assistant fragment
 */
public class BatteryStepFragment extends BaseDialogFragment {

    /**
     * Activity-scoped, so every dialog that asks the same activity for SoundEffectsViewModel gets
     * this one instance.
     */
    private SoundEffectsViewModel viewModel;

    private ShadowButtonItemBinding binding;

    public static BatteryStepFragment newInstance() {
        return new BatteryStepFragment();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        // The subtitle view takes the step's title key and the title view takes its message key,
        // so the two texts are filled in that crossed order.
        binding.subtitleView.setText(strings.getTranslatedString("ass_step_2_battery_title"));
        binding.titleView.setText(strings.getTranslatedString("ass_step_2_battery_message"));
        binding.shadowButton.setText(strings.getTranslatedString("ok_got"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain view model instance with context bound to Activity
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate layout
        binding = ShadowButtonItemBinding.inflate(getLayoutInflater(), container, true);
        // Listeners
        binding.shadowButton.setOnClickListener(this::onOkClick);
        // View
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The field is not set to null here, so it keeps pointing at the unbound binding until the
        // next onCreateView replaces it.
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The only action on this step: the click sound, then dismiss().
     */
    public void onOkClick(View v) {
        viewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        dismiss();
    }
}
