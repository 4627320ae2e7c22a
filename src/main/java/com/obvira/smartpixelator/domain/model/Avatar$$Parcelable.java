/*
 * Moves an Avatar through an Android Parcel as its identity key followed by two plain ints,
 * resource id then avatar id, and rebuilds it in that order. It reads and writes Avatar's
 * package-private fields directly, so both classes must stay in the same package. writeToParcel
 * and CREATOR each start a fresh IdentityCollection for every pass.
 */
package com.obvira.smartpixelator.domain.model;

public class Avatar$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.obvira.smartpixelator.domain.model.Avatar> {

    private com.obvira.smartpixelator.domain.model.Avatar avatar;

    public Avatar$$Parcelable(com.obvira.smartpixelator.domain.model.Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.obvira.smartpixelator.domain.model.Avatar$$Parcelable.write(avatar, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance writes just its key. Otherwise the new key from put precedes the fields,
     * which are written without null flags because both are primitives.
     */
    public static void write(com.obvira.smartpixelator.domain.model.Avatar avatar, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(avatar);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(avatar));
        parcel.writeInt(avatar.avatarResId);
        parcel.writeInt(avatar.avatarId);
    }

    @Override
    public com.obvira.smartpixelator.domain.model.Avatar getParcel() {
        return avatar;
    }

    public static final android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.Avatar$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.Avatar$$Parcelable>() {
        @Override
        public com.obvira.smartpixelator.domain.model.Avatar$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartpixelator.domain.model.Avatar$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        @Override
        public com.obvira.smartpixelator.domain.model.Avatar$$Parcelable[] newArray(int size) {
            return new com.obvira.smartpixelator.domain.model.Avatar$$Parcelable[size];
        }
    };

    /**
     * Returns the object already filed under the key read. It throws if that key is only reserved,
     * because the object would be needed before it is built.
     */
    public static com.obvira.smartpixelator.domain.model.Avatar read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obvira.smartpixelator.domain.model.Avatar) identityMap.get(identity);
        }
        // The object is filed under a reservation first, then under the parcel's key after both
        // ints are read in write's order.
        int reservation = identityMap.reserve();
        com.obvira.smartpixelator.domain.model.Avatar avatar = new com.obvira.smartpixelator.domain.model.Avatar();
        identityMap.put(reservation, avatar);
        avatar.avatarResId = parcel.readInt();
        avatar.avatarId = parcel.readInt();
        identityMap.put(identity, avatar);
        return avatar;
    }

}
