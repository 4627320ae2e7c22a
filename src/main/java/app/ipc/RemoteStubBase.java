/*
 * Server-side binder base. The constructor registers this object under the descriptor, and
 * onTransact checks the descriptor before handing each call to handleTransaction, which subclasses
 * override.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Low-level stub helper around {@link Binder}: interface attach and descriptor validation. */
public class RemoteStubBase extends Binder implements IInterface {
    protected RemoteStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF, Binder's last user transaction code, go first to Binder's built-in
        // handling. User codes must carry the matching interface token, or enforceInterface
        // throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    /**
     * The default returns false, meaning the code was not handled.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() { return this; }
}
