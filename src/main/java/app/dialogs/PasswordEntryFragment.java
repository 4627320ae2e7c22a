/*
 * Asks for the account password in a single-input dialog before account deletion and sends it to
 * the activity-scoped account settings view model. Clicking next builds a password form and calls
 * submitDeleteAccount. On each resume the dialog subscribes to the settings subject and shows a
 * translated error under the input when an emitted form's password is invalid.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.ValidableString;

import app.common.ImageUtils;
import app.databinding.TextInputBinding;
import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.SoundEffectsViewModel;

public class PasswordEntryFragment extends BaseDialogFragment {
    public static final String TAG = PasswordEntryFragment.class.getSimpleName();

    private TextInputBinding binding;

    private AccountSettingsViewModel viewModel;
    private SoundEffectsViewModel analytics;

    public static PasswordEntryFragment newInstance() {
        return new PasswordEntryFragment();
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binding.labelText.setText(strings.getTranslatedString("set_delete_account"));
        binding.textInput.setTitle(strings.getTranslatedString("acc_password"));
        binding.textInput.setHint(strings.getTranslatedString("acc_password_tip_enter"));
        binding.shadowButton.setText(strings.getTranslatedString("next"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        binding = TextInputBinding.inflate(getLayoutInflater(), container, false);
        binding.shadowButton.setOnClickListener(this::onNextClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets a minimum width on the content container instead of resizing the window, at 60% of
        // the display width, which is 648 pixels on a 1080-pixel display.
        DisplayMetrics displayMetrics2 = ImageUtils.getDisplayMetrics2();

        int sizeWidth = Math.round(displayMetrics2.widthPixels*0.60f);
        binding.container.setMinimumWidth(sizeWidth);

        observeValidation();
    }

    public void onNextClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
        // A PASSWORD_ENTER form carries only the password field, with the same minimum-length
        // validation type the change-password dialog uses.
        FormData formData = new FormData.FormDataBuilder(FormData.FormType.PASSWORD_ENTER)
                .setPassword(new ValidableString(binding.textInput.getText(), ValidableString.ValidationType.PASS_AT_LEAST_FIVE))
                .build();

        viewModel.submitDeleteAccount(formData);
    }

    private void observeValidation() {
        disposables.add(viewModel.settingsSubject
                .subscribe(this::showValidationErrors));
    }

    /**
     * Only the password field is inspected, since it is the only one this form sets.
     */
    private void showValidationErrors(FormData formData) {
        if (!formData.getPassword().isValid()) {
            binding.textInput.setErrorMessage(strings.getTranslatedString(formData.getPassword().getErrorStringKey()));
        }
    }
}
