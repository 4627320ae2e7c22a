/*
 * Binder plumbing for a one-method callback that receives the names of invalidated tables. Stub is
 * the receiving side and decodes incoming transactions into onInvalidated. Proxy is the sending
 * side and writes the interface token and the table array into a parcel. asInterface chooses
 * between them, so an in-process caller talks to the object directly and a remote one goes through
 * a Proxy.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object when caller
            // and receiver share a process.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationCallback)) ? new Proxy(iBinder) : (MultiInstanceInvalidationCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Only regular call transactions carry the interface token
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, parcel, reply, flags);
            } else {
                // Reads the table array just as Proxy wrote it, after the token check above. No
                // reply is written, which matches the one-way call from Proxy.
                onInvalidated(parcel.createStringArray());
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements MultiInstanceInvalidationCallback {
            private IBinder binder;

            Proxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // Sends code 1 with flag 1 (one-way) and a null reply, so the call returns
                    // without waiting for the receiver to run.
                    binder.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    void onInvalidated(String[] table) throws RemoteException;
}
