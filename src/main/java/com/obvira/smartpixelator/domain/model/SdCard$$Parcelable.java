/*
 * Wraps an SdCard for an Android Parcel using the same identity scheme as the other Parceler
 * wrappers. write emits an identity and then the fields in a fixed order: previewImageName,
 * baseUrl, sdPlayPatterns, totalFolderSize, numOfActivities, name, sdBackgroundAudios, id, type,
 * title, version and items. read consumes them in the same order. Lists are written as a size,
 * with -1 meaning null. The items are delegated to SdCardItem$$Parcelable with the same
 * IdentityCollection, so identities stay consistent across the card and its items.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class SdCard$$Parcelable implements Parcelable, ParcelWrapper<SdCard> {
    private SdCard sdCard;

    public static final Creator<SdCard$$Parcelable> CREATOR = new Creator<SdCard$$Parcelable>() {
        @Override
        public SdCard$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read, paired with the fresh one made in
            // writeToParcel.
            return new SdCard$$Parcelable(SdCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SdCard$$Parcelable[] newArray(int size) {
            return new SdCard$$Parcelable[size];
        }
    };

    public SdCard$$Parcelable(SdCard sdCard) {
        this.sdCard = sdCard;
    }

    @Override
    public SdCard getParcel() {
        return this.sdCard;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SdCard$$Parcelable.write(this.sdCard, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SdCard read(Parcel parcel, IdentityCollection parcelContext) {
        SdCard sdCard;
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved slot means this card is still being built further up the stack; returning
            // it would expose a half-read object.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            sdCard = (SdCard) parcelContext.get(identity);
        } else {
            int assignedIdentity = parcelContext.reserve();
            SdCard model = new SdCard();
            // The model is registered before its fields are read, so the nested item reads below
            // share one collection with it.
            parcelContext.put(assignedIdentity, model);
            model.previewImageName = parcel.readString();
            model.baseUrl = parcel.readString();
            // A size of -1 restores null, while 0 restores an empty list, so the two stay
            // distinct.
            int sdPlayPatternsSize = parcel.readInt();
            ArrayList arrayList;
            if (sdPlayPatternsSize < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(sdPlayPatternsSize);
                for (int i = 0; i < sdPlayPatternsSize; i++) {
                    // Each element carries its own marker, so null entries inside the list survive
                    // the round trip.
                    arrayList.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
                }
            }
            model.sdPlayPatterns = arrayList;
            model.totalFolderSize = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.numOfActivities = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.name = parcel.readString();
            // The arrayList variable is reused for the second list; it has already been stored in
            // model.sdPlayPatterns.
            int sdBackgroundAudiosSize = parcel.readInt();
            if (sdBackgroundAudiosSize < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(sdBackgroundAudiosSize);
                for (int i2 = 0; i2 < sdBackgroundAudiosSize; i2++) {
                    // Strings need no marker, because readString returns null where writeString
                    // wrote null.
                    arrayList.add(parcel.readString());
                }
            }
            model.sdBackgroundAudios = arrayList;
            model.id = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.type = parcel.readString();
            model.title = parcel.readString();
            model.version = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            int itemsSize = parcel.readInt();
            // With a negative size the list is null and the loop runs zero times, so add is never
            // called on null.
            List arrayList2 = itemsSize < 0 ? null : new ArrayList(itemsSize);
            for (int i3 = 0; i3 < itemsSize; i3++) {
                // The shared parcelContext lets an item written earlier as a full object come back
                // as the same instance when it appears again.
                arrayList2.add(SdCardItem$$Parcelable.read(parcel, parcelContext));
            }
            model.items = arrayList2;
            // Registers the finished card under the identity read from the stream for later
            // back-references.
            parcelContext.put(identity, model);
            sdCard = model;
        }
        return sdCard;
    }

    public static void write(SdCard sdCard, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(sdCard);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // Identity first, so read can spot back-references before any field.
        parcel.writeInt(parcelContext.put(sdCard));
        parcel.writeString(sdCard.previewImageName);
        parcel.writeString(sdCard.baseUrl);
        // Writes the size and then, for each element, -1 for null or 1 followed by the value; for
        // example, [7, null] becomes 2, 1, 7, -1.
        List sdPlayPatterns = sdCard.sdPlayPatterns;
        if (sdPlayPatterns == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(sdPlayPatterns.size());
            Iterator it = sdCard.sdPlayPatterns.iterator();
            while (it.hasNext()) {
                Integer sdPlayPattern$iterator = (Integer) it.next();
                if (sdPlayPattern$iterator == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(sdPlayPattern$iterator.intValue());
                }
            }
        }
        if (sdCard.totalFolderSize == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(sdCard.totalFolderSize.intValue());
        }
        if (sdCard.numOfActivities == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(sdCard.numOfActivities.intValue());
        }
        parcel.writeString(sdCard.name);
        List sdBackgroundAudios = sdCard.sdBackgroundAudios;
        if (sdBackgroundAudios == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(sdBackgroundAudios.size());
            Iterator it2 = sdCard.sdBackgroundAudios.iterator();
            while (it2.hasNext()) {
                // Strings are written without a marker; writeString encodes null itself.
                parcel.writeString((String) it2.next());
            }
        }
        if (sdCard.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(sdCard.id.intValue());
        }
        parcel.writeString(sdCard.type);
        parcel.writeString(sdCard.title);
        if (sdCard.version == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(sdCard.version.intValue());
        }
        List items = sdCard.items;
        // items is the final field, so returning early on null skips nothing that read expects.
        if (items == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(sdCard.items.size());
        Iterator it3 = sdCard.items.iterator();
        while (it3.hasNext()) {
            // Each item is written with the same flags and identity collection; a repeat item
            // becomes a single identity int.
            SdCardItem$$Parcelable.write((SdCardItem) it3.next(), parcel, flags, parcelContext);
        }
    }
}
