/*
 * Checks the validation rules of the form models without any screen: FormData for sign-up,
 * AccountForm for password reset and code request, and KidDataForm for a kid's profile. Each case
 * builds a model, runs its validate method, then reads isValid and the error string key that each
 * ValidableString kept from that run. The keys are compared as plain strings, so renaming a key in
 * the rules means changing it here too.
 */
package com.obvira.smartpixelator.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvira.smartpixelator.domain.model.ValidableString.ValidationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    /**
     * Only the last name is fixed and valid, so each case varies just the fields it checks; the
     * confirm fields carry their own format rule, and a mismatch with the first field is reported
     * on the confirm field.
     */
    private static FormData signUp(String first, String email, String emailConfirm, String pass, String passConfirm) {
        return new FormData.FormDataBuilder(FormData.FormType.ACC_CREATION)
                .setFirstName(new ValidableString(first, ValidationType.FNAME_NOT_EMPTY))
                .setLastName(new ValidableString("Doe", ValidationType.LNAME_NOT_EMPTY))
                .setEmail(new ValidableString(email, ValidationType.IS_EMAIL))
                .setEmailConfirm(new ValidableString(emailConfirm, ValidationType.IS_EMAIL))
                .setPassword(new ValidableString(pass, ValidationType.PASS_AT_LEAST_FIVE))
                .setPasswordConfirm(new ValidableString(passConfirm, ValidationType.PASS_AT_LEAST_FIVE))
                .build();
    }

    @Test
    public void signUpFormPassesOrReportsEachFieldsErrorKey() {
        FormData good = signUp("Ann", "ann@mail.test", "ann@mail.test", "secret1", "secret1");
        good.validate();
        assertTrue(good.isValid());

        // Every field but the last name fails: an empty first name, an address without a domain
        // ending, a confirmation differing from it, a three-character password under the five
        // minimum, and an empty confirmation.
        FormData bad = signUp("", "ann@mail", "ann@mail.test", "abc", "");
        bad.validate();
        assertFalse(bad.isValid());
        assertEquals("acc_input_fname_error", bad.getFirstName().getErrorStringKey());
        assertEquals("acc_input_email_error", bad.getEmail().getErrorStringKey());
        assertEquals("acc_email_mismatch", bad.getEmailConfirm().getErrorStringKey());
        assertEquals("acc_input_pass_short_error", bad.getPassword().getErrorStringKey());
        // The empty confirmation reports the mismatch key, not an empty-password key, so for that
        // field the comparison with the password decides the key.
        assertEquals("acc_pass_mismatch", bad.getPasswordConfirm().getErrorStringKey());

        // a corrected field becomes valid again on the next validation
        ValidableString first = bad.getFirstName();
        // Assigning inputString and validating the field alone is enough to clear its error; the
        // form as a whole is not validated again here.
        first.inputString = "Ann";
        first.validate();
        assertTrue(first.isValid());
    }

    @Test
    public void emptyPasswordIsReportedAsEmptyAndResetNeedsMatchingPasswords() {
        // An empty password gets its own empty key rather than the short-password key.
        ValidableString empty = new ValidableString("", ValidationType.PASS_AT_LEAST_FIVE);
        empty.validate();
        assertEquals("acc_input_pass_empty_error", empty.getErrorStringKey());

        AccountForm reset = new AccountForm.AccountFormBuilder(AccountForm.FormType.PASSWORD_RESET)
                .withPassword(new ValidableString("secret1", ValidationType.PASS_AT_LEAST_FIVE))
                .withPasswordCheck(new ValidableString("secret2", ValidationType.PASS_AT_LEAST_FIVE))
                .build();
        // Both values pass the five-character rule on their own, so the failure comes only from
        // their differing.
        reset.validate();
        assertFalse(reset.isValid());
        assertEquals("acc_input_password_mismatch_error", reset.getPasswordCheck().getErrorStringKey());

        // A code request carries only the email, so the bad address alone must make the form
        // invalid.
        AccountForm request = new AccountForm.AccountFormBuilder(AccountForm.FormType.CODE_REQUEST)
                .withEmail(new ValidableString("not-an-email", ValidationType.IS_EMAIL))
                .build();
        request.validate();
        assertFalse(request.isValid());
    }

    @Test
    public void kidFormChecksNicknameAndBirthYear() {
        KidDataForm form = new KidDataForm();
        form.setValidableNickname("Ann");
        form.setValidableBirthYear("2015");
        // The flag passed to validateForm drives the nickname-exists check: false lets this pair
        // pass, and true makes the same nickname fail with the exists key.
        form.validateForm(false);
        assertTrue(form.isValid());

        form.validateForm(true);
        assertFalse(form.isValid());
        assertEquals("prf_nickname_exists_error", form.getName().getErrorStringKey());

        // Thirteen characters trip the length rule, and an empty birth year trips its own rule in
        // the same run.
        form.setValidableNickname("ThirteenChars");
        form.setValidableBirthYear("");
        form.validateForm(false);
        assertEquals("prf_nickname_length_error", form.getName().getErrorStringKey());
        assertEquals("prf_birth_year_error", form.getBirthYear().getErrorStringKey());

        // A null nickname gets the general nickname key, not the length key.
        form.setValidableNickname(null);
        form.validateForm(false);
        assertEquals("prf_nickname_error", form.getName().getErrorStringKey());
    }
}
