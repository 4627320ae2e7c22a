/*
 * Shows a modal message with up to two buttons and publishes which one was pressed on
 * choiceSubject. Factory methods store the message, either as a translation key or as already
 * translated text, together with the button keys in the fragment arguments. onViewCreated reads
 * these back, decides how to fill the message text and hides any button whose key is absent.
 * Callers subscribe to choiceSubject to learn the outcome, and back presses or outside touches do
 * not close the dialog.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import org.parceler.Parcels;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.common.BulletListFormatter;
import app.common.ImageUtils;
import app.databinding.DialogButtonsBinding;
import app.repository.TranslationManager;
import app.viewmodel.SoundEffectsViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.subjects.PublishSubject;

import app.check.Checks;

public class MessageDialogFragment extends BaseDialogFragment {

    public final static String TAG = MessageDialogFragment.class.getSimpleName();

    /**
     * Argument keys for the message as a translation key or as final text, the positive and
     * negative button keys, and a parcel-wrapped list of bullet item keys.
     */
    private final static String KEY_POSITIVE_KEY = "KEY_POSITIVE_KEY";
    private final static String KEY_NEGATIVE_KEY = "KEY_NEGATIVE_KEY";
    private final static String KEY_MESSAGE_KEY = "KEY_MESSAGE_KEY";
    private final static String KEY_MESSAGE_TRANSLATED = "KEY_MESSAGE_TRANSLATED";
    private final static String KEY_MESSAGE_BULLETS = "KEY_MESSAGE_BULLETS";

    /**
     * Set by the caller before the dialog resumes: wideScreen widens the window to 85% of the
     * display width and sizedToScreen to 60%, and wideScreen wins when both are set.
     */
    public boolean wideScreen;
    public boolean sizedToScreen;

    private SoundEffectsViewModel analytics;

    /**
     * Emits one Choice per button press with no replay, so a subscriber has to be attached before
     * the user can click.
     */
    public final PublishSubject<Choice> choiceSubject = PublishSubject.create();

    /**
     * Filled by field injection in onCreate; it stays package-visible so the injector class can
     * assign it.
     */
    @Inject
    TranslationManager translator;

    private DialogButtonsBinding binding;

    public enum Choice {
        YES_CLICK,
        NO_CLICK,
    };

    /**
     * Passing null as the negative key stores nothing for it, which leaves the cancel button
     * hidden.
     */
    public static MessageDialogFragment newInstance(String messageKey, String positiveKey) {
        return newInstanceWithNegative(messageKey, positiveKey, null);
    }

    public static MessageDialogFragment newInstanceWithNegative(String messageKey,
                                                                String positiveKey,
                                                                String negativeKey) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();

        args.putString(KEY_MESSAGE_KEY, messageKey);
        args.putString(KEY_POSITIVE_KEY, positiveKey);

        // Only a non-null key is stored, so onViewCreated reads a missing negative key as the
        // empty default.
        if (negativeKey != null) {
            args.putString(KEY_NEGATIVE_KEY, negativeKey);
        }

        fragment.setArguments(args);
        return fragment;
    }

    public static MessageDialogFragment newTranslatedInstance(String messageTranslated,
                                                              String positiveKey) {
        return newTranslatedInstanceWithNegative(messageTranslated, positiveKey, null);
    }

    public static MessageDialogFragment newTranslatedInstanceWithNegative(String messageTranslated,
                                                                          String positiveKey,
                                                                          String negativeKey) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();

        args.putString(KEY_MESSAGE_TRANSLATED, messageTranslated);
        args.putString(KEY_POSITIVE_KEY, positiveKey);

        if (negativeKey != null) {
            args.putString(KEY_NEGATIVE_KEY, negativeKey);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the translator is in place for everything that
        // follows in the fragment's setup.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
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

        binding = DialogButtonsBinding.inflate(getLayoutInflater(), container, false);

        binding.confirmButton.setOnClickListener(this::onPositiveClicked);
        binding.cancelButton.setOnClickListener(this::onNegativeClicked);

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

        // Only the width changes and the height keeps its current value; on a 1080-pixel-wide
        // display wideScreen gives 918 pixels and sizedToScreen alone gives 648.
        if(wideScreen || sizedToScreen) {
            Dialog currentDialogFragment = getDialog();
            Window window = currentDialogFragment.getWindow();
            if (window == null) return;

            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics displayMetrics2 = ImageUtils.getDisplayMetrics2();

            float width = wideScreen ? 0.85f : 0.60f;

            int sizeWidth = Math.round(displayMetrics2.widthPixels*width);

            params.width = sizeWidth;

            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both cancel paths are switched off, so back presses and touches outside leave the dialog
        // open.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        Bundle args = getArguments();
        Checks.checkNotNull(args);

        Parcelable bulletList = args.getParcelable(KEY_MESSAGE_BULLETS);
        String messageTranslated = args.getString(KEY_MESSAGE_TRANSLATED, "");
        // The message source is chosen in this order: translated text, then the bullet list, then
        // the message key. Translated text defaults to empty, so a dialog built from a key falls
        // through to the later branches.
        if (messageTranslated != null && !messageTranslated.isEmpty()) {
            binding.messageText.setText(messageTranslated);
        } else if (bulletList != null) {
            // Each bullet item is a translation key; the translated items are formatted into one
            // spannable text aligned to the start, and the confirm button shrinks to wrap its
            // content.
            List<String> bulletItems = (List<String>) Parcels.unwrap(bulletList);
            List<String> bulletItemsTranslated = new ArrayList<>();
            for (String item:
                 bulletItems) {
                bulletItemsTranslated.add(translator.getTranslatedString(item));
            }
            SpannableString formattedMessage = BulletListFormatter.format(bulletItemsTranslated);
            binding.messageText.setGravity(Gravity.START);
            binding.messageText.setText(formattedMessage);
            ViewGroup.LayoutParams params = binding.confirmButton.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            binding.confirmButton.setLayoutParams(params);
        } else {
            String messageKey = args.getString(KEY_MESSAGE_KEY, "");
            String translated = translator.getTranslatedString(messageKey);
            // If the key has no non-empty translation, the raw key is shown instead.
            if (translated != null && !translated.isEmpty()) {
                binding.messageText.setText(translated);
            } else {
                binding.messageText.setText(messageKey);
            }
        }

        String positiveKey = args.getString(KEY_POSITIVE_KEY, "");
        String negativeKey = args.getString(KEY_NEGATIVE_KEY, "");

        // An empty positive key hides the confirm button, and a missing negative key reads as
        // empty and hides the cancel button.
        if (!positiveKey.isEmpty()) {
            binding.confirmButton.setText(translator.getTranslatedString(positiveKey));
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else {
            binding.confirmButton.setVisibility(View.GONE);
        }

        if (!negativeKey.isEmpty()) {
            binding.cancelButton.setText(translator.getTranslatedString(negativeKey));
            binding.cancelButton.setVisibility(View.VISIBLE);
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }
    }

    public void onNegativeClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
        // The dialog is dismissed before the choice is published, with state loss allowed so that
        // a click arriving after the state was saved does not fail.
        dismissAllowingStateLoss();
        choiceSubject.onNext(Choice.NO_CLICK);
    }

    public void onPositiveClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
        dismissAllowingStateLoss();
        choiceSubject.onNext(Choice.YES_CLICK);
    }
}
