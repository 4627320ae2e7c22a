/*
 * Pairs an email with a language code as two final fields, so the object cannot change after it is
 * built.
 */
package request;

/**
 * Body of the password reset code requests (KidApi.submitUser and updateUser): the account's
 * email and the language the code mail is written in.
 */
public class Session {

    private final String email;
    private final String language;

    public Session(String email, String language) {
        this.email = email;
        this.language = language;
    }
}
