/*
 * Writes one SdCardItemAnimation to an Android Parcel and reads it back. It can travel alone
 * through writeToParcel and CREATOR, or nested inside an SdCardItem through the static write and
 * read, which share the caller's IdentityCollection. On first sight an instance is sent as an
 * identity key plus its fields; when it repeats, only the key is sent. read must take the fields
 * in the same order write emits them.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class SdCardItemAnimation$$Parcelable
    implements Parcelable, ParcelWrapper<SdCardItemAnimation>
{

  /**
   * The wrapped animation, returned unchanged by getParcel.
   */
  private SdCardItemAnimation sdCardItemAnimation$$0;

  public SdCardItemAnimation$$Parcelable(SdCardItemAnimation sdCardItemAnimation$$2) {
    sdCardItemAnimation$$0 = sdCardItemAnimation$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh identity context per top-level parcel; nested use through SdCardItem goes through
    // the static write with the outer context instead.
    write(sdCardItemAnimation$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * After the key comes animationStartIndex as a plain int, then directionId and numOfFrames as
   * marker plus value, animationImages as size then strings, and animationId as marker plus value.
   * For directionId = 2 and a null numOfFrames this writes 1, 2, then -1.
   */
  static public void write(SdCardItemAnimation sdCardItemAnimation$$1, Parcel parcel$$1, int flags, IdentityCollection parcelContext$$0) {
    int identity$$0 = parcelContext$$0.getKey(sdCardItemAnimation$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(parcelContext$$0.put(sdCardItemAnimation$$1));
      // A primitive int, so it is written without a null marker.
      parcel$$1.writeInt(sdCardItemAnimation$$1.animationStartIndex);
      if (sdCardItemAnimation$$1.directionId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItemAnimation$$1.directionId);
      }
      if (sdCardItemAnimation$$1.numOfFrames == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItemAnimation$$1.numOfFrames);
      }
      if (sdCardItemAnimation$$1.animationImages == null) {
        parcel$$1.writeInt(-1);
      } else {
        // A size of -1 stands for a null list; otherwise this many strings follow.
        parcel$$1.writeInt(sdCardItemAnimation$$1.animationImages.size());
        for (String animationImage : sdCardItemAnimation$$1.animationImages) {
          parcel$$1.writeString(animationImage);
        }
      }
      if (sdCardItemAnimation$$1.animationId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItemAnimation$$1.animationId);
      }
    }
  }

  @Override
  public SdCardItemAnimation getParcel() {
    return sdCardItemAnimation$$0;
  }

  public static final Parcelable.Creator<SdCardItemAnimation$$Parcelable> CREATOR = new Parcelable.Creator<SdCardItemAnimation$$Parcelable>() {


    @Override
    public SdCardItemAnimation$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new SdCardItemAnimation$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public SdCardItemAnimation$$Parcelable[] newArray(int size) {
      return new SdCardItemAnimation$$Parcelable[size];
    }
  };

  /**
   * Mirrors write: a known key returns the earlier instance, and an unknown key builds a new
   * animation and reads its fields in write's order.
   */
  static public SdCardItemAnimation read(Parcel parcel$$4, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SdCardItemAnimation) parcelContext$$1.get(identity$$1);
    }
    // reserve a slot first so that a reference back to this instance while reading is detected
    int reservation$$0 = parcelContext$$1.reserve();
    SdCardItemAnimation sdCardItemAnimation$$4 = new SdCardItemAnimation();
    // Stored under the reserved key before any fields are read, so a back-reference while reading
    // resolves to this instance.
    parcelContext$$1.put(reservation$$0, sdCardItemAnimation$$4);
    sdCardItemAnimation$$4.animationStartIndex = parcel$$4.readInt();
    Integer directionId$$0;
    if (parcel$$4.readInt() < 0) {
      directionId$$0 = null;
    } else {
      directionId$$0 = parcel$$4.readInt();
    }
    sdCardItemAnimation$$4.directionId = directionId$$0;
    Integer numOfFrames$$0;
    if (parcel$$4.readInt() < 0) {
      numOfFrames$$0 = null;
    } else {
      numOfFrames$$0 = parcel$$4.readInt();
    }
    sdCardItemAnimation$$4.numOfFrames = numOfFrames$$0;
    List<String> animationImages$$0;
    int listSize$$0 = parcel$$4.readInt();
    if (listSize$$0 < 0) {
      animationImages$$0 = null;
    } else {
      animationImages$$0 = new ArrayList<String>(listSize$$0);
      for (int i$$0 = 0; i$$0 < listSize$$0; i$$0++) {
        String animationImage$$0;
        animationImage$$0 = parcel$$4.readString();
        animationImages$$0.add(animationImage$$0);
      }
    }
    sdCardItemAnimation$$4.animationImages = animationImages$$0;
    Integer animationId$$0;
    if (parcel$$4.readInt() < 0) {
      animationId$$0 = null;
    } else {
      animationId$$0 = parcel$$4.readInt();
    }
    sdCardItemAnimation$$4.animationId = animationId$$0;
    // Records the finished animation under the stream's key for later back-references in the same
    // parcel.
    parcelContext$$1.put(identity$$1, sdCardItemAnimation$$4);
    return sdCardItemAnimation$$4;
  }

}
