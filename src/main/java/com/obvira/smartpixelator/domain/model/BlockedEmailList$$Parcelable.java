/*
 * Moves a BlockedEmailList through an Android Parcel as its identity key and its set of domain
 * strings, and rebuilds it in the same order. It reaches the package-private domains field
 * directly, so it must stay in the same package. writeToParcel and CREATOR open a fresh
 * IdentityCollection for the static write and read. That map lets a repeated instance be written
 * and returned by key only.
 */
package com.obvira.smartpixelator.domain.model;

public class BlockedEmailList$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.obvira.smartpixelator.domain.model.BlockedEmailList> {

    private com.obvira.smartpixelator.domain.model.BlockedEmailList blockedEmailList;

    public BlockedEmailList$$Parcelable(com.obvira.smartpixelator.domain.model.BlockedEmailList blockedEmailList) {
        this.blockedEmailList = blockedEmailList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable.write(blockedEmailList, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance writes only its key. Otherwise the new key from put precedes the set.
     */
    public static void write(com.obvira.smartpixelator.domain.model.BlockedEmailList blockedEmailList, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(blockedEmailList);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(blockedEmailList));
        // Writes the set's size, or -1 when null, then each string in the set's iteration order.
        if (blockedEmailList.domains == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt((blockedEmailList.domains.size()));
            java.util.Iterator<java.lang.String> iterator = blockedEmailList.domains.iterator();
            while (iterator.hasNext()) {
                java.lang.String domain = iterator.next();
                parcel.writeString(domain);
            }
        }
    }

    @Override
    public com.obvira.smartpixelator.domain.model.BlockedEmailList getParcel() {
        return blockedEmailList;
    }

    public static final android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable>() {
        @Override
        public com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        @Override
        public com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable[] newArray(int size) {
            return new com.obvira.smartpixelator.domain.model.BlockedEmailList$$Parcelable[size];
        }
    };

    /**
     * If the key read is already filed, the earlier object is returned. If the key is only
     * reserved, read throws, since that means a reference back into an object still being built.
     */
    public static com.obvira.smartpixelator.domain.model.BlockedEmailList read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obvira.smartpixelator.domain.model.BlockedEmailList) identityMap.get(identity);
        }
        // The empty list object is filed under a reservation before the set is read, then under
        // the parcel's key.
        int reservation = identityMap.reserve();
        com.obvira.smartpixelator.domain.model.BlockedEmailList blockedEmailList = new com.obvira.smartpixelator.domain.model.BlockedEmailList();
        identityMap.put(reservation, blockedEmailList);
        int size = parcel.readInt();
        // A negative size restores null. Otherwise the strings go into a HashSet of that capacity,
        // whatever Set type was written, so iteration order after reading may differ.
        java.util.HashSet<java.lang.String> set = (size < 0 ? null : new java.util.HashSet<java.lang.String>(size));
        if (set != null) {
            for (int i = 0; i < size; i++) {
                set.add(parcel.readString());
            }
        }
        blockedEmailList.domains = set;
        identityMap.put(identity, blockedEmailList);
        return blockedEmailList;
    }

}
