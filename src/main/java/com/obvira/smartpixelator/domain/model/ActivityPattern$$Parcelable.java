/*
 * Moves an ActivityPattern through an Android Parcel as its identity key, its enum by name and its
 * card id string, and rebuilds it in that order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection for the static write and read. Both share it, so a repeated instance is
 * written and returned by key only.
 */
package com.obvira.smartpixelator.domain.model;

public class ActivityPattern$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.obvira.smartpixelator.domain.model.ActivityPattern> {

    private com.obvira.smartpixelator.domain.model.ActivityPattern activityPattern;

    public ActivityPattern$$Parcelable(com.obvira.smartpixelator.domain.model.ActivityPattern activityPattern) {
        this.activityPattern = activityPattern;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable.write(activityPattern, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance writes just its key. Otherwise put assigns a new key, which is written
     * ahead of the two strings.
     */
    public static void write(com.obvira.smartpixelator.domain.model.ActivityPattern activityPattern, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(activityPattern);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(activityPattern));
        // The enum travels as its constant name, or as a null string when unset. Renaming a
        // PatternType constant therefore stops names written under the old constant from reading
        // back.
        parcel.writeString((activityPattern.patternType == null ? null : activityPattern.patternType.name()));
        parcel.writeString(activityPattern.sdCardId);
    }

    @Override
    public com.obvira.smartpixelator.domain.model.ActivityPattern getParcel() {
        return activityPattern;
    }

    public static final android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable>() {
        @Override
        public com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        @Override
        public com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable[] newArray(int size) {
            return new com.obvira.smartpixelator.domain.model.ActivityPattern$$Parcelable[size];
        }
    };

    /**
     * Returns the instance already filed under the key read. It throws if that key is only
     * reserved, since the object would then refer to itself mid-construction.
     */
    public static com.obvira.smartpixelator.domain.model.ActivityPattern read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obvira.smartpixelator.domain.model.ActivityPattern) identityMap.get(identity);
        }
        // The new object is stored under a reservation before the strings are read, and is filed
        // under the parcel's key at the end.
        int reservation = identityMap.reserve();
        com.obvira.smartpixelator.domain.model.ActivityPattern activityPattern = new com.obvira.smartpixelator.domain.model.ActivityPattern();
        identityMap.put(reservation, activityPattern);
        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant; a null
        // string leaves patternType null.
        activityPattern.patternType = (name == null ? null : Enum.valueOf(com.obvira.smartpixelator.domain.model.ActivityPattern.PatternType.class, name));
        activityPattern.sdCardId = parcel.readString();
        identityMap.put(identity, activityPattern);
        return activityPattern;
    }

}
