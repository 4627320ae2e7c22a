/*
 * Wraps an Exercise so Android can pass it inside a Parcel. write emits an identity number, then
 * exerciseId and the SdCard, and read takes the same values back in the same order. The SdCard
 * goes through SdCard$$Parcelable with the same IdentityCollection, so an object reached twice in
 * one parcel is written once and read back as one instance. writeToParcel and createFromParcel
 * each start a new IdentityCollection, so identities apply only within a single parcel.
 */
package com.obvira.smartpixelator.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Exercise$$Parcelable
    implements Parcelable, ParcelWrapper<com.obvira.smartpixelator.domain.model.Exercise> {

  private com.obvira.smartpixelator.domain.model.Exercise exercise$$0;

  public Exercise$$Parcelable(com.obvira.smartpixelator.domain.model.Exercise exercise$$2) {
    exercise$$0 = exercise$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(exercise$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * When getKey returns -1, the exercise has not been written in this context yet, so it is
   * registered and its fields follow its new identity. Otherwise only the earlier identity is
   * written, and read resolves it to the instance it already built.
   */
  public static void write(com.obvira.smartpixelator.domain.model.Exercise exercise$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelContext$$2) {
    int identity$$2 = parcelContext$$2.getKey(exercise$$1);
    if (identity$$2 != -1) {
      parcel$$1.writeInt(identity$$2);
    } else {
      identity$$2 = parcelContext$$2.put(exercise$$1);
      parcel$$1.writeInt(identity$$2);
      parcel$$1.writeInt(exercise$$1.exerciseId);
      SdCard$$Parcelable.write(exercise$$1.sdCard, parcel$$1, flags, parcelContext$$2);
    }
  }

  /**
   * The new Exercise is stored under a reserved id before its fields are read, and stored under
   * the parcel's identity afterwards. If an identity is already known but still reserved, the read
   * has looped back into an object that is still being built, and ParcelerRuntimeException is
   * thrown.
   */
  public static Exercise read(android.os.Parcel parcel$$3, IdentityCollection parcelContext$$4) {
    int identity$$0 = parcel$$3.readInt();
    boolean has$$0 = parcelContext$$4.containsKey(identity$$0);
    if (has$$0) {
      if (parcelContext$$4.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.obvira.smartpixelator.domain.model.Exercise) parcelContext$$4.get(identity$$0);
    }
    int id$$0 = parcelContext$$4.reserve();
    com.obvira.smartpixelator.domain.model.Exercise exercise$$3;
    exercise$$3 = new com.obvira.smartpixelator.domain.model.Exercise();
    parcelContext$$4.put(id$$0, exercise$$3);
    // Fields must be read in write's order, exerciseId then sdCard, or every later value in the
    // parcel shifts.
    exercise$$3.exerciseId = parcel$$3.readInt();
    exercise$$3.sdCard = SdCard$$Parcelable.read(parcel$$3, parcelContext$$4);
    parcelContext$$4.put(identity$$0, exercise$$3);
    return exercise$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.obvira.smartpixelator.domain.model.Exercise getParcel() {
    return exercise$$0;
  }

  public static final Parcelable.Creator<Exercise$$Parcelable> CREATOR = new Parcelable.Creator<Exercise$$Parcelable>() {
    @Override
    public Exercise$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new Exercise$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public Exercise$$Parcelable[] newArray(int size) {
      return new Exercise$$Parcelable[size];
    }
  };
}
