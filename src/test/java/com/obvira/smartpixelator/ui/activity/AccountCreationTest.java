/*
 * Walks a new account from the creation form through the parental gate to the first kid's profile
 * and on to the activation screen. It then checks what the device stored and what the backend
 * logged. The gate is a MathCaptchaDialog asking for a sum; answer reads both numbers from its
 * hint, so the test does not depend on which numbers were chosen. A wrong answer is tried first to
 * show that the gate keeps the screen in place.
 */
package com.obvira.smartpixelator.ui.activity;

import static com.obvira.smartpixelator.ui.activity.AccountScreens.await;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.binding;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.click;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.kids;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.shown;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.started;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.type;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import app.databinding.AvatarGridBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.FormBinding;
import app.databinding.FormDetailBinding;
import app.databinding.FormInputBinding;
import app.dialogs.MathCaptchaDialog;
import app.dialogs.MessageDialogFragment;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.ui.fragment.ProfileAvatarFragment;
import com.obvira.smartpixelator.ui.fragment.ProfileDetailsFragment;

import java.util.List;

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
public class AccountCreationTest {

    @Rule
    public AccountScreens screens = new AccountScreens();

    /** Answers the parental gate with the sum of its two numbers plus offset. */
    private static void answer(MathCaptchaDialog gate, int offset) {
        FormDetailBinding form = binding(gate);
        // Each run of non-digits becomes one space and the ends are trimmed, so a hint "What is 3
        // plus 4?" yields 3 and 4; offset 1 types 8 and offset 0 types 7. Only the first two
        // numbers count, and a hint with fewer than two throws.
        String[] numbers = form.hintText.getText().toString().replaceAll("[^0-9]+", " ").trim().split(" ");
        form.editText.setText(String.valueOf(Integer.parseInt(numbers[0]) + Integer.parseInt(numbers[1]) + offset));
        click(form.actionButton);
    }

    @Test
    public void anAccountIsCreatedThroughTheParentalGateWithItsFirstKid() {
        AccountCreationActivity screen = screens.open(AccountCreationActivity.class,
                AccountCreationActivity.createIntent(RuntimeEnvironment.getApplication()));
        FormInputBinding form = screen.getBinding();
        // inputThree and inputFour take the names, inputOne and inputTwo the address and its
        // confirmation, and inputFive and inputSix the password pair.
        type(form.inputThree, "Mia");
        type(form.inputFour, "Lee");
        type(form.inputOne, "mia@example.org");
        type(form.inputTwo, "mia@example.org");
        type(form.inputFive, "secret1");
        type(form.inputSix, "secret1");
        click(form.progressButton);
        // the address is confirmed, checked on the server, then the gate asks for a sum
        click(((DialogButtonsBinding) binding(shown(screen, MessageDialogFragment.TAG))).confirmButton);
        // The gate shows only once the server's reply is posted back, so it is awaited rather than
        // expected right after the click.
        await(() -> shown(screen, MathCaptchaDialog.TAG) != null);
        MathCaptchaDialog gate = (MathCaptchaDialog) shown(screen, MathCaptchaDialog.TAG);

        answer(gate, 1);
        // A wrong sum leaves the dialog up with its title line shown, and no screen is started.
        assertEquals(View.VISIBLE, ((FormDetailBinding) binding(gate)).titleText.getVisibility());
        assertNull(started(screen));
        answer(gate, 0);

        ProfileCreationActivity profile = screens.follow(screen, ProfileCreationActivity.class);
        // The details fragment appears after the profile screen opens, so it is awaited before its
        // binding is read.
        await(() -> shown(profile, ProfileDetailsFragment.TAG) != null);
        FormBinding details = binding(shown(profile, ProfileDetailsFragment.TAG));
        // firstInput takes the birth year and secondInput the kid's name.
        type(details.firstInput, "2016");
        type(details.secondInput, "Ana");
        click(details.submitButton);
        await(() -> shown(profile, ProfileAvatarFragment.TAG) != null);
        AvatarGridBinding avatars = binding(shown(profile, ProfileAvatarFragment.TAG));
        click(avatars.thirdAvatar);
        click(avatars.actionButton);

        // Completing the profile leads to the activation screen; the stored user and kids are then
        // read through the profile screen's KidViewModel.
        screens.follow(profile, AccountActivationActivity.class);
        assertEquals("mia@example.org", user(profile).getEmail());
        List<Kid> kids = kids(profile);
        assertEquals(1, kids.size());
        assertEquals("Ana", kids.get(0).name);
        // The backend's log line carries the user id that the device stored, which ties the device
        // record to the server account.
        assertTrue(screens.backend.server.state.getLog().contains(
                "Account created: mia@example.org (" + user(profile).getUserId() + ")"));
    }
}
