/*
 * Holds the inputs of one of five forms as ValidableString fields, plus an offers flag and a
 * language, built through the nested FormDataBuilder. The private constructor copies the builder's
 * values into final fields. The FormType chosen when the builder is created decides which fields
 * validate() and isValid() touch. Fields outside that type are ignored and may stay null.
 * validate() runs each field's own check and then compares the matching email or password pairs.
 * isValid() only combines the fields' isValid() results, so the pair comparisons happen in
 * validate() alone.
 */
package com.obvira.smartpixelator.domain.model;

public class FormData {
    /**
     * Picks the fields each method uses: ACC_CREATION uses six, SIGN_IN two, PASSWORD_ENTER one,
     * PASSWORD_CHANGE three and SEND_FEEDBACK two.
     */
    public enum FormType{ACC_CREATION, SIGN_IN, PASSWORD_CHANGE, PASSWORD_ENTER, SEND_FEEDBACK};

    private final ValidableString firstName;
    private final ValidableString lastName;
    private final ValidableString email;
    private final ValidableString emailConfirm;
    private final ValidableString password;
    private final ValidableString passwordConfirm;
    private final ValidableString newPassword;
    private final ValidableString newPasswordCheck;
    private final ValidableString subject;
    private final ValidableString message;
    /**
     * offersEnroll and language are carried along but never checked by isValid() or validate();
     * when the builder does not set them they are false and null.
     */
    private final boolean offersEnroll;
    private final String language;

    /**
     * Fixed when the builder is created; it selects the branch in both isValid() and validate().
     */
    private final FormType formType;


    public boolean isOffersEnroll() {
        return offersEnroll;
    }

    public ValidableString getEmail() {
        return email;
    }

    /**
     * Every setter returns the builder for chaining. Fields that are never set stay null, and
     * build() performs no checks.
     */
    public static class FormDataBuilder{
        private final FormType formType;

        private ValidableString firstName;
        private ValidableString lastName;
        private ValidableString email;
        private ValidableString emailConfirm;
        private ValidableString password;
        private ValidableString passwordConfirm;
        private ValidableString newPassword;
        private ValidableString newPasswordCheck;
        private ValidableString subject;
        private ValidableString message;
        private boolean offersEnroll;
        private String language;

        /**
         * The form type is the only required value; it is fixed here and copied into the built
         * FormData.
         */
        public FormDataBuilder(FormType formType){
            this.formType = formType;
        }

        public FormData build(){
            return new FormData(this);
        }

        public FormDataBuilder setEmail(ValidableString email) {
            this.email = email;
            return this;
        }

        public FormDataBuilder setEmailConfirm(ValidableString emailConfirm) {
            this.emailConfirm = emailConfirm;
            return this;
        }

        public FormDataBuilder setFirstName(ValidableString firstName) {
            this.firstName = firstName;
            return this;
        }

        public FormDataBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public FormDataBuilder setLastName(ValidableString lastName) {
            this.lastName = lastName;
            return this;
        }

        public FormDataBuilder setMessage(ValidableString message) {
            this.message = message;
            return this;
        }

        public FormDataBuilder setNewPassword(ValidableString newPassword) {
            this.newPassword = newPassword;
            return this;
        }

        public FormDataBuilder setNewPasswordCheck(ValidableString newPasswordCheck) {
            this.newPasswordCheck = newPasswordCheck;
            return this;
        }

        public FormDataBuilder setOffersEnroll(boolean offersEnroll) {
            this.offersEnroll = offersEnroll;
            return this;
        }

        public FormDataBuilder setPassword(ValidableString password) {
            this.password = password;
            return this;
        }

        public FormDataBuilder setPasswordConfirm(ValidableString passwordConfirm) {
            this.passwordConfirm = passwordConfirm;
            return this;
        }

        public FormDataBuilder setSubject(ValidableString subject) {
            this.subject = subject;
            return this;
        }
    }

    public ValidableString getEmailConfirm() {
        return emailConfirm;
    }

    public ValidableString getFirstName() {
        return firstName;
    }

    public String getLanguage() {
        return language;
    }

    public ValidableString getLastName() {
        return lastName;
    }

    public ValidableString getMessage() {
        return message;
    }

    public ValidableString getNewPassword() {
        return newPassword;
    }

