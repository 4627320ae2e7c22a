package com.obvira.smartpixelator.ui.activity;

import static com.obvira.smartpixelator.ui.activity.AccountScreens.awaitMessage;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.awaitStarted;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.binding;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.click;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.shown;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.started;
import static com.obvira.smartpixelator.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.databinding.BaseTextInputBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.ProgressButtonInputBinding;
import app.databinding.TextInputPanelBinding;
import app.databinding.TwoInputBinding;
import app.dialogs.MessageDialogFragment;
import app.request.CreateUserRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Collections;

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
public class PasswordResetTest {

    @Rule
    public AccountScreens screens = new AccountScreens();

    @Test
    public void theMailedCodeSetsANewPasswordThatSignsIn() {
        screens.backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(new User(null, "cy@example.org",
                "oldpass", false, "en", Collections.singletonList(new Kid(null, null, "Cy", "boy", 2014, 2, null, true)),
                "Cy", "Cole", false))).blockingFirst();
        ForgotPasswordActivity forgot = screens.open(ForgotPasswordActivity.class,
                ForgotPasswordActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        TextInputPanelBinding email = forgot.getBinding();
        type(email.inputView, "nobody@example.org");
        click(email.shadowButton);
        assertEquals(forgot.languageViewModel.getTranslatedString("acc_forgot_password_unknown_email"), awaitMessage(forgot));
        // An unknown address must show its message and start no activity.
        assertNull(started(forgot));
        type(email.inputView, "cy@example.org");
        click(email.shadowButton);

        ResetPasswordCodeActivity codeScreen = screens.follow(forgot, ResetPasswordCodeActivity.class);
        // The regex capture group yields the digits of the code mailed to cy.
        String code = screens.backend.lastInLog("cy@example.org: your password reset code is (\\d+)");
        BaseTextInputBinding codeForm = codeScreen.getBinding();
        // Picks a code that surely differs from the mailed one: if the mailed code is 000000 the
        // wrong guess is 000001, otherwise 000000.
        type(codeForm.inputView, code.equals("000000") ? "000001" : "000000");
        click(codeForm.actionButton);
        assertEquals(codeScreen.languageViewModel.getTranslatedString("acc_forgot_password_code_incorrect"),
                awaitMessage(codeScreen));
        type(codeForm.inputView, code);
        click(codeForm.actionButton);

        ResetPasswordActivity reset = screens.follow(codeScreen, ResetPasswordActivity.class);
        TwoInputBinding passwords = reset.getBinding();
        type(passwords.firstInput, "newpass1");
        type(passwords.secondInput, "newpass1");
        click(passwords.actionButton);
        // Waits until the confirmation dialog is shown, then presses its confirm button to move on
        // to sign-in.
        AccountScreens.await(() -> shown(reset, MessageDialogFragment.TAG) != null);
        click(((DialogButtonsBinding) binding(shown(reset, MessageDialogFragment.TAG))).confirmButton);

        SignInActivity signIn = screens.follow(reset, SignInActivity.class);
        ProgressButtonInputBinding form = signIn.getBinding();
        type(form.firstInput, "cy@example.org");
        type(form.secondInput, "newpass1");
        click(form.progressButton);
        // Signing in with the new password leads to the account activation screen; reaching it
        // shows the new password was accepted.
        assertEquals(AccountActivationActivity.class.getName(), awaitStarted(signIn));
    }
}
