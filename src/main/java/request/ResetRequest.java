/*
 * Carries the user id and the typed code as two final fields, set once in the constructor.
 */
package request;

/**
 * Body of KidApi.submitFeed: the reset code the user typed, checked for the user.
 */
public class ResetRequest {

    private final String userId;
    private final String code;

    public ResetRequest(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
