/*
 * Parcelable wrapper for ValidableString, using the same identity scheme as User$$Parcelable.
 * After the identity number it writes the input string, the set of validation types as a
 * Serializable, and the name of the last failed validation or null. Reading turns the name back
 * into a constant with Enum.valueOf, so a parcel holding a name missing from ValidationType fails
 * with IllegalArgumentException.
 */
package com.obvira.smartpixelator.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidableString$$Parcelable
        implements Parcelable, ParcelWrapper<ValidableString> {

    private ValidableString validableString;

    public ValidableString$$Parcelable(ValidableString validableString) {
        this.validableString = validableString;
    }

    @Override
    public ValidableString getParcel() {
        return validableString;
    }

    public static final Parcelable.Creator<ValidableString$$Parcelable> CREATOR = new Parcelable.Creator<ValidableString$$Parcelable>() {
        public ValidableString$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh context per top-level read limits identity references to this parcel.
            return new ValidableString$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ValidableString$$Parcelable[] newArray(int length) {
            return new ValidableString$$Parcelable[length];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(validableString, parcel, flags, new IdentityCollection());
    }

    public static ValidableString read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // an identity already known refers to an instance read earlier
        if (context.containsKey(identity)) {
            // A reserved identity marks an instance still being read. Reaching it again is treated
            // as a loop and stops deserialization.
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }return (ValidableString) context.get(identity);
        }
        int reservedIdentity = context.reserve();
        // Uses the no-arg constructor, then sets the package-private fields directly.
        ValidableString validableString = new ValidableString();
        context.put(reservedIdentity, validableString);
        validableString.inputString = parcel.readString();
        // Unchecked cast: the Serializable is trusted to be the EnumSet that write stored.
        validableString.validations = (EnumSet<ValidableString.ValidationType>) parcel.readSerializable();
        String lastFailedName = parcel.readString();
        // A null name restores "no failure recorded", so isValid comes back true.
        validableString.lastFailedValidation = lastFailedName == null ? null : Enum.valueOf(ValidableString.ValidationType.class, lastFailedName);
        context.put(identity, validableString);
        return validableString;
    }

    public static void write(ValidableString validableString, Parcel parcel, int flags, IdentityCollection context) {
        // -1 means unseen in this context. A seen instance is written as its identity alone.
        int identity = context.getKey(validableString);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = context.put(validableString);
            parcel.writeInt(newIdentity);
            parcel.writeString(validableString.inputString);
            parcel.writeSerializable(validableString.validations);
            // Stored by constant name, not ordinal, so the read side matches by name.
            parcel.writeString(validableString.lastFailedValidation == null ? null : ((Enum) validableString.lastFailedValidation).name());
        }
    }
}
