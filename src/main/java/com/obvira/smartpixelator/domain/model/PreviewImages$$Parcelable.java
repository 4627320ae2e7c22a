/*
 * Writes a PreviewImages into an Android Parcel as an identity int followed by its five strings,
 * and rebuilds it by reading them back in the same order: pegs, beads, beads3d, sequins,
 * bracelets. Null strings pass through writeString and readString unchanged. The
 * IdentityCollection makes a PreviewImages met twice in one parcel come back as one shared
 * instance. writeToParcel and createFromParcel each start a new collection, so identities apply
 * only within that parcel.
 */
package com.obvira.smartpixelator.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PreviewImages$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartpixelator.domain.model.PreviewImages> {

  private com.obvira.smartpixelator.domain.model.PreviewImages previewImages$$0;

  public PreviewImages$$Parcelable(com.obvira.smartpixelator.domain.model.PreviewImages previewImages$$2) {
    previewImages$$0 = previewImages$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(previewImages$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * When getKey returns -1, the object gets a new identity and its strings follow. Otherwise only
   * the existing identity is written.
   */
  public static void write(com.obvira.smartpixelator.domain.model.PreviewImages previewImages$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelContext$$2) {
    int identity$$2 = parcelContext$$2.getKey(previewImages$$1);
    if (identity$$2 != -1) {
      parcel$$1.writeInt(identity$$2);
    } else {
      identity$$2 = parcelContext$$2.put(previewImages$$1);
      parcel$$1.writeInt(identity$$2);
      parcel$$1.writeString(previewImages$$1.pegs);
      parcel$$1.writeString(previewImages$$1.beads);
      parcel$$1.writeString(previewImages$$1.beads3d);
      parcel$$1.writeString(previewImages$$1.sequins);
      parcel$$1.writeString(previewImages$$1.bracelets);
    }
  }

  /**
   * An identity already seen returns the earlier instance, unless it is still reserved, which
   * means a loop and throws ParcelerRuntimeException. Otherwise a new object is stored under a
   * reserved id, filled, and then stored under the parcel's identity.
   */
  public static PreviewImages read(android.os.Parcel parcel$$3, IdentityCollection parcelContext$$4) {
    int identity$$0 = parcel$$3.readInt();
    boolean has$$0 = parcelContext$$4.containsKey(identity$$0);
    if (has$$0) {
      if (parcelContext$$4.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.obvira.smartpixelator.domain.model.PreviewImages) parcelContext$$4.get(identity$$0);
    }
    int id$$0 = parcelContext$$4.reserve();
    com.obvira.smartpixelator.domain.model.PreviewImages previewImages$$3;
    previewImages$$3 = new com.obvira.smartpixelator.domain.model.PreviewImages();
    parcelContext$$4.put(id$$0, previewImages$$3);
    // This order must match write exactly; swapping two lines would silently put one pattern's
    // string into another's field.
    previewImages$$3.pegs = parcel$$3.readString();
    previewImages$$3.beads = parcel$$3.readString();
    previewImages$$3.beads3d = parcel$$3.readString();
    previewImages$$3.sequins = parcel$$3.readString();
    previewImages$$3.bracelets = parcel$$3.readString();
    parcelContext$$4.put(identity$$0, previewImages$$3);
    return previewImages$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.obvira.smartpixelator.domain.model.PreviewImages getParcel() {
    return previewImages$$0;
  }

  /**
   * Android uses this static field to recreate the wrapper; newArray returns a null-filled array
   * of the given size.
   */
  public static final Parcelable.Creator<PreviewImages$$Parcelable> CREATOR = new Parcelable.Creator<PreviewImages$$Parcelable>() {
    @Override
    public PreviewImages$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new PreviewImages$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public PreviewImages$$Parcelable[] newArray(int size) {
      return new PreviewImages$$Parcelable[size];
    }
  };
}
