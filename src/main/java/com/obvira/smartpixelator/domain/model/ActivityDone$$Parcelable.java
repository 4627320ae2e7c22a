/*
 * Moves an ActivityDone through an Android Parcel as a flat run of ints and rebuilds it in the
 * same order. writeToParcel and CREATOR each open a fresh IdentityCollection and pass it to the
 * static write or read. Those methods use it so that an instance already seen in the same pass is
 * represented by its key alone. Read must consume the fields exactly as write emits them:
 * identity, patternType, activityIds, sdCardId.
 */
package com.obvira.smartpixelator.domain.model;

public class ActivityDone$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.obvira.smartpixelator.domain.model.ActivityDone> {

    private com.obvira.smartpixelator.domain.model.ActivityDone activityDone;

    public ActivityDone$$Parcelable(com.obvira.smartpixelator.domain.model.ActivityDone activityDone) {
        this.activityDone = activityDone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable.write(activityDone, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance writes only its existing key and stops. Otherwise put registers it, and the
     * new key is written before the fields.
     */
    public static void write(com.obvira.smartpixelator.domain.model.ActivityDone activityDone, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(activityDone);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(activityDone));
        // Nullable Integers take a flag int: -1 alone for null, or 1 followed by the value.
        if (activityDone.patternType == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(activityDone.patternType);
        }
        // The list is written as its size, or -1 for a null list, then one flagged entry per
        // element. For example, [5, null] becomes 2, 1, 5, -1, and an empty list writes just 0 and
        // reads back empty, not null.
        if (activityDone.activityIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt((activityDone.activityIds.size()));
            java.util.Iterator<java.lang.Integer> iterator = activityDone.activityIds.iterator();
            while (iterator.hasNext()) {
                java.lang.Integer value = iterator.next();
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        if (activityDone.sdCardId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(activityDone.sdCardId);
        }
    }

    @Override
    public com.obvira.smartpixelator.domain.model.ActivityDone getParcel() {
        return activityDone;
    }

    public static final android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable>() {
        @Override
        public com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        @Override
        public com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable[] newArray(int size) {
            return new com.obvira.smartpixelator.domain.model.ActivityDone$$Parcelable[size];
        }
    };

    /**
     * A key already filed returns the earlier instance. A key that is only reserved means the
     * object is still being built, so the loop cannot be resolved and read throws.
     */
    public static com.obvira.smartpixelator.domain.model.ActivityDone read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obvira.smartpixelator.domain.model.ActivityDone) identityMap.get(identity);
        }
        // The empty object is stored under a reservation before its fields are read, then filed
        // under the parcel's key once it is complete.
        int reservation = identityMap.reserve();
        com.obvira.smartpixelator.domain.model.ActivityDone activityDone = new com.obvira.smartpixelator.domain.model.ActivityDone();
        identityMap.put(reservation, activityDone);
        int patternTypeFlag = parcel.readInt();
        // Any negative flag gives null. The value int is read only when present, which keeps the
        // parcel position in step with write.
        activityDone.patternType = (patternTypeFlag < 0 ? null : parcel.readInt());
        int size = parcel.readInt();
        // A negative size gives a null list; otherwise exactly size flagged entries are read.
        java.util.ArrayList<java.lang.Integer> list = (size < 0 ? null : new java.util.ArrayList<java.lang.Integer>(size));
        if (list != null) {
            for (int i = 0; i < size; i++) {
                int valueFlag = parcel.readInt();
                list.add((valueFlag < 0 ? null : parcel.readInt()));
            }
        }
        activityDone.activityIds = list;
        int sdCardIdFlag = parcel.readInt();
        activityDone.sdCardId = (sdCardIdFlag < 0 ? null : parcel.readInt());
        identityMap.put(identity, activityDone);
        return activityDone;
    }

}
