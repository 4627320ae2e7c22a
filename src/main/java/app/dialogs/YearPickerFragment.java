/*
 * Lets the user pick a year from a number picker covering the last hundred years and publishes the
 * choice on yearSubject. The start value comes from a string argument parsed in onCreate, with the
 * current year as fallback. bindYearPicker then sets the range and value once the view exists, and
 * the select button emits the picked value and closes the dialog.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.NumberPickerBinding;
import app.viewmodel.SoundEffectsViewModel;

import java.util.Calendar;
import java.util.TimeZone;

import io.reactivex.subjects.PublishSubject;

public class YearPickerFragment extends BaseDialogFragment {

    public static final String TAG = YearPickerFragment.class.getSimpleName();

    private static final String KEY_YEAR = "KEY_YEAR";

    private int selectedYear;

    private NumberPickerBinding binding;

    private SoundEffectsViewModel analytics;

    public final PublishSubject<Integer> yearSubject = PublishSubject.create();

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.labelText.setText(strings.getTranslatedString("prf_birth_year"));
        binding.okButton.setText(strings.getTranslatedString("select"));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current year in the default time zone is the fallback. It is kept when there are no
        // arguments, no year string, or a string that does not parse as an integer, such as "abc".
        selectedYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
        Bundle arguments = getArguments();
        String yearString = arguments != null ? arguments.getString(KEY_YEAR) : null;
        if (yearString != null) {
            try {
                int year = Integer.valueOf(yearString);
                selectedYear = year;
            } catch (NumberFormatException e) {
                // keep the current year
            }
        }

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

        binding = NumberPickerBinding.inflate(getLayoutInflater(), container, false);

        binding.okButton.setOnClickListener(this::onConfirmClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindYearPicker();
    }

    private void bindYearPicker() {
        // If the current year is Y, the picker runs from Y - 100 up to Y, recomputed each time the
        // view is bound.
        int year = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
        binding.numberPicker.setMaxValue(year);
        binding.numberPicker.setMinValue(year - 100);
        // selectedYear was set in onCreate, so it is ready before the view exists.
        binding.numberPicker.setValue(selectedYear);
    }

    public static YearPickerFragment newInstance(String year) {
        Bundle args = new Bundle();
        args.putString(KEY_YEAR, year);
        YearPickerFragment fragment = new YearPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onConfirmClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
        // The picker's value is emitted before the dialog is dismissed, so subscribers receive it
        // while the dialog is still attached.
        yearSubject.onNext(binding.numberPicker.getValue());
        dismiss();
    }
}
