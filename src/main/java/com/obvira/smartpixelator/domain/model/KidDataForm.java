/*
 * Holds a kid's data while it is being entered or edited. Name and birth year are ValidableString
 * values that carry their own rules, and formState records INVALID when validation runs into a
 * missing field. A form is built from an existing Kid or through the setters, checked with
 * validateForm or isValid, and turned back into a Kid by Kid.from. Fields are package-private so
 * KidDataForm$$Parcelable can set them directly.
 */
package com.obvira.smartpixelator.domain.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class KidDataForm       // used to validate new or modified kid data
{
    private static final String TAG = KidDataForm.class.getSimpleName();

    String userId;
    String kidId;
    ValidableString name;
    ValidableString birthYear;
    List<TagId> interests = new ArrayList<>();
    String gender;
    int avatarId;
    boolean isCurrent;

    /**
     * Starts VALID and is reset to VALID at the start of each validation call, so it reflects only
     * the most recent run.
     */
    ValidationResult formState = ValidationResult.VALID;


    public KidDataForm() {}

    public int getAvatarId() {
        return avatarId;
    }

    public ValidableString getBirthYear() {
        return birthYear;
    }

    public String getGender() {
        return gender;
    }

    public List<TagId> getInterests() {
        return interests;
    }

    public ValidationResult getInternalDataState() {
        return formState;
    }

    public String getKidId() {
        return kidId;
    }

    public ValidableString getName() {
        return name;
    }

    /**
     * True when at least one tag is present; a null interests list makes this throw
     * NullPointerException.
     */
    public boolean interestsValid() {
        return interests.size() > 0;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    /**
     * When name or birthYear is null, the NullPointerException is caught and logged, formState
     * becomes INVALID, and the result is false. Otherwise both values are checked by their own
     * rules.
     */
    public boolean isValid() {
        try {
            formState = ValidationResult.VALID;
            return name.isValid() && birthYear.isValid();
        }
        catch (NullPointerException e)
        {
            Log.e(TAG, "Validation error: " + e.getMessage());
            e.printStackTrace();
            formState = ValidationResult.INVALID;
        }

        return false;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setBirthYear(ValidableString birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInterests(ArrayList<TagId> interests) {
        this.interests = interests;
    }

    public void setName(ValidableString name) {
        this.name = name;
    }

    /**
     * The birth year is wrapped with the BIRTH_YEAR_NOT_EMPTY rule. Even a null input yields a
     * ValidableString, so this setter never leaves the field null.
     */
    public void setValidableBirthYear(String birthYear) {
        if (birthYear == null) this.birthYear = new ValidableString(null, ValidableString.ValidationType.BIRTH_YEAR_NOT_EMPTY);
        else this.birthYear = new ValidableString(birthYear, ValidableString.ValidationType.BIRTH_YEAR_NOT_EMPTY);
    }

    /**
     * The nickname is wrapped with the NICKNAME_NOT_EMPTY and NICKNAME_MAX_12 rules; a null input
     * still yields a ValidableString.
     */
    public void setValidableNickname(String nickname)
    {
        if (nickname == null) this.name = new ValidableString(null, ValidableString.ValidationType.NICKNAME_NOT_EMPTY, ValidableString.ValidationType.NICKNAME_MAX_12);
        else this.name = new ValidableString(nickname, ValidableString.ValidationType.NICKNAME_NOT_EMPTY, ValidableString.ValidationType.NICKNAME_MAX_12);
    }

    /**
     * A taken nickname marks name as failed with NICKNAME_NOT_TAKEN in place of running its own
     * checks, and birthYear is validated either way. A null name throws before birthYear is
     * reached, so the catch sets formState to INVALID without checking the birth year.
     */
    public void validateForm(boolean isNicknameTaken)
    {
        try {
            formState = ValidationResult.VALID;
            if (isNicknameTaken) this.name.setFailedValidation(ValidableString.ValidationType.NICKNAME_NOT_TAKEN);
            else this.name.validate();

            this.birthYear.validate();
        }
        catch (NullPointerException e)
        {
            Log.e(TAG, "Validation error: " + e.getMessage());
            e.printStackTrace();
            formState = ValidationResult.INVALID;
        }
    }

    /**
     * interests is the same list object as the Kid's tags, so a change made through the form also
     * shows in the Kid.
     */
    public KidDataForm(Kid kid)
    {
        this.userId = kid.userId;
        this.kidId = kid.kidId;
        setValidableNickname(kid.name);
        setValidableBirthYear(String.valueOf(kid.yearOfBirth));
        this.gender = kid.gender;
        this.avatarId = kid.avatarId;
        this.interests = kid.tags;
        this.isCurrent = kid.isCurrent;
    }
}
