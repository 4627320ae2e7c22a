/*
 * Opens three account screens in one test, submits each with a required field left empty, and
 * checks that the error shows under that field. No message, no next screen and no server call may
 * follow. The server log is copied before any screen opens and compared at the end, so a request
 * from any of the three screens fails the test.
 */
package com.obvira.smartpixelator.ui.activity;

import static com.obvira.smartpixelator.ui.activity.AccountScreens.click;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.error;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.message;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.started;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.databinding.BaseTextInputBinding;
import app.databinding.FormInputBinding;
import app.databinding.ProgressButtonInputBinding;

import java.util.ArrayList;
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
public class EmptyFieldTest {

    @Rule
    public AccountScreens screens = new AccountScreens();

    @Test
    public void anEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        // A copy rather than the live list, so any later log entry shows up as a difference.
        List<String> serverLog = new ArrayList<>(screens.backend.server.state.getLog());

        SignInActivity signIn = screens.open(SignInActivity.class, SignInActivity.createIntent(app));
        ProgressButtonInputBinding signInForm = signIn.getBinding();
        // Only the password is typed, so the email error must appear under the first input and the
        // password input must show an empty error line.
        type(signInForm.secondInput, "secret1");
        click(signInForm.progressButton);
        assertEquals(signIn.languageViewModel.getTranslatedString("acc_input_email_error"), error(signInForm.firstInput));
        assertEquals("", error(signInForm.secondInput));

        // The second and third screens reuse the projector connection made by the first open.
        AccountCreationActivity creation = screens.open(AccountCreationActivity.class, AccountCreationActivity.createIntent(app));
        FormInputBinding creationForm = creation.getBinding();
        // Every field but inputThree, the first name, is filled, so only its error should appear.
        type(creationForm.inputFour, "Lee");
        type(creationForm.inputOne, "mia@example.org");
        type(creationForm.inputTwo, "mia@example.org");
        type(creationForm.inputFive, "secret1");
        type(creationForm.inputSix, "secret1");
        click(creationForm.progressButton);
        assertEquals(creation.languageViewModel.getTranslatedString("acc_input_fname_error"), error(creationForm.inputThree));

        // The code input on this screen is left empty before its action button is pressed.
        ResetPasswordCodeActivity code = screens.open(ResetPasswordCodeActivity.class,
                ResetPasswordCodeActivity.createIntent(app, "some-user", "mia@example.org"));
        click(((BaseTextInputBinding) code.getBinding()).actionButton);
        assertEquals(code.languageViewModel.getTranslatedString("acc_forgot_password_code_invalid"),
                error(((BaseTextInputBinding) code.getBinding()).inputView));

        // A blocked submit must be followed by neither a message dialog nor a started screen, on
        // each of the three screens.
        for (BaseActivity screen : new BaseActivity[] {signIn, creation, code}) {
            assertNull(message(screen));
            assertNull(started(screen));
        }
        assertEquals("no call reached the server", serverLog, screens.backend.server.state.getLog());
    }
}
