/*
 * Each constant fixes its permission list once, when the enum class loads, choosing by the Android
 * version the app runs on.
 */
package app.model;

import android.Manifest;
import android.os.Build;

/**
 * A permission request that a screen publishes through SelectionViewModel.dataSubject; it names
 * the Android permissions it asks for.
 */
public enum StepEvent {
  PERMISSIONS_CAMERA(Manifest.permission.CAMERA),
  /** Reading the phone's pictures: the media permission from Android 13 on, storage before. */
  PERMISSIONS_STORAGE(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
      ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE),
  /** Finding and joining the projector: scan and connect from Android 12 on, location before. */
  PERMISSIONS_BLUETOOTH(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
      ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
      : new String[] {Manifest.permission.ACCESS_FINE_LOCATION});

  private final String[] permissions;

  StepEvent(String... permissions) {
    // The varargs array is stored as given, and getPermissions returns that same array, so
    // changing the returned array changes the request for every user of the constant.
    this.permissions = permissions;
  }

  public String[] getPermissions() {
    return permissions;
  }
}
