/*
 * Pairs a user id with the password in two final fields set once; the class has no getters.
 */
package app.request;

/**
 * Body of KidApi.deleteAccount: the account is deleted only with its password.
 */
public class DeleteAccountRequest {

    private final String userId;
    private final String password;

    public DeleteAccountRequest(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
