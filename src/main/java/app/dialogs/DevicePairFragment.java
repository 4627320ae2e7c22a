/*
 * Asks for analytics consent in a dialog with two answer buttons and no icon. Each button calls
 * answer, which plays a click, stores the choice in AppPreferences, reports it through
 * BaseAnalytics and then dismisses the dialog. preferences and analytics are package-visible and
 * never set in this class, so they must be assigned before a button can be tapped. initStrings
 * writes into views of the binding, so it can only run after onCreateView has inflated it.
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

import app.analytics.BaseAnalytics;
import app.databinding.ShadowButtonPairBase;
import app.repository.AppPreferences;
import app.viewmodel.SoundEffectsViewModel;

/**
 * The analytics consent question that WelcomeActivity shows while no answer is stored. Either
 * answer is stored in AppPreferences and reported to analytics, and the dialog closes; it cannot
 * be closed without an answer.
 */
public class DevicePairFragment extends BaseDialogFragment {
    public static final String TAG = DevicePairFragment.class.getSimpleName();

    /**
     * Package-visible so that it can be assigned from outside; answer dereferences both fields
     * without a null check.
     */
    AppPreferences preferences;
    BaseAnalytics analytics;

    private ShadowButtonPairBase binding;
    private SoundEffectsViewModel soundViewModel;

    public static DevicePairFragment newInstance() {
        return new DevicePairFragment();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.captionText.setText(strings.getTranslatedString("wel_analytics_consent"));
        binding.firstButton.setText(strings.getTranslatedString("wel_analytics_agree"));
        binding.secondButton.setText(strings.getTranslatedString("wel_analytics_disagree"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the host activity's store, so the fragment shares the activity's sound
        // instance.
        soundViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With this off, neither back presses nor outside taps dismiss the dialog; only the two
        // buttons close it.
        setCancelable(false);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_analytics_consent, container, false);
        binding.firstButton.setOnClickListener(v -> answer(true));
        binding.secondButton.setOnClickListener(v -> answer(false));
        // Hides the binding's icon button, which this dialog does not use.
        binding.iconButton.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Released before the base class tears the view down.
        binding.unbind();
        super.onDestroyView();
    }

    /**
     * share is true for the agree button and false for the disagree button.
     */
    private void answer(boolean share) {
        // The click sound plays first so it is heard before the dialog closes.
        soundViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // The choice is stored before it is logged and before the dialog is dismissed.
        preferences.setAnalyticsConsent(share);
        analytics.logConsentChanged(share);
        dismiss();
    }
}
