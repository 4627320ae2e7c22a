/*
 * Holds the user id, the checked reset code and the new password together, all final and set only
 * by the constructor.
 */
package request;

/**
 * Body of KidApi.submitTagSet: sets newPassword for the user whose reset code was checked.
 */
public class VerifyRequest {

    private final String userId;
    private final String code;
    private final String newPassword;

    public VerifyRequest(String userId, String code, String newPassword) {
        this.userId = userId;
        this.code = code;
        this.newPassword = newPassword;
    }
}
