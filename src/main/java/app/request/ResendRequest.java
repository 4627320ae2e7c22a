/*
 * Pairs a user id with a language in two final fields set once; the class has no getters.
 */
package app.request;

/**
 * Body of KidApi.resendActivationEmail: whose activation mail to send again, and in which
 * language.
 */
public class ResendRequest {

    private final String userId;
    private final String language;

    public ResendRequest(String userId, String language) {
        this.userId = userId;
        this.language = language;
    }
}
