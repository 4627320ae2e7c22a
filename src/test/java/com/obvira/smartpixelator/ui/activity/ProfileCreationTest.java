package com.obvira.smartpixelator.ui.activity;

import static com.obvira.smartpixelator.ui.activity.AccountScreens.await;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.binding;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.click;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.kids;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.shown;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.type;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.databinding.AvatarGridBinding;
import app.databinding.FormBinding;
import app.databinding.InterestGridBase;
import app.databinding.ProgressButtonInputBinding;
import app.request.CreateUserRequests;
import app.request.LoginRequest;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.fragment.ProfileAvatarFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileDetailsFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileInterestsFragment;

import java.util.Collections;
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
public class ProfileCreationTest {

    @Rule
    public AccountScreens screens = new AccountScreens();

    @Test
    public void aSignedInUserAddsAKidWithInterestsOnTheServer() {
        // The account exists only on the server before sign-in, so the sign-in below has something
        // to find; blockingFirst holds the test until the creation reply arrives.
        screens.backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null, "di@example.org",
                "secret1", true, "en", Collections.singletonList(new Kid(null, null, "Di", "girl", 2015, 1, null, true)),
                "Di", "Dale", false))).blockingFirst();
        SignInActivity signIn = screens.open(SignInActivity.class, SignInActivity.createIntent(RuntimeEnvironment.getApplication()));
        ProgressButtonInputBinding form = signIn.getBinding();
        type(form.firstInput, "di@example.org");
        type(form.secondInput, "secret1");
        click(form.progressButton);
        // Waiting for the next activity to start means the sign-in reply, and the user and kids it
        // stores, are in place before the profile screen reads them through user(signIn).
        AccountScreens.awaitStarted(signIn);

        // as the profile dialog starts it to add a kid
        ProfileCreationActivity screen = screens.open(ProfileCreationActivity.class, ProfileCreationActivity.createIntentWithKid(
                RuntimeEnvironment.getApplication(), user(signIn), null, true));
        // Fragments replace each other asynchronously, so the binding is read only after the tag
        // is found; reading it earlier would find no fragment.
        await(() -> shown(screen, ProfileDetailsFragment.TAG) != null);
        FormBinding details = binding(shown(screen, ProfileDetailsFragment.TAG));
        // The year goes in the first field and the name in the second; "Eli" is what the server
        // check at the end looks for.
        type(details.firstInput, "2019");
        type(details.secondInput, "Eli");
        click(details.submitButton);
        await(() -> shown(screen, ProfileAvatarFragment.TAG) != null);
        AvatarGridBinding avatars = binding(shown(screen, ProfileAvatarFragment.TAG));
        click(avatars.firstAvatar);
        click(avatars.actionButton);
        await(() -> shown(screen, ProfileInterestsFragment.TAG) != null);
        InterestGridBase interests = binding(shown(screen, ProfileInterestsFragment.TAG));
        // Only one interest is picked here, yet the server check below asks for at least two tags
        // on the new kid, not exactly one.
        click(interests.interestView5);
        click(interests.progressButton);

        // The activity finishes itself once the kid is saved, and RESULT_OK is the result its
        // caller receives.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Two kids means Di from the created account plus the new one, both stored on the phone.
        assertEquals(2, kids(signIn).size());
        // A new login returns the server's own kid list, so this checks the upload rather than the
        // local copy.
        List<Kid> onServer = screens.backend.retrofit.create(KidApi.class).login(new LoginRequest("di@example.org", "secret1"))
                .blockingFirst().getData().getKids();
        assertEquals(2, onServer.size());
        // Index 1 relies on the server listing kids in creation order, with Di first.
        assertEquals("Eli", onServer.get(1).name);
        assertTrue(onServer.get(1).tags.size() >= 2);
    }
}
