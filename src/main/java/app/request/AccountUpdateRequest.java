/*
 * Holds the user id and the old and new passwords in final fields set once; the class has no
 * getters.
 */
package app.request;

/**
 * Body of KidApi.changePassword: the current password and the new one.
 */
public class AccountUpdateRequest {

    private final String userId;
    private final String password;
    private final String newPassword;

    public AccountUpdateRequest(String userId, String password, String newPassword) {
        this.userId = userId;
        this.password = password;
        this.newPassword = newPassword;
    }
}
