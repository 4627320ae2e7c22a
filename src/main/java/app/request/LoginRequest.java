/*
 * Pairs the email and the password in two final fields set once; the class has no getters.
 */
package app.request;

/**
 * Body of KidApi.login.
 */
public class LoginRequest {

    private final String email;
    private final String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
