/*
 * Parcel helpers for a binder proxy whose descriptor is supplied by the subclass.
 * obtainParcelWithToken stamps that descriptor on a new request, and transact sends the request
 * and returns the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Low-level proxy transact helper over an IPC {@code IBinder}. */
public class RemoteProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Flag 0 makes the call synchronous. The request is recycled in every case, and the reply is
     * returned for the caller to recycle. readException turns a failure reported by the remote
     * side into a thrown exception.
     */
    protected final Parcel transact(int method, Parcel data) throws RemoteException {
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

    protected final Parcel obtainParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    @Override
    public final IBinder asBinder() { return this.binder; }
}
