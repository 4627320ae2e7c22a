package response;

import com.obvira.smartpixelator.domain.model.Kid;

import json.FieldName;

import java.util.List;

/**
 * User profile. optIndicator is a Boolean and may be null. activationStatus is a primitive, so an
 * unset value reads as false.
 */
public class UserData {

    @FieldName(name = "userId")
    private String userId;

    @FieldName(name = "firstName")
    private String firstName;

    @FieldName(name = "lastName")
    private String lastName;

    @FieldName(name = "email")
    private String email;

    @FieldName(name = "language")
    private String language;

    @FieldName(name = "optIndicator")
    private Boolean optIndicator;

    @FieldName(name = "activationStatus")
    private boolean activationStatus;

    @FieldName(name = "kids")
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
