/*
 * Holds four final strings set once. All four arguments are strings, so passing them in the wrong
 * order would still compile.
 */
package app.request;

/**
 * Body of KidApi.updateProfile: a feedback message with the sender's name and email.
 */
public class ProfileUpdateRequest {

    private final String name;
    private final String email;
    private final String subject;
    private final String message;

    public ProfileUpdateRequest(String name, String email, String subject, String message) {
        this.name = name;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }
}
