/*
 * Edits the nickname, birth year and gender of a KidDataForm passed in the arguments.
 * onViewCreated subscribes to submits from the birth-year input. Each submit opens a
 * YearPickerFragment child dialog, and the year it emits is written back into that input.
 * displayForm fills the inputs from the form and shows translated errors for invalid fields. The
 * next button copies the input text and toggle state into the form and emits true on
 * profileDataDoneSubject.
 */
package com.obvira.smartpixelator.ui.fragment;

import org.parceler.Parcels;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.check.Checks;
import app.common.Singleton;
import app.databinding.FormBinding;
import app.dialogs.YearPickerFragment;

import com.obvira.smartpixelator.domain.model.Kid.Gender;
import com.obvira.smartpixelator.domain.model.KidDataForm;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.domain.model.ValidationResult;

import io.reactivex.subjects.BehaviorSubject;

public class ProfileDetailsFragment extends BaseProfileFragment {

    public static final String TAG = ProfileDetailsFragment.class.getSimpleName();

    private final BehaviorSubject<Boolean> profileDataDoneSubject = BehaviorSubject.create();

    private FormBinding binding;
    private YearPickerFragment yearPickerDialog;

    private KidDataForm profileData;
    private Disposable birthYearClickDisposable;
    private Disposable yearSelectedDisposable;

    /**
     * A null or empty gender string leaves the toggle untouched. The BOY api value maps to BOY,
     * and any other non-empty string, such as "x", maps to GIRL.
     */
    private void displayForm() {
        final ValidableString nicknameData = profileData.getName();
        final ValidableString birthYearData = profileData.getBirthYear();
        Gender profileGender = null;
        if (profileData.getGender() != null && !profileData.getGender().isEmpty()) {
            profileGender = Gender.GIRL;
            if (profileData.getGender().equals(Gender.BOY.getApiValue())) {
                profileGender = Gender.BOY;
            }
        }
        if (nicknameData != null) {
            binding.secondInput.setDisplayText(nicknameData.getInputString());
            if (!nicknameData.isValid()) {
                binding.secondInput.setErrorMessage(stringRepository.getTranslatedString(nicknameData.getErrorStringKey()));
            }
        }
        // An invalid birth year shows only its error message, without the text. An invalid
        // nickname shows both its text and its error.
        if (birthYearData != null) {
            if (!birthYearData.isValid()) {
                binding.firstInput.setErrorMessage(stringRepository.getTranslatedString(birthYearData.getErrorStringKey()));
            } else {
                binding.firstInput.setDisplayText(birthYearData.getInputString());
            }
        }
        if (profileGender != null) {
            // A checked toggle means boy, which matches the mapping in onNextClick.
            binding.toggleInput.setChecked(profileGender == Gender.BOY);
        }
    }

    private void observeBirthYearClick() {
        // The null check keeps repeated onViewCreated calls from subscribing twice. The
        // subscription lasts until onDestroyView.
        if (birthYearClickDisposable == null) {
            birthYearClickDisposable = binding.firstInput.getSubmitObservable().subscribe(birthYear -> {
                binding.firstInput.setUnfocusedStyle();
                showYearPickerDialog(birthYear);
            });
        }
    }

    /**
     * After the year is written, the subscription disposes itself, so each dialog delivers at most
     * one year. The next dialog subscribes again.
     */
    private void observeYear(final Integer year) {
        binding.firstInput.setDisplayText(year.toString());
        yearSelectedDisposable.dispose();
        yearSelectedDisposable = null;
    }
    private void showYearPickerDialog(final String selectedYear) {
        yearPickerDialog = YearPickerFragment.newInstance(selectedYear);
        yearPickerDialog.show(getChildFragmentManager(), YearPickerFragment.TAG);

        // Disposes any subscription left from an earlier dialog, so only the newest picker can
        // write into the input.
        if (yearSelectedDisposable != null && !yearSelectedDisposable.isDisposed()) {
            yearSelectedDisposable.dispose();
        }
        yearSelectedDisposable = yearPickerDialog.yearSubject.subscribe(this::observeYear);
    }

    public static ProfileDetailsFragment newInstance(final KidDataForm kidForm) {
        final Bundle args = new Bundle();
        args.putParcelable("KEY_PROFILE_DATA", Parcels.wrap(kidForm));

        final ProfileDetailsFragment fragment = new ProfileDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        return null;
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binding.messageText.setText(stringRepository.getTranslatedString("prf_details_title"));
        binding.secondInput.setHint(stringRepository.getTranslatedString("prf_nickname"));
        binding.toggleInput.setOffText(stringRepository.getTranslatedString("prf_girl"));
        binding.toggleInput.setOntex(stringRepository.getTranslatedString("prf_boy"));
        // The birth-year hint is set only when the form has no birth-year text, so the hint does
        // not cover an existing value.
        if (profileData == null
                || profileData.getBirthYear() == null
                || profileData.getBirthYear().getInputString() == null
                || profileData.getBirthYear().getInputString().isEmpty()) {
            binding.firstInput.setHint(stringRepository.getTranslatedString("prf_birth_year"));
        }
        binding.submitButton.setText(stringRepository.getTranslatedString("next"));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        Checks.checkNotNull(args);
        profileData = Parcels.unwrap(args.getParcelable("KEY_PROFILE_DATA"));
        Checks.checkNotNull(profileData);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FormBinding.inflate(inflater, container, false);
        binding.submitButton.setOnClickListener(this::onNextClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are released here; the click subscription is also released in
        // onDestroyView. They are nulled so a later observeBirthYearClick subscribes again.
        if (birthYearClickDisposable != null) {
            birthYearClickDisposable.dispose();
        }
        if (yearSelectedDisposable != null) {
            yearSelectedDisposable.dispose();
        }
        birthYearClickDisposable = null;
        yearSelectedDisposable = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The click subscription belongs to this binding's input. Nulling it lets
        // observeBirthYearClick subscribe to the new binding when the view is recreated.
        if (birthYearClickDisposable != null) {
            birthYearClickDisposable.dispose();
            birthYearClickDisposable = null;
        }
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {
        final ValidationResult profileDataState = profileData.getInternalDataState();
        // Only a VALID form is redrawn; any other state shows the error toast instead.
        if (profileDataState == ValidationResult.VALID) {
            displayForm();
        } else {
            Toast.makeText(getContext(), stringRepository.getTranslatedString("invalid_data_state_error"), Toast.LENGTH_SHORT).show();
        }
    }

    public void onNextClick(final View view) {
        // Raw input text goes into the form, and the toggle is stored as the gender's api value.
        // Done is emitted whatever these values are, so checking them is left to the form and to
        // whoever subscribes.
        profileData.setValidableNickname(binding.secondInput.getText());

        final Gender gender = binding.toggleInput.isChecked() ? Gender.BOY : Gender.GIRL;
        profileData.setGender(gender.getApiValue());
        profileData.setValidableBirthYear(binding.firstInput.getText());

        profileDataDoneSubject.onNext(true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeBirthYearClick();

        // Runs on every view creation, so a recreated view shows the form's current values and
        // errors again.
        displayForm();
    }
}
