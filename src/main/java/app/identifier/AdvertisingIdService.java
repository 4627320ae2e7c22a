/*
 * Binder interface for the advertising id service: one call returns the id string, the other a
 * limited-tracking flag.
 */
package app.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Contract over {@code com.google.android.gms.ads.identifier.internal.IAdvertisingIdService}.
 */
public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited(boolean memoryConstraint) throws RemoteException;
}
