/*
 * Holds the inputs of an account form and checks only those that its form type needs. The builder
 * fixes the type and fills the fields, and build copies them into the form. Call validate() before
 * isValid(), because isValid only reads the failure that each ValidableString recorded on its last
 * validate. A field that was never validated counts as valid. For a password reset, validate also
 * compares the two password inputs and puts any mismatch on the check field.
 */
package com.obvira.smartpixelator.domain.model;

public class AccountForm {
    public enum FormType {
        CODE_REQUEST, CODE_VALIDATION, PASSWORD_RESET
    }

    private ValidableString userId;
    private ValidableString code;
    private ValidableString password;
    private ValidableString passwordCheck;
    private FormType formType;

    public AccountForm(AccountFormBuilder accountFormBuilder) {
        // The builder's email value becomes the form's user id.
        this.userId = accountFormBuilder.email;
        this.code=accountFormBuilder.code;
        this.password=accountFormBuilder.password;
        this.passwordCheck=accountFormBuilder.passwordCheck;
        this.formType=accountFormBuilder.formType;
    }

    public static class AccountFormBuilder {

        private FormType formType;
        private ValidableString email;
        private ValidableString code;
        private ValidableString password;
        private ValidableString passwordCheck;

        /**
         * The form type is fixed here. Every other field stays null unless a matching with...
         * method sets it.
         */
        public AccountFormBuilder(FormType requestCode) {
            this.formType=requestCode;
        }

        public AccountForm build() {
            return new AccountForm(this);
        }

        public AccountFormBuilder withEmail(ValidableString email) {
            this.email = email;
            return this;
        }

        public AccountFormBuilder withPassword(ValidableString password) {
            this.password = password;
            return this;
        }

        public AccountFormBuilder withPasswordCheck(ValidableString passwordCheck) {
            this.passwordCheck = passwordCheck;
            return this;
        }
    }

    public ValidableString getPassword() {
        return password;
    }

    public ValidableString getPasswordCheck() {
        return passwordCheck;
    }

    public ValidableString getUserId() {
        return userId;
    }

    /**
     * Reads only the fields that the current form type uses, so fields that belong to other form
     * types may safely be null.
     */
    public boolean isValid() {
        boolean result = false;
        switch (formType) {
            case CODE_REQUEST:
                result = userId.isValid();
                break;
            case CODE_VALIDATION:
                result = code.isValid();
                break;
            case PASSWORD_RESET:
                result = password.isValid() && passwordCheck.isValid();
                break;
        }
        return result;
    }

    public void validate() {
        switch (formType) {
            case CODE_REQUEST:
                userId.validate();
                break;
            case CODE_VALIDATION:
                code.validate();
                break;
            case PASSWORD_RESET:
                password.validate();
                passwordCheck.validate();
                // Runs after both validate calls, so a mismatch replaces whatever failure
                // passwordCheck's own rules recorded.
                if (!password.getInputString().equals(passwordCheck.getInputString())) {
                    passwordCheck.setFailedValidation(ValidableString.ValidationType.SAME_PASSWORD);
                } else {
                    // When the inputs match, passwordCheck keeps the failure from its own rules,
                    // if it had one.
                    if (passwordCheck.lastFailedValidation == null) {
                        passwordCheck.setFailedValidation(null);
                    }
                }
                break;
        }
    }

}
