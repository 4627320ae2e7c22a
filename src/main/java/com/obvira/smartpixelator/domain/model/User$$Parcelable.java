/*
 * Android Parcelable wrapper that writes a User into a Parcel and rebuilds it, using Parceler's
 * IdentityCollection to track instances. The first time an instance appears, it is written as an
 * identity number followed by its fields. Each later appearance writes the number alone. read and
 * write must keep the same order: identity, first name, last name, password, opt indicator,
 * activation status, language, user id, email, then the kids list, where each kid goes through
 * Kid$$Parcelable with the same context.
 */
package com.obvira.smartpixelator.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
        implements Parcelable, ParcelWrapper<User> {

    private User user;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    @Override
    public User getParcel() {
        return user;
    }

    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        public User$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh context, so identity numbers only refer to
            // instances within this one parcel.
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int length) {
            return new User$$Parcelable[length];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static User read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // an identity already known refers to an instance read earlier
        if (context.containsKey(identity)) {
            // A reserved identity belongs to an instance whose read has begun but not finished.
            // Reaching it again means the object graph refers back into it, so reading stops with
            // an exception.
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }return (User) context.get(identity);
        }
        // The new User enters the context before its fields are read, so nested reads that share
        // this context can find it.
        int reservedIdentity = context.reserve();
        User user = new User();
        context.put(reservedIdentity, user);user.firstName = parcel.readString();
        user.lastName = parcel.readString();
        user.password = parcel.readString();
        // A negative flag means optIndicator was null. Otherwise the next int holds the value, 1
        // for true. For example, false arrives as 1 then 0.
        int optIndicatorFlag = parcel.readInt();
        user.optIndicator = optIndicatorFlag < 0 ? null : parcel.readInt() == 1;
        user.activationStatus = (parcel.readInt() == 1);
        user.language = parcel.readString();
        user.userId = parcel.readString();
        user.email = parcel.readString();

        // A size of -1 restores a null list. A size of 0 gives an empty list.
        int kidsSize = parcel.readInt();
        List<Kid> kids;
        if (kidsSize < 0) {
            kids = null;
        } else {
            kids = new ArrayList<>(kidsSize);

            for (int i = 0; i < kidsSize; i++) {
                kids.add(Kid$$Parcelable.read(parcel, context));
            }
        }user.kids = kids;

        // Files the finished user under the identity number that write assigned, so later
        // references in this parcel resolve to the same object.
        context.put(identity, user);
        return user;
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection context) {
        // -1 means this user has not been written in this context yet. Otherwise only the identity
        // is written, which matches read's early return for known identities.
        int identity = context.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = context.put(user);
            parcel.writeInt(newIdentity);
            parcel.writeString(user.firstName);
            parcel.writeString(user.lastName);
            parcel.writeString(user.password);
            if (user.optIndicator == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The 1 written just before is the presence marker. This int carries the actual
                // value.
                parcel.writeInt(((boolean) user.optIndicator) ? 1 : 0);
            }
            parcel.writeInt(user.activationStatus ? 1 : 0);
            parcel.writeString(user.language);
            parcel.writeString(user.userId);
            parcel.writeString(user.email);
            // A null list is written as size -1, which read turns back into null.
            if (user.kids == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.kids.size());
                for (Kid kid : user.kids) {
                    // Kids share the context, so a kid that appears twice is written in full only
                    // once.
                    Kid$$Parcelable.write(kid, parcel, flags, context);
                }
            }
        }
    }
}
