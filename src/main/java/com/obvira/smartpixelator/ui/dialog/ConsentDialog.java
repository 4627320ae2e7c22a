/*
 * Runs a check where the user must solve an addition whose operands come from ConsentViewModel,
 * and publishes each outcome on answerSubject: true for a correct answer, false for each wrong or
 * non-numeric one. The view model is built in onCreate from viewModelFactory, and the
 * AnalyticsTracker is taken from the activity in onActivityCreated. The question is shown only
 * after ButterKnife binds the views in onViewCreated, so the view model must exist by then. Each
 * submit press is counted in failedAttempts, which picks the error text and leads to c() once it
 * passes three.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.localization.LocalizedStrings;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.AppViewModelFactory;
import com.obvira.smartpixelator.viewmodel.ConsentViewModel;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

import f.a.e0.b;

public class ConsentDialog extends BaseDialog {

    AppViewModelFactory viewModelFactory;
    LocalizedStrings stringLocalizer;
    @BindView(R.id.tv_consent_title)
    TextView consentTitle;
    @BindView(R.id.tv_consent_message)
    TextView consentMessage;
    @BindView(R.id.tv_consent_operation)
    TextView consentOperation;
    @BindView(R.id.tv_consent_error)
    TextView consentError;
    @BindView(R.id.tv_consent_operation_result)
    EditText consentOperationResult;
    @BindView(R.id.btn_submit)
    ShadowButton consentSubmit;
    public static final String TAG = ConsentDialog.class.getSimpleName();
    private ConsentViewModel consentViewModel;
    private AnalyticsTracker analyticsTracker;
    private Unbinder unbinder;
    /**
     * Counts every submit press, correct ones included, and is never reset in this class.
     */
    private byte failedAttempts;
    /**
     * Subscribers receive one true or false per submission; onDestroy calls its a().
     */
    public final b<Boolean> answerSubject = b.a0();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this dialog rather than to the activity, unlike analyticsTracker, and needs
        // viewModelFactory set before onCreate runs.
        consentViewModel = ViewModelProviders.of(this, viewModelFactory).get(ConsentViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        analyticsTracker = ViewModelProviders.of(getActivity())
                .get(AnalyticsTracker.class);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        consentTitle.setText(stringLocalizer.getString("cns_title"));
        consentMessage.setText(stringLocalizer.getString("cns_info"));
        consentError.setText(stringLocalizer.getString("cns_wrong_answer"));
        consentSubmit.setText(stringLocalizer.getString("submit"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_consent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind because showQuestion writes into consentError and consentOperation.
        showQuestion();
    }

    @Override
    public void onDestroy() {
        answerSubject.a();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @SuppressLint("DefaultLocale")
    private void showQuestion() {
        consentError.setVisibility(View.INVISIBLE);
        Pair<Integer, Integer> question = consentViewModel.getOperands();
        // For operands 3 and 4 the text reads "3 + 4 = ", and the user types only the sum into
        // consentOperationResult.
        consentOperation.setText(String.format("%1$d + %2$d = ", question.first, question.second));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitAnswer() {
        // The counter grows before the answer is checked, so the first press already counts as 1:
        // wrong answers on presses 1 and 2 show cns_wrong_answer, and a wrong answer on press 3
        // shows cns_cant_verify.
        failedAttempts++;
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);
        // more than three attempts close the dialog
        if (failedAttempts > 3) {
            // Execution continues after c(), so on the fourth press the typed answer is still
            // parsed and answerSubject still gets true or false.
            c();
        }
        consentError.setVisibility(View.INVISIBLE);
        try {
            // Empty text, letters or surrounding spaces throw NumberFormatException and are
            // treated as a wrong answer.
            Integer answer = Integer.valueOf(consentOperationResult.getText().toString());
            if (consentViewModel.checkAnswer(answer)) {
                answerSubject.e(true);
                c();
            } else {
                showAnswerError();
            }
        } catch (NumberFormatException e) {
            showAnswerError();
        }
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // The window can be null, in which case no animation style is set.
        if (e().getWindow() != null) {
            e().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;
        }
    }

    private void showAnswerError() {
        // At three or more counted presses the message becomes cns_cant_verify and the button
        // label cancel; the next press then reaches c() in onSubmitAnswer.
        if (failedAttempts >= 3) {
            consentError.setText(stringLocalizer.getString("cns_cant_verify"));
            consentSubmit.setText(stringLocalizer.getString("cancel"));
            consentError.setVisibility(View.VISIBLE);
        } else {
            consentError.setText(stringLocalizer.getString("cns_wrong_answer"));
            consentSubmit.setText(stringLocalizer.getString("submit"));
            consentError.setVisibility(View.VISIBLE);
        }
        // Every wrong or unparsable answer emits false, so a subscriber may see several false
        // values before a true.
        answerSubject.e(false);
    }

    public static ConsentDialog newInstance() {
        return new ConsentDialog();
    }
}
