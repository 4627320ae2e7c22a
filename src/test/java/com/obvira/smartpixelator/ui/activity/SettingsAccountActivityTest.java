/*
 * Tests the log-out and delete-account paths of the account settings screen. SignedInHome provides
 * a stored signed-in user with two kids, and BackendStandIn acts as the server. Both paths must
 * end at WelcomeActivity with the phone's user and kids cleared. They differ in what remains on
 * the server: after log-out the login still works, and after deletion it is refused.
 */
package com.obvira.smartpixelator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.TextInputView;

import app.dialogs.MessageDialogFragment;
import app.dialogs.PasswordEntryFragment;
import app.request.LoginRequest;

import network.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.HttpException;
import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class})
public class SettingsAccountActivityTest {

    // Both rules are fields so the same backend instance reaches SignedInHome and the rule chain.
    private final BackendStandIn backend = new BackendStandIn();
    private final SignedInHome home = new SignedInHome(backend);

    @Rule
    public RuleChain rules = RuleChain.outerRule(backend).around(home);

    // setup() takes the activity through create, start and resume; run(1000) then lets one second
    // of main-looper time pass, so its posted work and timers run.
    private SettingsAccountActivity open() {
        SettingsAccountActivity activity = Robolectric.buildActivity(SettingsAccountActivity.class).setup().get();
        home.run(1000);
        return activity;
    }

    // The next started activity is consumed here, and the kids are read back from the phone's
    // database, so an empty list means the local data was removed, not just hidden.
    private void assertBackAtWelcomeWithNothingStored(SettingsAccountActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(home.userPrefs.hasUser());
        assertTrue(home.kids().isEmpty());
    }

    @Test
    public void logOutReturnsToWelcomeWithTheLocalDataCleared() {
        SettingsAccountActivity activity = open();
        // the stored user is shown
        assertEquals(SignedInHome.EMAIL, ((TextView) activity.findViewById(R.id.et_email)).getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.et_first_name)).getText().toString());
        assertEquals(activity.localizer.getTranslatedString("set_account"),
                ((TextView) activity.findViewById(R.id.tv_account_settings)).getText().toString());
        // The banner container is the control that triggers log-out on this screen.
        activity.findViewById(R.id.fl_banner_container).performClick();
        // Clearing runs on background threads, so the test polls until an activity start appears
        // instead of waiting a fixed time.
        home.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertBackAtWelcomeWithNothingStored(activity);
        // the account itself stays on the server
        assertEquals(home.userId, backend.retrofit.create(network.KidApi.class)
                .login(new LoginRequest(SignedInHome.EMAIL, SignedInHome.PASSWORD)).blockingFirst().getData().getUserId());
    }

    @Test
    public void deletingTheAccountNeedsItsPasswordThenReturnsToWelcome() {
        SettingsAccountActivity activity = open();
        // This opens a confirmation dialog, found below by its tag once the looper has run.
        activity.findViewById(R.id.ll_delete_container).performClick();
        home.run(500);
        MessageDialogFragment confirm = (MessageDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MessageDialogFragment.TAG);
        // Confirming replaces the message dialog with the password dialog.
        confirm.requireView().findViewById(R.id.btn_positive).performClick();
        home.run(500);
        DialogFragment passwordDialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PasswordEntryFragment.TAG);
        TextInputView password = passwordDialog.requireView().findViewById(R.id.et_password);
        View next = passwordDialog.requireView().findViewById(R.id.btn_next);

        // an empty field is refused before anything is sent
        next.performClick();
        // The error text is filled in and the user is still stored, so the local data was not
        // touched by the empty attempt.
        home.run(500);
        assertFalse(((TextView) password.findViewById(R.id.tv_error_text)).getText().toString().isEmpty());
        assertTrue(home.userPrefs.hasUser());

        // The correct password is the one SignedInHome used to create the account.
        password.getInputText().setText(SignedInHome.PASSWORD);
        next.performClick();
        home.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertBackAtWelcomeWithNothingStored(activity);
        // After deletion the login must fail; blockingFirst rethrows the server's refusal as an
        // HttpException.
        try {
            backend.retrofit.create(network.KidApi.class)
                    .login(new LoginRequest(SignedInHome.EMAIL, SignedInHome.PASSWORD)).blockingFirst();
            throw new AssertionError("the account was not deleted on the server");
        } catch (HttpException expected) {
            // Integer division reduces the code to its class: 404 / 100 * 100 is 400 and 401 also
            // gives 400, so any 4xx passes and a 5xx fails.
            assertEquals(400, expected.code() / 100 * 100);
        }
    }
}
