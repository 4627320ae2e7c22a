/*
 * Asks the user to confirm the account e-mail with an info text, three bullet points and the
 * address, a cancel button, and a continue button locked by a countdown. The countdown length
 * comes from RemoteConfig in onViewCreated. The timer keeps rewriting the continue button until it
 * reaches zero, when the button becomes clickable. Either click plays the click sound, dismisses,
 * and then emits a ClickType on clickRelay. The timer is cancelled in onDestroyView so its ticks
 * stop writing to the released binding.
 */
package app.dialogs;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.databinding.ShadowButtonsBinding;

import app.repository.TranslationManager;

import app.common.BulletListFormatter;
import app.common.ImageUtils;
import app.common.RemoteConfig;

import io.reactivex.subjects.PublishSubject;

import app.viewmodel.EmailVerificationViewModel;
import app.viewmodel.SoundEffectsViewModel;

/**
 * Dialog to confirm the account e-mail, with a countdown on the continue button
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    public enum ClickType {YES_CLICK, NO_CLICK}

    public static final String TAG = "Q0";

    /**
     * Receives YES_CLICK or NO_CLICK from the matching button, after the dialog is dismissed.
     */
    public final PublishSubject<ConfirmDialogFragment.ClickType> clickRelay = PublishSubject.create();

    @Inject
    TranslationManager translations;

    @Inject
    RemoteConfig timeoutProvider;

    private ShadowButtonsBinding binding;

    private EmailVerificationViewModel userViewModel;

    private SoundEffectsViewModel viewModel;

    /**
     * Countdown length in seconds, read from getResendDelay in onViewCreated; it is 0 before that.
     */
    private long timeoutSeconds;

    private CountDownTimer countDownTimer;

    /**
     * onCreate sets this to true, which makes onResume use 85% of the screen width unless it is
     * reset afterward.
     */
    public boolean tablet = false;

    public boolean fixedWidth = false;

    public static ConfirmDialogFragment newInstance() {
        return new ConfirmDialogFragment();
    }

    private void startCountdown() {
        // Runs for timeoutSeconds * 1000 ms, so 30 s becomes 30000 ms, with a tick every 500 ms.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000L, 500L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the time left: 2999 ms gives 2, and any tick under 1000
                // ms gives 0, which already unlocks the button.
                long secondsLeft = millisUntilFinished / 1000;
                updateCountdown(secondsLeft);
            }

            @Override
            public void onFinish() {
                updateCountdown(0);  // Make sure to show "CONTINUE " for finish event
                // Drops the finished timer reference so a later cancelCountdown has nothing to
                // stop.
                cancelCountdown();
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void updateCountdown(long seconds) {
        // Zero is the unlocked state, with plain continue text and a clickable button. Any other
        // value shows the seconds in parentheses and blocks clicks; 5, for example, appends "
        // (5)".
        if (seconds == 0) {
            binding.secondaryButton.setText(translations.getTranslatedString("c_ontinue"));
            binding.secondaryButton.setClickable(true);
        }
        else {
            binding.secondaryButton.setText(translations.getTranslatedString("c_ontinue") + " (" + seconds + ")");
            binding.secondaryButton.setClickable(false);
        }
    }

    private CharSequence buildInfoText() {
        // The trailing line separator makes the bullet list start on its own line.
        SpannableString description = new SpannableString(
                translations.getTranslatedString("acc_conf_info_text")
                        + System.lineSeparator());
        List<String> keys = new ArrayList<>();
        keys.add("acc_conf_info_b1");
        keys.add("acc_conf_info_b2");
        keys.add("acc_conf_info_b3");
        List<String> translatedItems = new ArrayList<>();
        for (String key : keys) {
            translatedItems.add(translations.getTranslatedString(key));
        }
        // BulletListFormatter turns the three translated items, in key order, into one bulleted
        // span.
        SpannableString list = BulletListFormatter.format(translatedItems);
        String email = translations.getTranslatedString("acc_conf_info_mail") + " " + userViewModel.getUserEmail();
        SpannableString label = new SpannableString(System.lineSeparator() + System.lineSeparator() + email + System.lineSeparator());
        // Centers only the e-mail block; the description and bullets keep the label's start
        // gravity.
        label.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // concat keeps each part's spans, so the centering stays limited to the last part.
        return TextUtils.concat(description, list, label);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain view model instances with context bound to Activity
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
        // Supplies the e-mail address shown in buildInfoText.
        userViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EmailVerificationViewModel.class);
        // Use tablet layout
        tablet = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate layout
        binding = ShadowButtonsBinding.inflate(getLayoutInflater(), container, false);
        // View
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.unbind();
        }
        // Stops the timer together with the view so later ticks cannot write to the unbound
        // buttons.
        cancelCountdown();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fixedWidth || tablet) {
            final Window window = requireDialog().getWindow();
            if (window != null) {
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                DisplayMetrics metrics = ImageUtils.getDisplayMetrics2();
                // On a display 1080 pixels wide this gives 918 px for tablet, or 648 px for
                // fixedWidth alone.
                final float width = tablet ? 0.85f : 0.60f;
                layoutParams.width = Math.round(metrics.widthPixels * width);
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Customize dialog
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        binding.label.setGravity(Gravity.START);
        binding.secondaryButton.setVisibility(View.VISIBLE);
        binding.primaryButton.setVisibility(View.VISIBLE);
        // Text size for English or missing translation
        if (translations.getTranslation() == null || (translations.getTranslation() != null && translations.getTranslation().languageCode.toLowerCase().equals("en"))) {
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }
        // Countdown timer
        timeoutSeconds = timeoutProvider.getResendDelay();
        // Started here, after the binding exists, because every tick writes to secondaryButton.
        startCountdown();
        // Listeners
        binding.secondaryButton.setOnClickListener(this::onYesClick);
        binding.primaryButton.setOnClickListener(this::onNoClick);
    }

    public void onNoClick(View v) {
        viewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Close fragment
        dismiss();
        // Notify click
        clickRelay.onNext(ClickType.NO_CLICK);
    }

    /**
     * secondaryButton, the countdown button, triggers YES_CLICK, but only once the timer has made
     * it clickable.
     */
    public void onYesClick(View v) {
        viewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Close fragment
        dismiss();
        // Notify click
        clickRelay.onNext(ClickType.YES_CLICK);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.label.setText(buildInfoText());
        // Shows one second less than timeoutSeconds, so 30 gives " (29)", close to what the first
        // floored tick then shows.
        binding.secondaryButton.setText(translations.getTranslatedString("c_ontinue") + " (" + (timeoutSeconds - 1) + ")");
        binding.primaryButton.setText(translations.getTranslatedString("cancel"));
    }
}
