/*
 * Moves a CameraPayload through an Android Parcel as its identity key followed by kidId, gridType,
 * filePath, bitmap, patternType, id and autoSave, and rebuilds it in that same order. Any change
 * to one side must be mirrored on the other, or later fields read the wrong bytes. writeToParcel
 * and CREATOR each start a fresh IdentityCollection for the static write and read.
 */
package com.obvira.smartpixelator.domain.model;

public class CameraPayload$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.obvira.smartpixelator.domain.model.CameraPayload> {

    private com.obvira.smartpixelator.domain.model.CameraPayload cameraPayload;

    public CameraPayload$$Parcelable(com.obvira.smartpixelator.domain.model.CameraPayload cameraPayload) {
        this.cameraPayload = cameraPayload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable.write(cameraPayload, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance writes just its key. Otherwise the new key from put precedes the fields,
     * and the ints get no null flags because they are primitives.
     */
    public static void write(com.obvira.smartpixelator.domain.model.CameraPayload cameraPayload, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(cameraPayload);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(cameraPayload));
        parcel.writeString(cameraPayload.kidId);
        parcel.writeInt(cameraPayload.gridType);
        parcel.writeString(cameraPayload.filePath);
        // The Bitmap is nested through writeParcelable with the caller's flags, which also handles
        // a null bitmap.
        parcel.writeParcelable(cameraPayload.bitmap, flags);
        parcel.writeInt(cameraPayload.patternType);
        parcel.writeInt(cameraPayload.id);
        parcel.writeInt((cameraPayload.autoSave ? 1 : 0));
    }

    @Override
    public com.obvira.smartpixelator.domain.model.CameraPayload getParcel() {
        return cameraPayload;
    }

    public static final android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable>() {
        @Override
        public com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        @Override
        public com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable[] newArray(int size) {
            return new com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable[size];
        }
    };

    /**
     * Returns the object already filed under the key read. It throws if that key is only reserved,
     * meaning the object refers to itself before it is complete.
     */
    public static com.obvira.smartpixelator.domain.model.CameraPayload read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obvira.smartpixelator.domain.model.CameraPayload) identityMap.get(identity);
        }
        // The blank payload is filed under a reservation before any field is read, then under the
        // parcel's key at the end.
        int reservation = identityMap.reserve();
        com.obvira.smartpixelator.domain.model.CameraPayload cameraPayload = new com.obvira.smartpixelator.domain.model.CameraPayload();
        identityMap.put(reservation, cameraPayload);
        cameraPayload.kidId = parcel.readString();
        cameraPayload.gridType = parcel.readInt();
        cameraPayload.filePath = parcel.readString();
        // This class's class loader resolves the nested Bitmap's type.
        cameraPayload.bitmap = (android.graphics.Bitmap) parcel.readParcelable(com.obvira.smartpixelator.domain.model.CameraPayload$$Parcelable.class.getClassLoader());
        cameraPayload.patternType = parcel.readInt();
        cameraPayload.id = parcel.readInt();
        // Only exactly 1 reads back as true, matching the 1 or 0 that write emits.
        cameraPayload.autoSave = parcel.readInt() == 1;
        identityMap.put(identity, cameraPayload);
        return cameraPayload;
    }

}
