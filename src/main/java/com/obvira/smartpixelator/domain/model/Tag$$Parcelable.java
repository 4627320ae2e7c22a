/*
 * Writes a Tag to an Android Parcel and reads it back, as four ints after an identity key. Its
 * static write and read share an IdentityCollection, so a Tag instance that repeats within one
 * parcel is sent as its key alone and rebuilt as the same object. writeToParcel and CREATOR each
 * start a new collection for a standalone Tag.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Tag$$Parcelable
    implements Parcelable, ParcelWrapper<Tag>
{

  private Tag tag$$0;

  public Tag$$Parcelable(Tag tag$$2) {
    tag$$0 = tag$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write gets its own identity context, matched by the new context in
    // createFromParcel.
    write(tag$$0, parcel$$0, flags, new IdentityCollection());
  }

  static public void write(Tag tag$$1, Parcel parcel$$1, int flags, IdentityCollection parcelContext$$0) {
    int identity$$0 = parcelContext$$0.getKey(tag$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(parcelContext$$0.put(tag$$1));
      // The ints go in the order interestId, colorResId, interestTitleResId, interestResId, which
      // differs from the constructor's order. read must take them in this same order, or the
      // resource ids end up swapped.
      parcel$$1.writeInt(tag$$1.interestId);
      parcel$$1.writeInt(tag$$1.colorResId);
      parcel$$1.writeInt(tag$$1.interestTitleResId);
      parcel$$1.writeInt(tag$$1.interestResId);
    }
  }

  @Override
  public Tag getParcel() {
    return tag$$0;
  }

  public static final Parcelable.Creator<Tag$$Parcelable> CREATOR = new Parcelable.Creator<Tag$$Parcelable>() {


    @Override
    public Tag$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Tag$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Tag$$Parcelable[] newArray(int size) {
      return new Tag$$Parcelable[size];
    }
  };

  static public Tag read(Parcel parcel$$4, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      // A slot that is reserved but not yet filled means an instance loop, so reading stops with
      // ParcelerRuntimeException.
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Tag) parcelContext$$1.get(identity$$1);
    }
    // reserve a slot first so that a reference back to this instance while reading is detected
    int reservation$$0 = parcelContext$$1.reserve();
    Tag tag$$4 = new Tag();
    // Registered before its fields are read, so any back-reference in the stream gets this
    // instance.
    parcelContext$$1.put(reservation$$0, tag$$4);
    tag$$4.interestId = parcel$$4.readInt();
    tag$$4.colorResId = parcel$$4.readInt();
    tag$$4.interestTitleResId = parcel$$4.readInt();
    tag$$4.interestResId = parcel$$4.readInt();
    // Records the finished tag under the key read from the stream.
    parcelContext$$1.put(identity$$1, tag$$4);
    return tag$$4;
  }

}
