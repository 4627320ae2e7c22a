/*
 * Shows an arithmetic check: a prompt a + b = from the activity-scoped SumChallengeViewModel and a
 * text field for the answer. Each submit counts an attempt. A correct answer emits true on
 * resultSubject and dismisses, a wrong or non-numeric one emits false and shows an error text, and
 * the fourth submit dismisses the dialog whatever the answer. resultSubject is a PublishSubject,
 * so a subscriber receives only results emitted after it subscribes, and it completes in
 * onDestroy.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.FormDetailBinding;

import app.repository.TranslationManager;

import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.SumChallengeViewModel;

import io.reactivex.subjects.PublishSubject;
import com.obvira.smartpixelator.R;

public class MathCaptchaDialog extends BaseDialogFragment {
    /**
     * Read by initStrings and updateErrorState for every visible text.
     */
    TranslationManager strings2;
	public static final String TAG = "E";
	private SoundEffectsViewModel tracker;
    private FormDetailBinding binding;
    /**
     * Emits one value per checked submit: true for a correct answer, false otherwise.
     */
    public final PublishSubject<Boolean> resultSubject = PublishSubject.create();
    /**
     * Counts submits for this instance. It is not saved in the instance state, so a recreated
     * dialog starts again at 0.
     */
    private byte attempts;
    private SumChallengeViewModel captchaModel;

    @SuppressLint("DefaultLocale")
    private void showChallenge() {
        binding.titleText.setVisibility(View.INVISIBLE);
        Pair<Integer, Integer> challenge = captchaModel.generateOperands();
        binding.hintText.setText(String.format("%1$d + %2$d = ", challenge.first, challenge.second));
    }

    public static MathCaptchaDialog newInstance() {
        return new MathCaptchaDialog();
    }

    /**
     * Chooses the error by attempt count. On the third wrong answer attempts is 3, so the text
     * says the answer can't be verified and the button reads cancel; the next click makes attempts
     * 4 and dismisses.
     */
    private void updateErrorState() {
        if (attempts >= 3) {
            binding.titleText.setText(strings2.getTranslatedString("cns_cant_verify"));
            binding.actionButton.setText(strings2.getTranslatedString("cancel"));
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setText(strings2.getTranslatedString("cns_wrong_answer"));
            binding.actionButton.setText(strings2.getTranslatedString("submit"));
            binding.titleText.setVisibility(View.VISIBLE);
        }
        resultSubject.onNext(false);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.footerText.setText(strings2.getTranslatedString("cns_title"));

        binding.labelText.setText(strings2.getTranslatedString("cns_info"));
        // Set here but stays invisible, because showChallenge hides it until updateErrorState
        // shows it.
        binding.titleText.setText(strings2.getTranslatedString("cns_wrong_answer"));
        binding.actionButton.setText(strings2.getTranslatedString("submit"));
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // viewModelFactory is set because super.onCreate injected this fragment first.
        captchaModel =  new ViewModelProvider(requireActivity(), viewModelFactory).get(SumChallengeViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base call runs the overridden setupWindow below.
		super.onCreateView(inflater, container, savedInstanceState);
        binding = FormDetailBinding.inflate(getLayoutInflater(), container, false);

        binding.actionButton.setOnClickListener(this::onSubmitClicked);

		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		// Completes in onDestroy, not onDestroyView, so subscribers learn the dialog is gone only
		// when the fragment itself is destroyed; later onNext calls are ignored.
		resultSubject.onComplete();
		super.onDestroy();
	}

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Each newly created view gets a freshly generated sum.
		showChallenge();
        // Obtained here rather than in onCreate; it is ready before any click, since clicks need
        // the view created here.
        tracker = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
	}

    @Override
    protected void setupWindow() {
        super.setupWindow();

        if (requireDialog().getWindow() != null) {
            // getAttributes returns the window's own params object, so this change needs no
            // setAttributes. setupWindow runs from onCreateView, before the dialog is shown, so
            // the fade applies when it appears.
            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.windowAnimations = R.style.DialogFadeAnimation;
        }
    }

    public void onSubmitClicked(View view) {
        attempts++;
        tracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        // dismiss does not return from the method. On the fourth submit the answer is still
        // checked, and a result can still be emitted.
        if (attempts > 3) {
            dismiss();
        }
        binding.titleText.setVisibility(View.INVISIBLE);
        try {
            // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException; the
            // catch below counts that as a wrong answer.
            if (captchaModel.checkAnswer(Integer.valueOf(binding.editText.getText().toString()))) {
                resultSubject.onNext(true);
                dismiss();
            } else {
                updateErrorState();
            }

        } catch (NumberFormatException e) {
            updateErrorState();
        }
    }
}
