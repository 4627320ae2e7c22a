/*
 * Writes a KidDataForm into an Android Parcel and rebuilds it, keeping one field order in both
 * write and read. Name and birth year go through ValidableString$$Parcelable, interests through
 * TagId$$Parcelable, and formState travels as its enum constant name. All nested calls share one
 * IdentityCollection, so an object met twice in a parcel is written once and restored as the same
 * instance.
 */
package com.obvira.smartpixelator.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KidDataForm$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartpixelator.domain.model.KidDataForm> {

  private com.obvira.smartpixelator.domain.model.KidDataForm kidDataForm$$0;

  public KidDataForm$$Parcelable(com.obvira.smartpixelator.domain.model.KidDataForm kidDataForm$$2) {
    kidDataForm$$0 = kidDataForm$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(kidDataForm$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A known identity (not -1) means this form is already in the parcel, so only the identity is
   * written again.
   */
  public static void write(com.obvira.smartpixelator.domain.model.KidDataForm kidDataForm$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelContext$$2) {
    int identity$$2 = parcelContext$$2.getKey(kidDataForm$$1);
    if (identity$$2 != -1) {
      parcel$$1.writeInt(identity$$2);
    } else {
      identity$$2 = parcelContext$$2.put(kidDataForm$$1);
      parcel$$1.writeInt(identity$$2);
      parcel$$1.writeInt(kidDataForm$$1.isCurrent ? 1 : 0);
      // avatarId is a primitive int here, so it needs no null marker, unlike Kid's Integer
      // avatarId.
      parcel$$1.writeInt(kidDataForm$$1.avatarId);
      parcel$$1.writeString(kidDataForm$$1.kidId);
      parcel$$1.writeString(kidDataForm$$1.gender);
      ValidableString$$Parcelable.write(kidDataForm$$1.birthYear, parcel$$1, flags, parcelContext$$2);
      ValidableString$$Parcelable.write(kidDataForm$$1.name, parcel$$1, flags, parcelContext$$2);
      // A null formState is written as a null string and read back as null; any other value is
      // written as its constant name.
      parcel$$1.writeString(kidDataForm$$1.formState == null ? null : kidDataForm$$1.formState.name());
      // -1 marks a null interests list and 0 an empty one, so read restores null and empty
      // separately.
      if (kidDataForm$$1.interests == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(kidDataForm$$1.interests.size());
        for (com.obvira.smartpixelator.domain.model.TagId tagId$$2 : kidDataForm$$1.interests) {
          TagId$$Parcelable.write(tagId$$2, parcel$$1, flags, parcelContext$$2);
        }
      }
      parcel$$1.writeString(kidDataForm$$1.userId);
    }
  }

  public static KidDataForm read(android.os.Parcel parcel$$3, IdentityCollection parcelContext$$4) {
    int identity$$0 = parcel$$3.readInt();
    boolean has$$0 = parcelContext$$4.containsKey(identity$$0);
    if (has$$0) {
      if (parcelContext$$4.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.obvira.smartpixelator.domain.model.KidDataForm) parcelContext$$4.get(identity$$0);
    }
    // The form is stored under a reserved id before its fields are read. An identity found still
    // reserved signals a loop back into this unfinished object, and ParcelerRuntimeException is
    // thrown.
    int id$$0 = parcelContext$$4.reserve();
    com.obvira.smartpixelator.domain.model.KidDataForm kidDataForm$$3;
    kidDataForm$$3 = new com.obvira.smartpixelator.domain.model.KidDataForm();
    parcelContext$$4.put(id$$0, kidDataForm$$3);
    kidDataForm$$3.isCurrent = parcel$$3.readInt() == 1;
    kidDataForm$$3.avatarId = parcel$$3.readInt();
    kidDataForm$$3.kidId = parcel$$3.readString();
    kidDataForm$$3.gender = parcel$$3.readString();
    // birthYear is read before name because write emits it first.
    kidDataForm$$3.birthYear = ValidableString$$Parcelable.read(parcel$$3, parcelContext$$4);
    kidDataForm$$3.name = ValidableString$$Parcelable.read(parcel$$3, parcelContext$$4);
    java.lang.String str$$0 = parcel$$3.readString();
    // valueOf throws IllegalArgumentException when the string matches no ValidationResult
    // constant, so a renamed constant cannot be read back from a parcel written under the old
    // name.
    kidDataForm$$3.formState = str$$0 == null ? null : com.obvira.smartpixelator.domain.model.ValidationResult.valueOf(str$$0);
    int length$$0 = parcel$$3.readInt();
    java.util.ArrayList<com.obvira.smartpixelator.domain.model.TagId> list$$1;
    // Any negative count gives null; a count of 0 gives an empty ArrayList.
    if (length$$0 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<com.obvira.smartpixelator.domain.model.TagId>(length$$0);
      for (int i$$2 = 0; i$$2 < length$$0; i$$2++) {
        com.obvira.smartpixelator.domain.model.TagId value$$1 = TagId$$Parcelable.read(parcel$$3, parcelContext$$4);
        list$$1.add(value$$1);
      }
    }
    kidDataForm$$3.interests = list$$1;
    kidDataForm$$3.userId = parcel$$3.readString();
    // The finished form is stored under the parcel's identity, so later references to it resolve
    // to this instance.
    parcelContext$$4.put(identity$$0, kidDataForm$$3);
    return kidDataForm$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.obvira.smartpixelator.domain.model.KidDataForm getParcel() {
    return kidDataForm$$0;
  }

  /**
   * Android rebuilds the wrapper through this static field; each createFromParcel starts a new
   * IdentityCollection.
   */
  public static final Parcelable.Creator<KidDataForm$$Parcelable> CREATOR = new Parcelable.Creator<KidDataForm$$Parcelable>() {
    @Override
    public KidDataForm$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new KidDataForm$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public KidDataForm$$Parcelable[] newArray(int size) {
      return new KidDataForm$$Parcelable[size];
    }
  };
}
