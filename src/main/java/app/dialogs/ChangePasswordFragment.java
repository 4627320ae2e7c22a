/*
 * Shows a dialog with three text inputs for the current password, a new password and its repeat,
 * and sends them to the shared account settings view model when save is clicked. onCreate fetches
 * the activity-scoped view models, onCreateView inflates the layout and wires the button, and
 * initStrings fills the labels from the translation source. Each resume subscribes to the view
 * model's settings subject. Every emitted form is then checked field by field, and each input
 * whose value failed validation gets a translated error message.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.ValidableString;

import app.common.ImageUtils;
import app.databinding.MultiInputBinding;
import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.SoundEffectsViewModel;

public class ChangePasswordFragment extends BaseDialogFragment {
    public static final String TAG = ChangePasswordFragment.class.getSimpleName();

    private MultiInputBinding binding;

    private AccountSettingsViewModel viewModel;
    private SoundEffectsViewModel analytics;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.titleText.setText(strings.getTranslatedString("set_change_your_pass"));
        // thirdInput is the current-password field and firstInput the new one; onSaveClicked and
        // showValidationErrors rely on this same mapping.
        binding.thirdInput.setTitle(strings.getTranslatedString("set_current_pass"));
        binding.thirdInput.setHint(strings.getTranslatedString("enter_here"));
        binding.firstInput.setTitle(strings.getTranslatedString("set_new_pass"));
        binding.firstInput.setHint(strings.getTranslatedString("enter_here"));
        binding.secondInput.setTitle(strings.getTranslatedString("set_new_pass_check"));
        binding.secondInput.setHint(strings.getTranslatedString("enter_here"));
        binding.shadowButton.setText(strings.getTranslatedString("save"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the activity's store, so this dialog shares the same account
        // settings instance with anything else in the activity that reads it.
        viewModel = new ViewModelProvider(
                requireActivity(),
                viewModelFactory
        ).get(AccountSettingsViewModel.class);
        analytics = new ViewModelProvider(
                requireActivity(),
                viewModelFactory
        ).get(SoundEffectsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The root is inflated without attaching to the container; the dialog fragment places the
        // returned view itself.
        binding = MultiInputBinding.inflate(getLayoutInflater(), container, false);
        binding.shadowButton.setOnClickListener(this::onSaveClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the binding field must not be used until the next onCreateView assigns
        // a fresh one.
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeValidation();
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // now let's apply the animation
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            wlp.windowAnimations = R.style.AppTheme_SlideInRightAnimation;

            DisplayMetrics displayMetrics2 = ImageUtils.getDisplayMetrics2();

            // The window is sized from the display metrics helper at 60% of the width and 90% of
            // the height; for a 2000 by 1200 pixel display this gives 1200 by 1080 pixels.
            int sizeWidth = Math.round(displayMetrics2.widthPixels*0.60f);
            int sizeHeight = Math.round(displayMetrics2.heightPixels*0.90f);

            getDialog().getWindow().setLayout(sizeWidth,sizeHeight);
        }
    }

    public void onSaveClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
        // All three values carry the same minimum-length validation type, and the form type tells
        // the view model that this is a password change rather than an entry.
        FormData formData = new FormData.FormDataBuilder(FormData.FormType.PASSWORD_CHANGE)
                .setPassword(new ValidableString(binding.thirdInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .setNewPassword(new ValidableString(binding.firstInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .setNewPasswordCheck(new ValidableString(binding.secondInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .build();

        viewModel.submitAccountUpdate(formData);
    }

    private void observeValidation() {
        disposables.add(viewModel.settingsSubject
                .subscribe(this::showValidationErrors));
    }

    /**
     * Each field is checked on its own, so one emission can put errors under several inputs at
     * once; the shown text is the translation of the error key the field reports.
     */
    private void showValidationErrors(FormData formData) {
        if (!formData.getNewPasswordCheck().isValid()) {
            binding.secondInput.setErrorMessage(strings.getTranslatedString(formData.getNewPasswordCheck().getErrorStringKey()));
        }
        if (!formData.getNewPassword().isValid()) {
            binding.firstInput.setErrorMessage(strings.getTranslatedString(formData.getNewPassword().getErrorStringKey()));
        }
        if (!formData.getPassword().isValid()) {
            binding.thirdInput.setErrorMessage(strings.getTranslatedString(formData.getPassword().getErrorStringKey()));
        }
    }
}
