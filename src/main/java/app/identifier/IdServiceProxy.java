/*
 * Client side of the advertising id service: each call builds a request parcel carrying the
 * interface token, sends it through the base class, reads the reply and recycles it.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdServiceProxy extends IdServiceProxyBase implements AdvertisingIdService {
    IdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /**
     * Uses transaction code 1; the reply carries the id as a single string.
     */
    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = obtainRequestParcel();
        Parcel response = transactAndReadReply(1, data);
        String result = response.readString();
        response.recycle();
        return result;
    }

    /**
     * Uses transaction code 2 and reads the reply as a boolean through ParcelCodec, recycling the
     * reply after the read.
     */
    @Override
    public final boolean isAdTrackingLimited(boolean isFirstCall) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeBoolean(data, true);
        Parcel response = transactAndReadReply(2, data);
        boolean result = ParcelCodec.readBoolean(response);
        response.recycle();
        return result;
    }
}
