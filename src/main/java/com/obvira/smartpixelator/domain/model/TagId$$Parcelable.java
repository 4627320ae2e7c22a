/*
 * Writes a TagId to an Android Parcel and reads it back, as an identity key followed by its
 * nullable id. The static write and read share an IdentityCollection, so a repeated instance is
 * sent as its key alone and rebuilt once. writeToParcel and CREATOR start a new collection per
 * standalone parcel.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class TagId$$Parcelable
    implements Parcelable, ParcelWrapper<TagId>
{

  private TagId tagId$$0;

  public TagId$$Parcelable(TagId tagId$$2) {
    tagId$$0 = tagId$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(tagId$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * On first sight, the new key is followed by the id as marker plus value: id = 7 writes 1, 7,
   * and a null id writes -1 alone. A repeated instance writes only its earlier key.
   */
  static public void write(TagId tagId$$1, Parcel parcel$$1, int flags, IdentityCollection parcelContext$$0) {
    int identity$$0 = parcelContext$$0.getKey(tagId$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(parcelContext$$0.put(tagId$$1));
      if (tagId$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(tagId$$1.id);
      }
    }
  }

  @Override
  public TagId getParcel() {
    return tagId$$0;
  }

  public static final Parcelable.Creator<TagId$$Parcelable> CREATOR = new Parcelable.Creator<TagId$$Parcelable>() {


    @Override
    public TagId$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TagId$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TagId$$Parcelable[] newArray(int size) {
      return new TagId$$Parcelable[size];
    }
  };

  static public TagId read(Parcel parcel$$4, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      if (parcelContext$$1.isReserved(identity$$1)) {
        // A reserved but unfilled slot signals an instance loop, and reading stops with
        // ParcelerRuntimeException.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TagId) parcelContext$$1.get(identity$$1);
    }
    // reserve a slot first so that a reference back to this instance while reading is detected
    int reservation$$0 = parcelContext$$1.reserve();
    TagId tagId$$4 = new TagId();
    // Stored under the reserved key before the id is read, keeping back-references pointed at this
    // object.
    parcelContext$$1.put(reservation$$0, tagId$$4);
    Integer id$$0;
    // The marker is read first; a second int holds the id only when the marker is not negative.
    if (parcel$$4.readInt() < 0) {
      id$$0 = null;
    } else {
      id$$0 = parcel$$4.readInt();
    }
    tagId$$4.id = id$$0;
    // Records the finished TagId under the stream's key for later back-references.
    parcelContext$$1.put(identity$$1, tagId$$4);
    return tagId$$4;
  }

}