    public ValidableString getNewPasswordCheck() {
        return newPasswordCheck;
    }

    public ValidableString getPassword() {
        return password;
    }

    public ValidableString getPasswordConfirm() {
        return passwordConfirm;
    }

    public ValidableString getSubject() {
        return subject;
    }

    /**
     * Combines the per-field isValid() results with &&, so evaluation stops at the first invalid
     * field. Each field the form type uses must have been set, otherwise a NullPointerException is
     * thrown; for example, a SIGN_IN form built without setPassword fails as soon as its email is
     * valid.
     */
    public boolean isValid(){
        boolean valid = false;
        switch (formType){
            case ACC_CREATION:
                return firstName.isValid() && lastName.isValid()
                        && email.isValid() && emailConfirm.isValid()
                        && password.isValid() && passwordConfirm.isValid();
            case SIGN_IN:
                return email.isValid() && password.isValid();
            case PASSWORD_ENTER:
                return password.isValid();
            case PASSWORD_CHANGE:
                return password.isValid() && newPassword.isValid()
                        && newPasswordCheck.isValid();
            case SEND_FEEDBACK:
                return subject.isValid() && message.isValid();
        }
        // Reached only for a FormType that has no case above; none of the five current constants
        // gets here.
        return valid;
    }

    /**
     * Runs each field's own check first and the pair comparisons afterwards, so a mismatch result
     * is set after the field's own validation. Like isValid(), it needs every field of the form
     * type to be non-null.
     */
    public void validate() {
        switch (formType){
            case ACC_CREATION:
                firstName.validate();
                lastName.validate();
                email.validate();
                emailConfirm.validate();
                password.validate();
                passwordConfirm.validate();
                // Raw inputs are compared with equals, so case and spaces matter: "Abc" and "abc"
                // count as different. A mismatch marks the confirm field whatever its own check
                // found.
                if(!email.getInputString().equals(emailConfirm.getInputString())){
                    emailConfirm.setFailedValidation(ValidableString.ValidationType.EMAILS_MISMATCH);
                }else if(emailConfirm.lastFailedValidation == null){
                    //remove first time validation errors
                    emailConfirm.setFailedValidation(null);
                }
                // Uses the same pattern for the password pair, setting PASSWORDS_MISMATCH on the
                // confirm field.
                if(!password.getInputString().equals(passwordConfirm.getInputString())){
                    passwordConfirm.setFailedValidation(ValidableString.ValidationType.PASSWORDS_MISMATCH);
                }else if(passwordConfirm.lastFailedValidation == null){
                    //remove first time validation errors
                    passwordConfirm.setFailedValidation(null);
                }
                break;
            case SIGN_IN:
                email.validate();
                password.validate();
                break;
            case PASSWORD_ENTER:
                password.validate();
                break;
            case PASSWORD_CHANGE:
                password.validate();
                newPassword.validate();
                newPasswordCheck.validate();
                // Only the two new-password entries are compared, and a difference is reported on
                // newPasswordCheck as SAME_PASSWORD. The current password takes part only through
                // its own validate().
                if(!newPassword.getInputString().equals(newPasswordCheck.getInputString())){
                    newPasswordCheck.setFailedValidation(ValidableString.ValidationType.SAME_PASSWORD);
                }else if(newPasswordCheck.lastFailedValidation == null){
                    //remove first time validation errors
                    newPasswordCheck.setFailedValidation(null);
                }
                break;
            case SEND_FEEDBACK:
                subject.validate();
                message.validate();
                break;
        }
    }

    /**
     * Copies the builder's references. Later builder setter calls don't change this instance, but
     * the ValidableString objects are shared, so validate() changes the same objects the builder
     * holds.
     */
    private FormData(FormDataBuilder aBuilder) {
        formType = aBuilder.formType;
        firstName = aBuilder.firstName;
        lastName = aBuilder.lastName;
        email = aBuilder.email;
        emailConfirm = aBuilder.emailConfirm;
        password = aBuilder.password;
        passwordConfirm = aBuilder.passwordConfirm;
        newPassword = aBuilder.newPassword;
        newPasswordCheck = aBuilder.newPasswordCheck;
        offersEnroll = aBuilder.offersEnroll;
        language = aBuilder.language;
        subject = aBuilder.subject;
        message = aBuilder.message;
    }
}
