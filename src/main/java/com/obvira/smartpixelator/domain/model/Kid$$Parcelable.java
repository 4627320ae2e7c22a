/*
 * Writes a Kid into an Android Parcel and rebuilds it field by field, in one fixed order that
 * write and read must both keep. Booleans travel as 1 or 0. Lists travel as a count followed by
 * each element, using TagId$$Parcelable or ActivityDone$$Parcelable. Nullable Integers travel as a
 * marker plus a value. One IdentityCollection is passed to all nested writers and readers, so an
 * object that appears twice in one parcel is written once and read back as the same instance.
 */
package com.obvira.smartpixelator.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Kid$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartpixelator.domain.model.Kid> {

  private com.obvira.smartpixelator.domain.model.Kid kid$$0;

  public Kid$$Parcelable(com.obvira.smartpixelator.domain.model.Kid kid$$2) {
    kid$$0 = kid$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(kid$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An identity other than -1 means this Kid was already written into the same parcel, so only its
   * identity is repeated.
   */
  public static void write(com.obvira.smartpixelator.domain.model.Kid kid$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelContext$$2) {
    int identity$$2 = parcelContext$$2.getKey(kid$$1);
    if (identity$$2 != -1) {
      parcel$$1.writeInt(identity$$2);
    } else {
      identity$$2 = parcelContext$$2.put(kid$$1);
      parcel$$1.writeInt(identity$$2);
      parcel$$1.writeInt(kid$$1.tutorial_peg ? 1 : 0);
      parcel$$1.writeInt(kid$$1.tutorial_beds_single ? 1 : 0);
      parcel$$1.writeString(kid$$1.gender);
      parcel$$1.writeString(kid$$1.userId);
      // A null list is written as -1 and an empty one as 0, so read can tell null apart from
      // empty.
      if (kid$$1.tags == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(kid$$1.tags.size());
        for (com.obvira.smartpixelator.domain.model.TagId tagId$$2 : kid$$1.tags) {
          TagId$$Parcelable.write(tagId$$2, parcel$$1, flags, parcelContext$$2);
        }
      }
      parcel$$1.writeInt(kid$$1.tutorial_seq ? 1 : 0);
      parcel$$1.writeInt(kid$$1.tutorial_beds_multiple ? 1 : 0);
      parcel$$1.writeInt(kid$$1.tutorial_beds_3D ? 1 : 0);
      parcel$$1.writeInt(kid$$1.isCurrent ? 1 : 0);
      // A nullable Integer takes two ints when present and one when null: avatarId 7 writes 1 then
      // 7, and null writes only -1.
      if (kid$$1.avatarId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(kid$$1.avatarId);
      }
      parcel$$1.writeInt(kid$$1.tutorial_bracelet ? 1 : 0);
      parcel$$1.writeString(kid$$1.kidId);
      parcel$$1.writeString(kid$$1.name);
      if (kid$$1.activitiesDone == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(kid$$1.activitiesDone.size());
        for (com.obvira.smartpixelator.domain.model.ActivityDone activityDone$$2 : kid$$1.activitiesDone) {
          ActivityDone$$Parcelable.write(activityDone$$2, parcel$$1, flags, parcelContext$$2);
        }
      }
      if (kid$$1.yearOfBirth == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(kid$$1.yearOfBirth);
      }
      // timestamp is written last, so read must consume it last.
      parcel$$1.writeLong(kid$$1.timestamp);
    }
  }

  public static Kid read(android.os.Parcel parcel$$3, IdentityCollection parcelContext$$4) {
    int identity$$0 = parcel$$3.readInt();
    boolean has$$0 = parcelContext$$4.containsKey(identity$$0);
    if (has$$0) {
      if (parcelContext$$4.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.obvira.smartpixelator.domain.model.Kid) parcelContext$$4.get(identity$$0);
    }
    // The Kid is stored under a reserved id before any field is read. An identity found still
    // reserved means the data loops back into this unfinished object, and ParcelerRuntimeException
    // is thrown.
    int id$$0 = parcelContext$$4.reserve();
    com.obvira.smartpixelator.domain.model.Kid kid$$3;
    kid$$3 = new com.obvira.smartpixelator.domain.model.Kid();
    parcelContext$$4.put(id$$0, kid$$3);
    kid$$3.tutorial_peg = parcel$$3.readInt() == 1;
    kid$$3.tutorial_beds_single = parcel$$3.readInt() == 1;
    kid$$3.gender = parcel$$3.readString();
    kid$$3.userId = parcel$$3.readString();
    int length$$0 = parcel$$3.readInt();
    java.util.ArrayList<com.obvira.smartpixelator.domain.model.TagId> list$$1;
    // Any negative count, not only -1, reads back as null, while a count of 0 gives an empty
    // ArrayList.
    if (length$$0 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<com.obvira.smartpixelator.domain.model.TagId>(length$$0);
      for (int i$$2 = 0; i$$2 < length$$0; i$$2++) {
        com.obvira.smartpixelator.domain.model.TagId value$$1 = TagId$$Parcelable.read(parcel$$3, parcelContext$$4);
        list$$1.add(value$$1);
      }
    }
    kid$$3.tags = list$$1;
    kid$$3.tutorial_seq = parcel$$3.readInt() == 1;
    kid$$3.tutorial_beds_multiple = parcel$$3.readInt() == 1;
    kid$$3.tutorial_beds_3D = parcel$$3.readInt() == 1;
    kid$$3.isCurrent = parcel$$3.readInt() == 1;
    // The first readInt is the presence marker. The second is the value and is evaluated only when
    // the marker is non-negative. Merging the two reads would misalign every later field.
    kid$$3.avatarId = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt();
    kid$$3.tutorial_bracelet = parcel$$3.readInt() == 1;
    kid$$3.kidId = parcel$$3.readString();
    kid$$3.name = parcel$$3.readString();
    int length$$1 = parcel$$3.readInt();
    java.util.ArrayList<com.obvira.smartpixelator.domain.model.ActivityDone> list$$4;
    if (length$$1 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<com.obvira.smartpixelator.domain.model.ActivityDone>(length$$1);
      for (int i$$5 = 0; i$$5 < length$$1; i$$5++) {
        com.obvira.smartpixelator.domain.model.ActivityDone value$$4 = ActivityDone$$Parcelable.read(parcel$$3, parcelContext$$4);
        list$$4.add(value$$4);
      }
    }
    kid$$3.activitiesDone = list$$4;
    // Same two-step decode as avatarId: marker -1 gives null, and marker 1 followed by 2015 gives
    // 2015.
    kid$$3.yearOfBirth = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt();
    kid$$3.timestamp = parcel$$3.readLong();
    // Storing the finished Kid under the identity read at the start lets later references in the
    // same parcel resolve to this instance.
    parcelContext$$4.put(identity$$0, kid$$3);
    return kid$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.obvira.smartpixelator.domain.model.Kid getParcel() {
    return kid$$0;
  }

  /**
   * Android looks up this static CREATOR to rebuild the wrapper from a parcel; newArray returns an
   * array of the requested size filled with nulls.
   */
  public static final Parcelable.Creator<Kid$$Parcelable> CREATOR = new Parcelable.Creator<Kid$$Parcelable>() {
    @Override
    public Kid$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new Kid$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public Kid$$Parcelable[] newArray(int size) {
      return new Kid$$Parcelable[size];
    }
  };
}
