/*
 * Shows a message with up to two buttons; the message and the button labels are passed as string
 * keys and resolved through LocalizedStrings. The arguments bundle decides which buttons appear: a
 * button whose key is absent or empty is hidden. Either button records an analytics click,
 * dismisses the dialog and passes a YES_CLICK or NO_CLICK Answer to resultSubject. Back presses
 * and outside taps cannot cancel the dialog.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.strings.LocalizedStrings;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.AppViewModelFactory;

import dagger.android.support.AndroidSupportInjection;

import f.a.e0.b;

public class YesNoDialog extends BaseDialog {

    public static final String TAG = YesNoDialog.class.getSimpleName();
    /**
     * Public so that callers can get the Answer; onPositiveClick and onNegativeClick feed it.
     */
    public final b<Answer> resultSubject = b.a0();

    @Inject
    LocalizedStrings stringResolver;
    @Inject
    AppViewModelFactory viewModelFactory;

    @BindView(R.id.tv_message) TextView message;
    @BindView(R.id.btn_positive) Button positiveButton;
    @BindView(R.id.btn_negative) Button negativeButton;

    private Unbinder unbinder;
    private AnalyticsTracker analyticsTracker;


    /**
     * No negative key is stored, so only the positive button shows.
     */
    public static YesNoDialog newInstance(String message, String positive) {
        return newInstanceWithNegative(message, positive, null);
    }


    public static YesNoDialog newInstanceWithNegative(String message, String positive
            , String negative) {
        YesNoDialog dialog = new YesNoDialog();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_MESSAGE_KEY", message);
        arguments.putString("KEY_POSITIVE_KEY", positive);
        // If the key is left out, onCreateView reads "" and hides the negative button.
        if (negative != null) {
            arguments.putString("KEY_NEGATIVE_KEY", negative);
        }
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and before the tracker lookup below, which needs
        // viewModelFactory.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Unlike in the other dialogs, this tracker is scoped to this fragment and built through
        // the injected factory.
        analyticsTracker = ViewModelProviders
                .of(this, viewModelFactory)
                .get(AnalyticsTracker.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.dialog_yes_no, container, false);
        unbinder = ButterKnife.bind(this, v);

        Bundle bundle = getArguments();
        i.a.a.a(bundle);

        // A missing message key gives "", and that empty key is passed to stringResolver as it is.
        String msg = bundle.getString("KEY_MESSAGE_KEY", "");
        String translatedMsg = stringResolver.getString(msg);

        // Falls back to the raw text when no translation exists for the key
        if (translatedMsg != null && !translatedMsg.isEmpty()) {
            message.setText(translatedMsg);
        } else {
            message.setText(msg);
        }

        String positive = bundle.getString("KEY_POSITIVE_KEY", "");
        String negative = bundle.getString("KEY_NEGATIVE_KEY", "");
        // Button labels are translated without the raw-text fallback that the message uses.
        if (!positive.isEmpty()) {
            positiveButton.setText(stringResolver.getString(positive));
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        // Instances from newInstance have no negative key, so negative is "" and the button is
        // hidden.
        if (!negative.isEmpty()) {
            negativeButton.setText(stringResolver.getString(negative));
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_negative)
    public void onNegativeClick() {
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);

        // The dialog is dismissed before the Answer is passed on.
        dismiss();
        resultSubject.e(Answer.NO_CLICK);
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveClick() {
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);

        dismiss();
        resultSubject.e(Answer.YES_CLICK);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancellation is turned off on the Dialog itself once the view exists, so neither back
        // nor an outside tap closes it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Which of the two buttons was pressed.
     */
    public enum Answer {YES_CLICK, NO_CLICK}
}
