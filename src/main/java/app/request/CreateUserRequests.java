/*
 * Copies the account fields and the kid list from a User into an immutable request body, built
 * only through create.
 */
package app.request;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import java.util.List;

/**
 * Body of KidApi.createUser: the new account with its kids (the server answers their kidIds in
 * the same order).
 */
public class CreateUserRequests {

    private final String email;
    private final String password;
    private final String firstName;
    private final String lastName;
    private final String language;
    private final Boolean optIndicator;
    private final List<Kid> kids;

    /**
     * Every field is read through the user's getters at construction, so a null user throws
     * NullPointerException here.
     */
    private CreateUserRequests(User user) {
        email = user.getEmail();
        password = user.getPassword();
        firstName = user.getFirstName();
        lastName = user.getLastName();
        language = user.getLanguage();
        optIndicator = user.getOptIndicator();
        kids = user.getKids();
    }

    public static CreateUserRequests create(User user) {
        return new CreateUserRequests(user);
    }
}
