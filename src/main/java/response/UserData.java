/*
 * Moshi maps a user profile of id, first and last name, email, language, opt indicator, activation
 * status and a list of Kid models, each exposed through a getter.
 */
package response;

import com.obvira.smartpixelator.domain.model.Kid;

import com.squareup.moshi.Json;

import java.util.List;

public class UserData {

    @Json(name = "userId")
    private String userId;

    @Json(name = "firstName")
    private String firstName;

    @Json(name = "lastName")
    private String lastName;

    @Json(name = "email")
    private String email;

    @Json(name = "language")
    private String language;

    @Json(name = "optIndicator")
    private Boolean optIndicator;

    /**
     * This is a primitive, so it is false when the JSON lacks it, whereas the boxed optIndicator
     * above can be null.
     */
    @Json(name = "activationStatus")
    private boolean activationStatus;

    @Json(name = "kids")
    private List<Kid> kids;

    public boolean isActivationStatus() { return activationStatus; }

    public String getEmail() { return email; }

    public String getFirstName() { return firstName; }

    public List<Kid> getKids() { return kids; }

    public String getLanguage() { return language; }

    public String getLastName() { return lastName; }

    public Boolean getOptIndicator() { return optIndicator; }

    public String getUserId() { return userId; }
}
