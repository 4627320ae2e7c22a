/*
 * Holds a binder and builds and sends the parcels for proxy subclasses. obtainRequestParcel writes
 * the interface token on a fresh parcel, and transactAndReadReply sends it synchronously and
 * returns the reply.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Low-level proxy over an {@code IBinder}; always uses the advertising id service descriptor. */
public class IdServiceProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected IdServiceProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    protected final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The request parcel is recycled here in every case, so callers must not reuse it. The
     * returned reply belongs to the caller, who must recycle it. readException rethrows an
     * exception reported by the remote side, and on a RuntimeException the reply is recycled
     * before rethrowing.
     */
    protected final Parcel transactAndReadReply(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(method, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() { return this.binder; }
}
