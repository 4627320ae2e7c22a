/*
 * Carries only the user id, in one final field set once.
 */
package app.request;

/**
 * Body of KidApi.subscribeToEmails and unsubscribeFromEmails.
 */
public class EmailSubscriptionRequest {

    private final String userId;

    public EmailSubscriptionRequest(String userId) {
        this.userId = userId;
    }
}
