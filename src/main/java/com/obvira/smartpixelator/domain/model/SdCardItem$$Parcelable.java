/*
 * Turns an SdCardItem into a flat sequence of ints and strings on an Android Parcel and rebuilds
 * it from one, so the item can be passed between Android components. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and hand it to the static write and read. Nested objects
 * (assembly steps, quantities, animations, preview images) share that collection through their own
 * write and read calls. An instance already seen in the collection is sent as its key alone, so a
 * shared object is rebuilt once and reused. read must consume fields in exactly the order write
 * emits them, or every later value is misread.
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
public class SdCardItem$$Parcelable
    implements Parcelable, ParcelWrapper<SdCardItem>
{

  /**
   * The wrapped item: writeToParcel serializes it and getParcel hands back this same reference.
   */
  private SdCardItem sdCardItem$$0;

  public SdCardItem$$Parcelable(SdCardItem sdCardItem$$2) {
    sdCardItem$$0 = sdCardItem$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity context per top-level write starts key numbering over for each parcel;
    // createFromParcel does the same, so both sides count keys from the same start.
    write(sdCardItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Wire layout is an identity key, then, on first sight, every field in a fixed order. A nullable
   * Integer uses a marker: -1 for null, or 1 followed by the value, so totalParts = 12 becomes 1,
   * 12 and a null becomes -1 alone. A list writes its size, or -1 for null, then each element, so
   * an empty list writes just 0.
   */
  static public void write(SdCardItem sdCardItem$$1, Parcel parcel$$1, int flags, IdentityCollection parcelContext$$0) {
    // getKey gives -1 when this exact instance has not yet been written in this context.
    int identity$$0 = parcelContext$$0.getKey(sdCardItem$$1);
    if (identity$$0 != -1) {
      // Back-reference: only the earlier key is written and no fields follow, which read detects
      // through containsKey.
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new key. The key is written before the fields
      // so that later references to the same object can point back to it.
      parcel$$1.writeInt(parcelContext$$0.put(sdCardItem$$1));
      // Strings go straight to writeString, which accepts null itself, so no marker is written for
      // them.
      parcel$$1.writeString(sdCardItem$$1.backgroundColor);
      if (sdCardItem$$1.assemblySteps == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sdCardItem$$1.assemblySteps.size());
        for (AssemblyStep assemblyStep : sdCardItem$$1.assemblySteps) {
          // Each step goes through the shared context, so a step object that appears twice is
          // written in full only once.
          AssemblyStep$$Parcelable.write(assemblyStep, parcel$$1, flags, parcelContext$$0);
        }
      }
      if (sdCardItem$$1.totalParts == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.totalParts);
      }
      // No null marker is written here; the nested write emits its own identity key and fields
      // using this same context.
      QuantitiesBreakdown$$Parcelable.write(sdCardItem$$1.quantitiesBreakdown, parcel$$1, flags, parcelContext$$0);
      if (sdCardItem$$1.supportedPlayPatterns == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sdCardItem$$1.supportedPlayPatterns.size());
        // Elements may themselves be null, so each one gets its own marker: the list [5, null] is
        // written as 2, 1, 5, -1.
        for (Integer supportedPlayPattern$$1 : sdCardItem$$1.supportedPlayPatterns) {
          if (supportedPlayPattern$$1 == null) {
            parcel$$1.writeInt(-1);
          } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(supportedPlayPattern$$1);
          }
        }
      }
      parcel$$1.writeString(sdCardItem$$1.title);
      if (sdCardItem$$1.type == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.type);
      }
      if (sdCardItem$$1.numberOfTrays == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.numberOfTrays);
      }
      if (sdCardItem$$1.estimatedActivityDuration == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.estimatedActivityDuration);
      }
      parcel$$1.writeString(sdCardItem$$1.audioEnd);
      if (sdCardItem$$1.tags == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sdCardItem$$1.tags.size());
        for (String tag : sdCardItem$$1.tags) {
          parcel$$1.writeString(tag);
        }
      }
      if (sdCardItem$$1.animationList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sdCardItem$$1.animationList.size());
        for (SdCardItemAnimation sdCardItemAnimation : sdCardItem$$1.animationList) {
          SdCardItemAnimation$$Parcelable.write(sdCardItemAnimation, parcel$$1, flags, parcelContext$$0);
        }
      }
      if (sdCardItem$$1.trayChangePositions == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sdCardItem$$1.trayChangePositions.size());
        for (String trayChangePosition : sdCardItem$$1.trayChangePositions) {
          parcel$$1.writeString(trayChangePosition);
        }
      }
      // Delegated like quantitiesBreakdown, sharing the identity context so a repeated preview
      // object becomes a back-reference.
      PreviewImages$$Parcelable.write(sdCardItem$$1.previewImages, parcel$$1, flags, parcelContext$$0);
      if (sdCardItem$$1.difficulty == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.difficulty);
      }
      if (sdCardItem$$1.stepImages == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sdCardItem$$1.stepImages.size());
        for (String stepImage : sdCardItem$$1.stepImages) {
          parcel$$1.writeString(stepImage);
        }
      }
      parcel$$1.writeString(sdCardItem$$1.backgroundAudio);
      parcel$$1.writeString(sdCardItem$$1.name);
      if (sdCardItem$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.id);
      }
      parcel$$1.writeString(sdCardItem$$1.audioStart);
      if (sdCardItem$$1.traysOrientation == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.traysOrientation);
      }
      if (sdCardItem$$1.numOfSteps == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(sdCardItem$$1.numOfSteps);
      }
    }
  }

  /**
   * Returns the held reference, either the one passed to the constructor or the one built by
   * createFromParcel.
   */
  @Override
  public SdCardItem getParcel() {
    return sdCardItem$$0;
  }

  /**
   * Android looks up this static field by name to rebuild the wrapper; createFromParcel delegates
   * to read with a new identity context.
   */
  public static final Parcelable.Creator<SdCardItem$$Parcelable> CREATOR = new Parcelable.Creator<SdCardItem$$Parcelable>() {


    @Override
    public SdCardItem$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new SdCardItem$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public SdCardItem$$Parcelable[] newArray(int size) {
      // Used by the platform when unmarshalling arrays; the slots start out null.
      return new SdCardItem$$Parcelable[size];
    }
  };

  /**
   * Mirrors write field for field. A key that is already present means a back-reference, and the
   * earlier object is returned. Otherwise a new item is built and filled from the stream in
   * write's order.
   */
  static public SdCardItem read(Parcel parcel$$4, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      // isReserved marks a slot taken by reserve but not yet filled. Meeting one means the stream
      // refers back into an instance that is still being built, so reading stops with
      // ParcelerRuntimeException instead of returning a half-built object.
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SdCardItem) parcelContext$$1.get(identity$$1);
    }
    // reserve a slot first so that a reference back to this instance while reading is detected
    int reservation$$0 = parcelContext$$1.reserve();
    // The empty item is stored under the reserved key before any field is read, so a nested object
    // that refers back to this item receives this same instance.
    SdCardItem sdCardItem$$4 = new SdCardItem();
    parcelContext$$1.put(reservation$$0, sdCardItem$$4);
    sdCardItem$$4.backgroundColor = parcel$$4.readString();
    List<AssemblyStep> assemblySteps$$0;
    // A negative size stands for the -1 that write puts out for a null list; zero yields an empty
    // list.
    int listSize$$0 = parcel$$4.readInt();
    if (listSize$$0 < 0) {
      assemblySteps$$0 = null;
    } else {
      // The size only presizes the ArrayList; elements are appended in stream order, so the list
      // keeps its written order.
      assemblySteps$$0 = new ArrayList<AssemblyStep>(listSize$$0);
      for (int i$$0 = 0; i$$0 < listSize$$0; i$$0++) {
        AssemblyStep assemblyStep$$2;
        assemblyStep$$2 = AssemblyStep$$Parcelable.read(parcel$$4, parcelContext$$1);
        assemblySteps$$0.add(assemblyStep$$2);
      }
    }
    sdCardItem$$4.assemblySteps = assemblySteps$$0;
    Integer totalParts$$0;
    // The marker int is consumed first; a second int carrying the value is read only when the
    // marker is not negative.
    if (parcel$$4.readInt() < 0) {
      totalParts$$0 = null;
    } else {
      totalParts$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.totalParts = totalParts$$0;
    QuantitiesBreakdown quantitiesBreakdown$$0;
    // The nested read consumes its own identity key, so no marker is read here, matching write.
    quantitiesBreakdown$$0 = QuantitiesBreakdown$$Parcelable.read(parcel$$4, parcelContext$$1);
    sdCardItem$$4.quantitiesBreakdown = quantitiesBreakdown$$0;
    List<Integer> supportedPlayPatterns$$0;
    int listSize$$1 = parcel$$4.readInt();
    if (listSize$$1 < 0) {
      supportedPlayPatterns$$0 = null;
    } else {
      supportedPlayPatterns$$0 = new ArrayList<Integer>(listSize$$1);
      for (int i$$1 = 0; i$$1 < listSize$$1; i$$1++) {
        Integer supportedPlayPattern$$0;
        // Per-element marker, as written by write, so null entries survive the round trip in
        // place.
        if (parcel$$4.readInt() < 0) {
          supportedPlayPattern$$0 = null;
        } else {
          supportedPlayPattern$$0 = parcel$$4.readInt();
        }
        supportedPlayPatterns$$0.add(supportedPlayPattern$$0);
      }
    }
    sdCardItem$$4.supportedPlayPatterns = supportedPlayPatterns$$0;
    // readString returns null where writeString was given null, so strings need no marker.
    sdCardItem$$4.title = parcel$$4.readString();
    Integer type$$0;
    if (parcel$$4.readInt() < 0) {
      type$$0 = null;
    } else {
      type$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.type = type$$0;
    Integer numberOfTrays$$0;
    if (parcel$$4.readInt() < 0) {
      numberOfTrays$$0 = null;
    } else {
      numberOfTrays$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.numberOfTrays = numberOfTrays$$0;
    Integer estimatedActivityDuration$$0;
    if (parcel$$4.readInt() < 0) {
      estimatedActivityDuration$$0 = null;
    } else {
      estimatedActivityDuration$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.estimatedActivityDuration = estimatedActivityDuration$$0;
    sdCardItem$$4.audioEnd = parcel$$4.readString();
    List<String> tags$$0;
    int listSize$$2 = parcel$$4.readInt();
    if (listSize$$2 < 0) {
      tags$$0 = null;
    } else {
      tags$$0 = new ArrayList<String>(listSize$$2);
      for (int i$$2 = 0; i$$2 < listSize$$2; i$$2++) {
        String tag$$0;
        tag$$0 = parcel$$4.readString();
        tags$$0.add(tag$$0);
      }
    }
    sdCardItem$$4.tags = tags$$0;
    List<SdCardItemAnimation> animationList$$0;
    int listSize$$3 = parcel$$4.readInt();
    if (listSize$$3 < 0) {
      animationList$$0 = null;
    } else {
      animationList$$0 = new ArrayList<SdCardItemAnimation>(listSize$$3);
      for (int i$$3 = 0; i$$3 < listSize$$3; i$$3++) {
        SdCardItemAnimation sdCardItemAnimation$$2;
        sdCardItemAnimation$$2 = SdCardItemAnimation$$Parcelable.read(parcel$$4, parcelContext$$1);
        animationList$$0.add(sdCardItemAnimation$$2);
      }
    }
    sdCardItem$$4.animationList = animationList$$0;
    List<String> trayChangePositions$$0;
    int listSize$$4 = parcel$$4.readInt();
    if (listSize$$4 < 0) {
      trayChangePositions$$0 = null;
    } else {
      trayChangePositions$$0 = new ArrayList<String>(listSize$$4);
      for (int i$$4 = 0; i$$4 < listSize$$4; i$$4++) {
        String trayChangePosition$$0;
        trayChangePosition$$0 = parcel$$4.readString();
        trayChangePositions$$0.add(trayChangePosition$$0);
      }
    }
    sdCardItem$$4.trayChangePositions = trayChangePositions$$0;
    PreviewImages previewImages$$0;
    // Read at the same point in the sequence where write placed it, between trayChangePositions
    // and difficulty.
    previewImages$$0 = PreviewImages$$Parcelable.read(parcel$$4, parcelContext$$1);
    sdCardItem$$4.previewImages = previewImages$$0;
    Integer difficulty$$0;
    if (parcel$$4.readInt() < 0) {
      difficulty$$0 = null;
    } else {
      difficulty$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.difficulty = difficulty$$0;
    List<String> stepImages$$0;
    int listSize$$5 = parcel$$4.readInt();
    if (listSize$$5 < 0) {
      stepImages$$0 = null;
    } else {
      stepImages$$0 = new ArrayList<String>(listSize$$5);
      for (int i$$5 = 0; i$$5 < listSize$$5; i$$5++) {
        String stepImage$$0;
        stepImage$$0 = parcel$$4.readString();
        stepImages$$0.add(stepImage$$0);
      }
    }
    sdCardItem$$4.stepImages = stepImages$$0;
    sdCardItem$$4.backgroundAudio = parcel$$4.readString();
    sdCardItem$$4.name = parcel$$4.readString();
    Integer id$$0;
    if (parcel$$4.readInt() < 0) {
      id$$0 = null;
    } else {
      id$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.id = id$$0;
    sdCardItem$$4.audioStart = parcel$$4.readString();
    Integer traysOrientation$$0;
    if (parcel$$4.readInt() < 0) {
      traysOrientation$$0 = null;
    } else {
      traysOrientation$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.traysOrientation = traysOrientation$$0;
    Integer numOfSteps$$0;
    if (parcel$$4.readInt() < 0) {
      numOfSteps$$0 = null;
    } else {
      numOfSteps$$0 = parcel$$4.readInt();
    }
    sdCardItem$$4.numOfSteps = numOfSteps$$0;
    // Records the finished item under the key read from the stream, so later back-references in
    // this parcel resolve to it.
    parcelContext$$1.put(identity$$1, sdCardItem$$4);
    return sdCardItem$$4;
  }

}
