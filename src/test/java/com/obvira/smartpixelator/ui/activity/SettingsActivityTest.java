package com.obvira.smartpixelator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.TextInputView;

import app.dialogs.ChangePasswordFragment;
import app.dialogs.FeedbackFragment;
import app.dialogs.LanguageFragment;
import app.dialogs.MathCaptchaDialog;
import app.repository.AppPreferences;
import app.request.LoginRequest;

import network.BackendStandIn;
import network.KidApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;
import storage.Prefs;
import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class})
public class SettingsActivityTest {

    // Both rules are fields so the same backend instance reaches SignedInHome and the rule chain.
    private final BackendStandIn backend = new BackendStandIn();
    private final SignedInHome home = new SignedInHome(backend);

    // The backend starts before home and stops after it, because home's setup creates the account
    // on that backend.
    @Rule
    public RuleChain rules = RuleChain.outerRule(backend).around(home);

    // Set by open(); dialogView, type and answerSum all read it, so open() must run first in every
    // test.
    private SettingsActivity activity;

    private SettingsActivity open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        home.run(1000);
        return activity;
    }

    // The file name "<package>_preferences" in private mode is the same file SignedInHome's
    // UserPrefs uses, so a new instance reads the values the activity saved.
    private static AppPreferences preferences() {
        Application app = RuntimeEnvironment.getApplication();
        return new AppPreferences(app, new Prefs(app.getSharedPreferences(app.getPackageName() + "_preferences",
                Context.MODE_PRIVATE)));
    }

    // Throws if no fragment has the tag, and requireView throws if the dialog has no view yet.
    private View dialogView(String tag, int id) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id);
    }

    // The text goes into the TextInputView's inner edit field, not the wrapper view.
    private void type(String tag, int inputId, String text) {
        ((TextInputView) dialogView(tag, inputId)).getInputText().setText(text);
    }

    /** The "a + b = " question the parental gate shows. */
    private static Matcher question(View view) {
        // The search is depth first and returns the first match, so the first matching label in
        // layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Matcher found = question(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof TextView && !(view instanceof EditText)) {
            // For a label "3 + 4 = " the groups are "3" and "4"; find() allows other text around
            // the question.
            Matcher matcher = Pattern.compile("(\\d+) \\+ (\\d+) =").matcher(((TextView) view).getText());
            return matcher.find() ? matcher : null;
        }
        return null;
    }

    // Offset 0 types the true sum and any other offset types a wrong one: for 3 + 4 with offset 1
    // the field gets "8".
    private void answerSum(int offset) {
        // This fails with an exception if the dialog is not shown or no label holds the question.
        Matcher operands = question(activity.getSupportFragmentManager().findFragmentByTag(MathCaptchaDialog.TAG).requireView());
        int sum = Integer.parseInt(operands.group(1)) + Integer.parseInt(operands.group(2));
        ((EditText) dialogView(MathCaptchaDialog.TAG, R.id.tv_consent_operation_result)).setText(String.valueOf(sum + offset));
        dialogView(MathCaptchaDialog.TAG, R.id.btn_submit).performClick();
        // The half second lets the dialog check the answer and close or stay open.
        home.run(500);
    }

    @Test
    public void aSwitchIsStoredAndGalleryAccessNeedsTheRightSumAndTheSpeedGoesToTheProjector() {
        open();
        // The long run lets the screen's start-up work with the projector finish, so the speed
        // read next is the settled value.
        home.run(15000);
        int speed = home.projector.animationSpeed;
        SeekBar speedToggle = activity.findViewById(R.id.sb_speed_slider);
        // 1 - progress turns 0 into 1 and 1 into 0, so the slider always moves whatever its
        // starting position.
        speedToggle.setProgress(1 - speedToggle.getProgress());
        // The projector's stored speed must change once the new setting has had two seconds to
        // reach it.
        home.run(2000);
        assertNotEquals(speed, home.projector.animationSpeed);

        boolean cellular = preferences().isCellularDataAllowed();
        // The switch toggles and saves during the click itself, so the preference is checked
        // without running the looper.
        activity.findViewById(R.id.sw_cellular_data).performClick();
        assertEquals(!cellular, preferences().isCellularDataAllowed());

        SwitchCompat gallery = activity.findViewById(R.id.sw_gallery_access);
        assertFalse(gallery.isChecked());
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1,1) is sent; the checks below show it opens the question dialog
        // while the switch stays unchecked.
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        home.run(500);
        assertEquals(activity.localizer.getTranslatedString("cns_title"),
                ((TextView) dialogView(MathCaptchaDialog.TAG, R.id.tv_consent_title)).getText().toString());
        // A wrong answer leaves the switch and the preference off and keeps the dialog open, which
        // the next answerSum relies on.
        answerSum(1);
        assertFalse(gallery.isChecked());
        assertFalse(preferences().isGalleryAccessAllowed());
        answerSum(0);
        assertTrue(gallery.isChecked());
        assertTrue(preferences().isGalleryAccessAllowed());
        // The right answer also closes the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MathCaptchaDialog.TAG));
    }

    // True only when the login succeeds and returns this account's id; a refusal from the server
    // counts as false.
    private boolean signsIn(String password) {
        try {
            return home.userId.equals(backend.retrofit.create(KidApi.class)
                    .login(new LoginRequest(SignedInHome.EMAIL, password)).blockingFirst().getData().getUserId());
        } catch (HttpException refused) {
            return false;
        }
    }

    @Test
    public void changePasswordAndFeedbackReachTheServer() {
        open();
        activity.findViewById(R.id.ll_change_pass_container).performClick();
        home.run(500);
        type(ChangePasswordFragment.TAG, R.id.et_old_password, SignedInHome.PASSWORD);
        type(ChangePasswordFragment.TAG, R.id.et_new_password, "better2");
        type(ChangePasswordFragment.TAG, R.id.et_new_password_check, "better2");
        dialogView(ChangePasswordFragment.TAG, R.id.btn_save).performClick();
        // Both the dialog closing and the server accepting the new password happen asynchronously,
        // so one polled condition waits for both.
        home.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG) == null
                && signsIn("better2"));

        activity.findViewById(R.id.tv_feedback_text).performClick();
        home.run(500);
        type(FeedbackFragment.TAG, R.id.et_subject, "Colours");
        type(FeedbackFragment.TAG, R.id.et_message, "More pinks");
        dialogView(FeedbackFragment.TAG, R.id.btn_send).performClick();
        home.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(FeedbackFragment.TAG) == null);
        // lastInLog takes a pattern, here with the whole expected line as its group; its return
        // value is not used.
        backend.lastInLog("(Feedback from Ann Lee <ann@example.org>: Colours: More pinks)");
    }

    @Test
    public void aNewLanguageIsDownloadedAndShown() {
        open();
        activity.findViewById(R.id.tv_language_value_text).performClick();
        home.run(500);
        // A one-element array lets the lambda keep the list it found for use after the wait.
        RecyclerView[] list = new RecyclerView[1];
        // The list is filled from a server reply, so the wait lasts until the adapter holds both
        // languages.
        home.runUntil(() -> (list[0] = (RecyclerView) dialogView(LanguageFragment.TAG, R.id.rv_languages)).getAdapter() != null
                && list[0].getAdapter().getItemCount() == 2);
        // The extra run lays out the rows; before that, findViewHolderForAdapterPosition can
        // return null.
        home.run(500);
        // Row 1 is the second language, which the checks below show is German.
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        dialogView(LanguageFragment.TAG, R.id.btn_language_selected).performClick();
        home.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(LanguageFragment.TAG) == null);
        TextView title = activity.findViewById(R.id.tv_settings);
        // The title changes only after the downloaded translation is applied, so its text is
        // polled rather than read once.
        home.runUntil(() -> "[de] Set settings".equals(title.getText().toString()));
        assertEquals("Deutsch", ((TextView) activity.findViewById(R.id.tv_language_value_text)).getText().toString());
    }
}
