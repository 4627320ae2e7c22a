/*
 * Holds the two values a register call sends, as final fields set only by the constructor.
 */
package request;

/**
 * Body of KidApi.register: the email and password checked before an account is made.
 */
public class RegisterRequest {

    private final String email;
    private final String password;

    public RegisterRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
