/*
 * Turns an IBinder into an AdvertisingIdService. A null binder stays null, and an in-process
 * object registered under the service descriptor is returned directly. Any other binder is wrapped
 * in an IdServiceProxy.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends IdServiceBinder implements AdvertisingIdService {

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) localInterface;
        }
        return new IdServiceProxy(binder);
    }
}
