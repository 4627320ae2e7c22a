/*
 * Wraps a QuantitiesBreakdown so it can travel in an Android Parcel. The CREATOR and writeToParcel
 * each start a fresh IdentityCollection and hand off to the static read and write methods. On the
 * first sight of an object, write emits an identity int and then the sixteen color fields, each as
 * a marker followed by an optional value. read must consume those ints in exactly the same order
 * (color9, color7, color8, 5, 6, 3, 4, 1, 16, 2, 10 to 15), so a change to either method's
 * sequence has to be copied to the other.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

/**
 * Implements both the Android Parcelable contract and Parceler's ParcelWrapper, so callers can
 * unwrap the model with getParcel.
 */
public class QuantitiesBreakdown$$Parcelable implements Parcelable, ParcelWrapper<QuantitiesBreakdown> {
    /**
     * The model being wrapped; write reads its fields directly, and read produces a new instance
     * to go here.
     */
    private QuantitiesBreakdown quantitiesBreakdown;

    public static final Creator<QuantitiesBreakdown$$Parcelable> CREATOR = new Creator<QuantitiesBreakdown$$Parcelable>() {
        @Override
        public QuantitiesBreakdown$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read keeps identity numbers from one parcel
            // out of the next, matching the fresh collection used in writeToParcel.
            return new QuantitiesBreakdown$$Parcelable(QuantitiesBreakdown$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public QuantitiesBreakdown$$Parcelable[] newArray(int size) {
            return new QuantitiesBreakdown$$Parcelable[size];
        }
    };

    public QuantitiesBreakdown$$Parcelable(QuantitiesBreakdown quantitiesBreakdown) {
        this.quantitiesBreakdown = quantitiesBreakdown;
    }

    @Override
    public QuantitiesBreakdown getParcel() {
        // Returns the same reference given to the constructor or built by CREATOR.
        return this.quantitiesBreakdown;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every top-level write starts a new IdentityCollection, and read does the same in createFromParcel.
        QuantitiesBreakdown$$Parcelable.write(this.quantitiesBreakdown, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Only ints are written, so no special contents such as file descriptors are flagged.
        return 0;
    }

    public static QuantitiesBreakdown read(Parcel parcel, IdentityCollection parcelContext) {
        QuantitiesBreakdown quantitiesBreakdown;
        // The first int of every serialized instance is its identity, written by write before any
        // field.
        int identity = parcel.readInt();
        // An identity already seen in this collection means the writer emitted only a
        // back-reference rather than the fields.
        if (parcelContext.containsKey(identity)) {
            // A reserved but unfilled slot means this instance is still under construction higher
            // up the call chain, so it cannot be returned.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Reuses the instance built earlier, so two references to one object before writing
            // still point to one object after reading.
            quantitiesBreakdown = (QuantitiesBreakdown) parcelContext.get(identity);
        } else {
            // The reservation is taken and then filled with the bare model before any field is
            // read.
            int assignedIdentity = parcelContext.reserve();
            QuantitiesBreakdown model = new QuantitiesBreakdown();
            parcelContext.put(assignedIdentity, model);
            // Each field is read as a marker followed by a value only when the marker is not
            // negative; for example, -1 gives null and consumes one int, while 1, 42 gives 42 and
            // consumes two.
            model.color9 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color7 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color8 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color5 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color6 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color3 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color4 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color1 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color16 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color2 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color10 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color11 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color12 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color13 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color14 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.color15 = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            quantitiesBreakdown = model;
            // Registers the model under the identity read from the stream, so a later
            // back-reference to that number resolves to this instance.
            parcelContext.put(identity, model);
        }
        return quantitiesBreakdown;
    }

    public static void write(QuantitiesBreakdown quantitiesBreakdown, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey returns -1 for an object this collection has not yet written.
        int identity = parcelContext.getKey(quantitiesBreakdown);
        if (identity != -1) {
            // A repeat object costs one int, the identity that read will look up.
            parcel.writeInt(identity);
            return;
        }
        // put assigns the next identity, which is written first so read can register the new model
        // under the same number.
        parcel.writeInt(parcelContext.put(quantitiesBreakdown));
        // A null field is written as -1 and nothing else; read relies on the negative marker to
        // skip the value.
        if (quantitiesBreakdown.color9 == null) {
            parcel.writeInt(-1);
        } else {
            // A present field is written as 1 followed by the unboxed value.
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color9);
        }
        if (quantitiesBreakdown.color7 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color7);
        }
        if (quantitiesBreakdown.color8 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color8);
        }
        if (quantitiesBreakdown.color5 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color5);
        }
        if (quantitiesBreakdown.color6 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color6);
        }
        if (quantitiesBreakdown.color3 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color3);
        }
        if (quantitiesBreakdown.color4 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color4);
        }
        if (quantitiesBreakdown.color1 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color1);
        }
        if (quantitiesBreakdown.color16 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color16);
        }
        if (quantitiesBreakdown.color2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color2);
        }
        if (quantitiesBreakdown.color10 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color10);
        }
        if (quantitiesBreakdown.color11 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color11);
        }
        if (quantitiesBreakdown.color12 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color12);
        }
        if (quantitiesBreakdown.color13 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color13);
        }
        if (quantitiesBreakdown.color14 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color14);
        }
        // color15 is the last field, matching the final read of color15, so nothing follows it in
        // the stream for this object.
        if (quantitiesBreakdown.color15 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(quantitiesBreakdown.color15);
        }
    }
}
