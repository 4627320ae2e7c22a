/*
 * Account data model. Moshi maps it to and from JSON by field name, and it is marked @Parcel so
 * User$$Parcelable can copy it field by field. The fields are package-private so that wrapper can
 * set them directly. from(FormData) builds a new account from form input with no user id, no kids
 * and activation false. from(UserData) copies a server record but leaves the password null. The
 * no-arg constructor is what the parcel reader instantiates.
 */
package com.obvira.smartpixelator.domain.model;

import java.util.List;

import com.squareup.moshi.Json;
import org.parceler.Parcel;
import response.UserData;

@Parcel
public class User {
    @Json(name = "userId")
    String userId;
    @Json(name = "email")
    String email;
    @Json(name = "firstName")
    String firstName;
    @Json(name = "lastName")
    String lastName;
    @Json(name = "password")
    String password;
    @Json(name = "activationStatus")
    boolean activationStatus;
    @Json(name = "language")
    String language;
    @Json(name = "kids")
    List<Kid> kids = null;
    /**
     * Boxed, so "not given" (null) stays distinct from false. The parcel keeps this distinction
     * with a presence flag.
     */
    @Json(name = "optIndicator")
    Boolean optIndicator;


    public static User from(FormData formData) {
        // Arguments follow the nine-argument constructor order: isOffersEnroll becomes
        // optIndicator, while userId and kids are null.
        return new User(null, formData.getEmail().getInputString(),
                formData.getPassword().getInputString(),
                formData.isOffersEnroll(), formData.getLanguage(), null,
                formData.getFirstName().getInputString(),
                formData.getLastName().getInputString(), false);
    }

    public boolean getActivationStatus() {
        return activationStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * A null name part appears as the text "null" in the result, because of string concatenation.
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public List<Kid> getKids() {
        return kids;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getOptIndicator() {
        return optIndicator;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivationStatus(boolean activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setKids(List<Kid> kids) {
        this.kids = kids;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public User() {}

    public User(String userId, String email, String password, Boolean optIndicator, String language, List<Kid> kids, String firstName, String lastName, boolean activationStatus) {
        this.userId = userId;
        this.email = email;
        this.password=password;
        this.optIndicator = optIndicator;
        this.language = language;
        this.kids = kids;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationStatus = activationStatus;
    }

    public static User from(UserData userData) {
        // The password argument is null, so users built from server data never carry one.
        return new User(userData.getUserId(), userData.getEmail(),null, userData.getOptIndicator(),
                userData.getLanguage(), userData.getKids(), userData.getFirstName(), userData.getLastName(),
                userData.isActivationStatus());
    }

    /**
     * Leaves the password null and kids at its null initializer.
     */
    public User(String userId, String email, Boolean optIndicator, String language, String firstName, String lastName, boolean activationStatus) {
        this.userId = userId;
        this.email = email;
        this.optIndicator = optIndicator;
        this.language = language;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationStatus = activationStatus;
    }
}
