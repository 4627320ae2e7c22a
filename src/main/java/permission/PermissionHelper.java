/*
 * Names the permission groups the screens ask for, as StepEvent values whose getPermissions lists
 * the Android permissions, and checks those against what the app already holds. The create-style
 * methods only return a group for a screen to publish. The has-style methods ask Android through
 * hasAll.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.model.StepEvent;

/**
 * The permission requests the screens publish on SelectionViewModel, and whether Android has
 * granted them already.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** The request for the phone's pictures (album). */
    public static StepEvent create() {
        return StepEvent.PERMISSIONS_STORAGE;
    }

    /** The request for the phone's pictures (camera screen's album button). */
    public static StepEvent storagePermission() {
        return StepEvent.PERMISSIONS_STORAGE;
    }

    /** The request for finding and joining the projector. */
    public static StepEvent createRequest() {
        return StepEvent.PERMISSIONS_BLUETOOTH;
    }

    public static boolean isGranted(Context context) {
        return hasAll(context, StepEvent.PERMISSIONS_BLUETOOTH);
    }

    public static boolean hasStoragePermissions(Context context) {
        return hasAll(context, StepEvent.PERMISSIONS_STORAGE);
    }

    public static boolean hasGalleryPermission(Context context) {
        return hasAll(context, StepEvent.PERMISSIONS_STORAGE);
    }

    public static boolean hasCameraPermission(Context context) {
        return hasAll(context, StepEvent.PERMISSIONS_CAMERA);
    }

    /**
     * Every permission in the group must already be granted, and the first missing one returns
     * false at once. A group with an empty list counts as granted.
     */
    static boolean hasAll(Context context, StepEvent request) {
        for (String permission : request.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
