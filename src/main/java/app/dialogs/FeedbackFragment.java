/*
 * Collects a feedback subject and message and sends them through the activity-scoped
 * AccountSettingsViewModel. onSendClick builds a SEND_FEEDBACK FormData from both inputs. The view
 * model's settingsSubject then drives the per-field error messages, and its loadingSubject closes
 * the dialog when loading reports false. LanguageViewModel sets the input container's layout
 * direction from onCreate on. All subscriptions share the inherited disposables, which are
 * disposed in onDestroyView.
 */
package app.dialogs;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.FormData;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.ValidableString;

import app.databinding.TextInputFormBinding;

import app.common.ImageUtils;

import app.viewmodel.AccountSettingsViewModel;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.SoundEffectsViewModel;

/**
 * Dialog to send feedback
 */
public class FeedbackFragment extends BaseDialogFragment {

    @SuppressWarnings("unused")
    public static final String TAG = "Y0";

    private TextInputFormBinding binding;

    private LanguageViewModel localeViewModel;

    private AccountSettingsViewModel feedbackViewModel;

    private SoundEffectsViewModel eventsViewModel;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    private void observeState() {
        // Called from each onResume, so both subscriptions are added again on every resume.
        disposables.add(feedbackViewModel.settingsSubject.subscribe(this::showValidationErrors));
        disposables.add(feedbackViewModel.loadingSubject.subscribe(this::showProgress));
    }

    /**
     * Sets an error only on fields whose value is invalid; valid fields keep whatever error they
     * already show.
     */
    private void showValidationErrors(@NonNull final FormData data) {
        // Subject
        if (!data.getSubject().isValid()) {
            // secondInput holds the subject and firstInput the message, matching onSendClick.
            binding.secondInput.setErrorMessage(strings.getTranslatedString(data.getSubject().getErrorStringKey()));
        }
        // Message
        if (!data.getMessage().isValid()) {
            binding.firstInput.setErrorMessage(strings.getTranslatedString(data.getMessage().getErrorStringKey()));
        }
    }

    private void applyLayoutDirection(@NonNull final Language language) {
        // Flips only inputContainer; other views keep their direction.
        if (language.getRightToLeft()) {
            binding.inputContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            binding.inputContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void showProgress(final boolean isLoading) {
        // Any false value closes the dialog, whatever the outcome; true leaves it open.
        if (!isLoading) {
            dismiss();
        }
    }

    private void observeLayoutDirection() {
        // Switched to the main thread because applyLayoutDirection changes views.
        disposables.add(localeViewModel.getLanguageList().observeOn(AndroidSchedulers.mainThread()).subscribe(this::applyLayoutDirection));
    }

    private static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the call is skipped.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes without sending and without the click sound.
     */
    public void onBackClick(View v) {
        dismiss();
    }

    public void onSendClick(View v) {
        eventsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Each input's text is wrapped with its not-empty rule; this fragment does not check the
        // values itself.
        FormData settings = new FormData.FormDataBuilder(FormData.FormType.SEND_FEEDBACK)
                .setSubject(new ValidableString(binding.secondInput.getText(), ValidableString.ValidationType.SUBJECT_NOT_EMPTY))
                .setMessage(new ValidableString(binding.firstInput.getText(), ValidableString.ValidationType.MESSAGE_NOT_EMPTY))
                .build();
        feedbackViewModel.submitProfileUpdate(settings);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        // errorText holds the form's title string here.
        binding.errorText.setText(strings.getTranslatedString("set_sf_title"));
        binding.secondInput.setTitle(strings.getTranslatedString("set_sf_subject"));
        binding.secondInput.setHint(strings.getTranslatedString("enter_here"));
        binding.firstInput.setTitle(strings.getTranslatedString("set_sf_msg"));
        binding.firstInput.setHint(strings.getTranslatedString("enter_here"));
        binding.submitButton.setText(strings.getTranslatedString("set_sf_btn"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain view model instances with context bound to Activity
        feedbackViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AccountSettingsViewModel.class);
        localeViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LanguageViewModel.class);
        // Observe language changes
        observeLayoutDirection();
        eventsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Customize dialog
        setCancelable(false);
        // Inflate layout
        binding = TextInputFormBinding.inflate(getLayoutInflater(), container, false);
        // Hide keyboard on outside touch
        binding.getRoot().setOnClickListener((view) -> hideKeyboard(view));
        // Listeners
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.submitButton.setOnClickListener(this::onSendClick);
        // View
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        // Dispose rather than clear: a disposed CompositeDisposable refuses later adds and
        // disposes anything added afterward at once.
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeState();
        // Set focus to first EditText
        if (requireDialog().getCurrentFocus() == null) {
            // Starts on the subject field when the dialog has no focused view yet, such as on
            // first show.
            binding.secondInput.requestFocus();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        if (requireDialog().getWindow() != null) {
            // Applies the DialogAnimationRB animation to showing and hiding the window.
            requireDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationRB;
            // Change the width of the dialog
            int width = Math.round(ImageUtils.getDisplayMetrics2().widthPixels * 0.60f);
            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = width;
            requireDialog().getWindow().setAttributes(params);
        }
    }
}
