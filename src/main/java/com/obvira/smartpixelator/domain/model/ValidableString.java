/*
 * An input string paired with a set of validation rules. validate() checks the rules in
 * ValidationType declaration order, because EnumSet iterates that way, and stops at the first
 * failure. That failure goes into lastFailedValidation, which isValid and getErrorStringKey read.
 * Each ValidationType carries the translation key of its error message. Some types have no branch
 * in validate, such as NICKNAME_NOT_TAKEN and the mismatch types, so validate never records them.
 * AccountForm instead sets failures like SAME_PASSWORD through setFailedValidation.
 */
package com.obvira.smartpixelator.domain.model;

import java.util.Arrays;
import java.util.EnumSet;

import org.parceler.Parcel;
import util.ValidationUtils;

@Parcel
public class ValidableString {

    /**
     * Needed by the parcel reader, which then fills the fields directly.
     */
    public ValidableString() {
    }

    public enum ValidationType {
        PASS_AT_LEAST_FIVE("acc_input_pass_short_error"),
        PASS_NOT_EMPTY("acc_input_pass_empty_error"),
        IS_EMAIL("acc_input_email_error"),
        FNAME_NOT_EMPTY("acc_input_fname_error"),
        LNAME_NOT_EMPTY("acc_input_lname_error"),
        NICKNAME_NOT_EMPTY("prf_nickname_error"),
        NICKNAME_NOT_TAKEN("prf_nickname_exists_error"),
        NICKNAME_MAX_12("prf_nickname_length_error"),
        BIRTH_YEAR_NOT_EMPTY("prf_birth_year_error"),
        SUBJECT_NOT_EMPTY("set_sf_err_subject_invalid"),
        MESSAGE_NOT_EMPTY("set_sf_err_message_invalid"),
        SAME_PASSWORD("acc_input_password_mismatch_error"),
        EMAILS_MISMATCH("acc_email_mismatch"),
        PASSWORDS_MISMATCH("acc_pass_mismatch");

        String errorStringKey;

        ValidationType(String errorStringKey) {
            this.errorStringKey = errorStringKey;
        }
    }

    public ValidableString(String inputString, ValidationType... validationTypes) {
        this.inputString = inputString;
        // EnumSet.copyOf on a plain collection throws IllegalArgumentException when it is empty,
        // so at least one validation type must be passed.
        this.validations = EnumSet.copyOf(Arrays.asList(validationTypes));
    }

    String inputString;
    EnumSet<ValidationType> validations;
    ValidationType lastFailedValidation;

    void setFailedValidation(ValidationType validationType) {
        lastFailedValidation = validationType;
    }

    void validate() {
        // Cleared first so that an old failure doesn't linger when every rule now passes.
        lastFailedValidation = null;
        // Declaration order decides which error wins. With IS_EMAIL and FNAME_NOT_EMPTY, the email
        // rule runs first, and if it fails the name is never checked.
        for (ValidationType type : validations) {
            switch (type) {
                case IS_EMAIL:
                    checkEmail();
                    break;
                case PASS_AT_LEAST_FIVE:
                    checkAtLeast5();
                    break;
                case BIRTH_YEAR_NOT_EMPTY:
                    checkInt(type);
                    break;
                case MESSAGE_NOT_EMPTY:
                case SUBJECT_NOT_EMPTY:
                case FNAME_NOT_EMPTY:
                case LNAME_NOT_EMPTY:
                case NICKNAME_NOT_EMPTY:
                    checkEmpty(type);
                    break;
                case NICKNAME_MAX_12:
                    checkMax12(type);
                    break;
            }
            // Stopping here keeps the earliest failing rule. Without it, a later passing check
            // would reset the failure to null.
            if (lastFailedValidation != null) {
                break;
            }
        }
    }

    private void checkInt(ValidationType failedValidation) {
        if (!ValidationUtils.isInteger(inputString)) {
            lastFailedValidation = failedValidation;
        } else {
            lastFailedValidation = null;
        }
    }
    private void checkEmpty(ValidationType failedValidation) {
        if (ValidationUtils.isEmpty(inputString)) {
            lastFailedValidation = failedValidation;
        } else {
            lastFailedValidation = null;
        }
    }
    private void checkMax12(ValidationType failedValidation) {
        if (!ValidationUtils.hasMaxLength(inputString, 12)) {
            lastFailedValidation = failedValidation;
        } else {
            lastFailedValidation = null;
        }
    }

    private void checkEmail() {
        if (!ValidationUtils.isEmail(inputString)) {
            lastFailedValidation = ValidationType.IS_EMAIL;
        } else {
            lastFailedValidation = null;
        }
    }

    private void checkAtLeast5() {
        // Empty input reports PASS_NOT_EMPTY ahead of the length rule. A non-empty input that
        // fails the minimum length of 5 reports PASS_AT_LEAST_FIVE.
        if (ValidationUtils.isEmpty(inputString)) {
            lastFailedValidation = ValidationType.PASS_NOT_EMPTY;
        } else if (!ValidationUtils.hasMinLength(inputString, 5)) {
            lastFailedValidation = ValidationType.PASS_AT_LEAST_FIVE;
        } else {
            lastFailedValidation = null;//valid input
        }
    }

    /**
     * Null means no failure is recorded. This includes a string that was never validated.
     */
    public boolean isValid() {
        return lastFailedValidation == null;
    }

    public String getErrorStringKey() {
        // Call only when isValid is false, because with no recorded failure this dereferences null
        // and throws NullPointerException.
        return lastFailedValidation.errorStringKey;
    }

    public String getInputString() {
        return inputString;
    }
}
