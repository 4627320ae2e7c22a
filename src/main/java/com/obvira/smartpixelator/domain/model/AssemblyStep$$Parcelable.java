/*
 * Moves an AssemblyStep through an Android Parcel as its identity key, folder name and image
 * string list, and rebuilds it in the same order. writeToParcel and CREATOR each open a fresh
 * IdentityCollection for the static write and read. The shared map lets an instance met twice be
 * written as its key only and come back as the same object.
 */
package com.obvira.smartpixelator.domain.model;

public class AssemblyStep$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.obvira.smartpixelator.domain.model.AssemblyStep> {

    private com.obvira.smartpixelator.domain.model.AssemblyStep assemblyStep;

    public AssemblyStep$$Parcelable(com.obvira.smartpixelator.domain.model.AssemblyStep assemblyStep) {
        this.assemblyStep = assemblyStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable.write(assemblyStep, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance writes only its key. Otherwise put hands out the new key, which precedes
     * the fields.
     */
    public static void write(com.obvira.smartpixelator.domain.model.AssemblyStep assemblyStep, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(assemblyStep);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(assemblyStep));
        parcel.writeString(assemblyStep.folderName);
        // The list is written as its size, or -1 when null, followed by each string. writeString
        // carries null entries itself, so entries get no flag int, unlike the Integer list in
        // ActivityDone. Two images write 2 and then two strings; an empty list writes 0 and reads
        // back empty.
        if (assemblyStep.assemblyImages == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt((assemblyStep.assemblyImages.size()));
            java.util.Iterator<java.lang.String> iterator = assemblyStep.assemblyImages.iterator();
            while (iterator.hasNext()) {
                java.lang.String image = iterator.next();
                parcel.writeString(image);
            }
        }
    }

    @Override
    public com.obvira.smartpixelator.domain.model.AssemblyStep getParcel() {
        return assemblyStep;
    }

    public static final android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable>() {
        @Override
        public com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        @Override
        public com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable[] newArray(int size) {
            return new com.obvira.smartpixelator.domain.model.AssemblyStep$$Parcelable[size];
        }
    };

    /**
     * A key already filed returns the earlier object. A key that is only reserved means a
     * self-reference during construction, and read throws.
     */
    public static com.obvira.smartpixelator.domain.model.AssemblyStep read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obvira.smartpixelator.domain.model.AssemblyStep) identityMap.get(identity);
        }
        // The empty step is filed under a reservation before its fields are read, then under the
        // parcel's key once done.
        int reservation = identityMap.reserve();
        com.obvira.smartpixelator.domain.model.AssemblyStep assemblyStep = new com.obvira.smartpixelator.domain.model.AssemblyStep();
        identityMap.put(reservation, assemblyStep);
        assemblyStep.folderName = parcel.readString();
        int size = parcel.readInt();
        // A negative size restores a null list. Otherwise an ArrayList of that capacity receives
        // exactly size strings, whatever List type was written.
        java.util.ArrayList<java.lang.String> list = (size < 0 ? null : new java.util.ArrayList<java.lang.String>(size));
        if (list != null) {
            for (int i = 0; i < size; i++) {
                list.add(parcel.readString());
            }
        }
        assemblyStep.assemblyImages = list;
        identityMap.put(identity, assemblyStep);
        return assemblyStep;
    }

}
