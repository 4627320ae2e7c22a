/*
 * Drives the activation screen end to end against the rule's backend: an account is created
 * through KidApi, and signing in with it leads to AccountActivationActivity. That screen refuses
 * to go on until the activation link from the mail is fetched. On the way the test checks the
 * resend path: a confirm dialog whose continue button unlocks after a delay, then a countdown that
 * locks the resend label. The run calls advance the paused main looper, so those waits are looper
 * time, not wall-clock time.
 */
package com.obvira.smartpixelator.ui.activity;

import static com.obvira.smartpixelator.ui.activity.AccountScreens.await;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.awaitMessage;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.awaitStarted;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.binding;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.click;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.run;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.shown;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.started;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.databinding.ProgressButtonInputBinding;
import app.databinding.ProgressButtonPanelBinding;
import app.databinding.ShadowButtonsBinding;
import app.dialogs.ConfirmDialogFragment;
import app.request.CreateUserRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Collections;
import java.util.List;

import network.KidApi;

import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.projector.ShadowProjectorGatt;
import stubs.projector.ShadowProjectorScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowProjectorGatt.class, ShadowProjectorScanner.class})
public class AccountActivationTest {

    @Rule
    public AccountScreens screens = new AccountScreens();

    // Counts the activation mails the backend logged for this account by their line prefix; the
    // test expects two after a single resend.
    private long mails() {
        List<String> log = screens.backend.server.state.getLog();
        return log.stream().filter(line -> line.startsWith("MAIL to bo@example.org: activate")).count();
    }

    @Test
    public void theScreenStaysUntilTheMailedLinkIsFollowedAndTheResendCountsDown() throws Exception {
        // Creating the account straight through the API, and blocking for the reply, leaves it
        // unactivated without going through the creation screens.
        screens.backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null, "bo@example.org",
                "secret1", false, "en", Collections.singletonList(new Kid(null, null, "Bo", "boy", 2015, 1, null, true)),
                "Bo", "Berg", false))).blockingFirst();
        SignInActivity signIn = screens.open(SignInActivity.class, SignInActivity.createIntent(RuntimeEnvironment.getApplication()));
        ProgressButtonInputBinding form = signIn.getBinding();
        type(form.firstInput, "bo@example.org");
        type(form.secondInput, "secret1");
        click(form.progressButton);
        AccountActivationActivity screen = screens.follow(signIn, AccountActivationActivity.class);
        ProgressButtonPanelBinding panel = screen.getBinding();

        // Before the link is followed, continuing shows the confirmation error and starts no
        // screen.
        click(panel.progressButton);
        assertEquals(screen.languageViewModel.getTranslatedString("acc_conf_error"), awaitMessage(screen));
        assertNull(started(screen));

        // the resend asks first; its continue button waits out the delay
        click(panel.titleView);
        ShadowButtonsBinding confirm = binding(shown(screen, ConfirmDialogFragment.TAG));
        assertFalse(confirm.secondaryButton.isClickable());
        // Ten and a half seconds of looper time pass the delay that keeps the continue button
        // unclickable.
        run(10_500);
        assertTrue(confirm.secondaryButton.isClickable());
        click(confirm.secondaryButton);
        // The second mail together with the locked resend label shows that the server answered and
        // the countdown began.
        await(() -> mails() == 2 && !panel.titleView.isClickable()); // the reply started the countdown
        run(1500);
        // The pattern accepts 10:00 or any 09:5x, so the check holds whether the label has ticked
        // zero or up to ten seconds down.
        assertTrue(panel.titleView.getText().toString().matches("(09:5\\d|10:00)"));
        assertFalse(panel.titleView.isClickable());

        // The link is taken from the last logged mail matching the pattern and fetched with the
        // backend's HTTP client; the response is closed so the connection is released.
        String link = screens.backend.lastInLog("activate your account at (\\S+)");
        screens.backend.client.newCall(new Request.Builder().url(link).build()).execute().close();
        click(panel.progressButton);
        // Once the account is activated, continuing opens IntroActivity.
        assertEquals(IntroActivity.class.getName(), awaitStarted(screen));
    }
}
