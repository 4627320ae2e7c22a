package app.model;

import android.Manifest;

/**
 * A permission request that a screen publishes through SelectionViewModel.dataSubject; it names
 * the Android permissions it asks for.
 */
public enum StepEvent {
  PERMISSIONS_CAMERA(Manifest.permission.CAMERA);

  private final String[] permissions;

  StepEvent(String... permissions) {
    this.permissions = permissions;
  }

  public String[] getPermissions() {
    return permissions;
  }
}
