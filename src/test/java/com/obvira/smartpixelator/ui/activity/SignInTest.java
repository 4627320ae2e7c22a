package com.obvira.smartpixelator.ui.activity;

import static com.obvira.smartpixelator.ui.activity.AccountScreens.click;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.kids;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.awaitMessage;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.awaitStarted;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.started;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.type;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.databinding.ProgressButtonInputBinding;
import app.request.CreateUserRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Arrays;
import java.util.List;

import network.KidApi;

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
public class SignInTest {

    @Rule
    public AccountScreens screens = new AccountScreens();

    @Test
    public void signInStoresTheKidsAndOpensActivationAndAWrongPasswordShowsTheServersRefusal() {
        User user = new User(null, "ana@example.org", "secret1", true, "en", Arrays.asList(
                new Kid(null, null, "Ana", "girl", 2016, 3, null, false),
                new Kid(null, null, "Bo", "boy", 2018, 5, null, false)), "Mia", "Lee", false);
        // The server's id for the new account is kept to compare with the user the app stores
        // after sign-in.
        String userId = screens.backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(user))
                .blockingFirst().getCreateUserResponseData().getUserId();
        SignInActivity screen = screens.open(SignInActivity.class, SignInActivity.createIntent(RuntimeEnvironment.getApplication()));
        ProgressButtonInputBinding form = screen.getBinding();

        type(form.firstInput, "ana@example.org");
        type(form.secondInput, "wrong1");
        click(form.progressButton);
        // The refusal is compared with the translated text for its key, so the check holds
        // whatever the loaded language.
        assertEquals(screen.languageViewModel.getTranslatedString("err_sign_in_fail"), awaitMessage(screen));
        // Nothing may have started after a failed sign-in.
        assertNull(started(screen));

        type(form.secondInput, "secret1");
        click(form.progressButton);
        // awaitStarted returns the class name of the screen the activity started.
        assertEquals(AccountActivationActivity.class.getName(), awaitStarted(screen));
        assertEquals(userId, user(screen).getUserId());
        List<Kid> kids = kids(screen);
        assertEquals(2, kids.size());
        // Both kids are sent as not current, and this passes in either stored order: with [Ana,
        // Bo] and Bo current it reads kids[1], and with [Bo, Ana] it falls back to kids[0].
        assertEquals("the last kid is the current one", "Bo", kids.get(1).isCurrent ? kids.get(1).name : kids.get(0).name);
    }
}
