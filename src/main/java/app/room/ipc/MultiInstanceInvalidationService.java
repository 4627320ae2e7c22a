/*
 * Binder plumbing for a service that keeps invalidation callbacks and fans table invalidations out
 * to them. Stub decodes transactions 1, 2 and 3 into register, unregister and
 * broadcastInvalidation, and Proxy encodes the same calls on the sending side. Each pair must
 * write and read the same fields in the same order after the interface token, or the receiver
 * misreads the parcel. register and unregister are blocking two-way calls that carry exceptions
 * back. broadcastInvalidation is one-way.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    abstract class Stub extends Binder implements MultiInstanceInvalidationService {
        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public static MultiInstanceInvalidationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            // Returns a local object as it is when caller and service share a process; otherwise a
            // Proxy wraps the raw binder.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationService)) ? new Proxy(iBinder) : (MultiInstanceInvalidationService) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Only regular call transactions carry the interface token
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code == 1) {
                // Reads the callback binder and then the string, the order in which register()
                // writes them. The returned int is written after the no-exception marker.
                int register = register(MultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readString());
                reply.writeNoException();
                reply.writeInt(register);
                return true;
            } else if (code == 2) {
                // Reads the binder and then the int id; only the no-exception marker is written
                // back.
                unregister(MultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                reply.writeNoException();
                return true;
            } else if (code == 3) {
                // One-way call, so no reply is written, and Proxy passes none.
                broadcastInvalidation(parcel.readInt(), parcel.createStringArray());
                return true;
            } else {
                return super.onTransact(code, parcel, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements MultiInstanceInvalidationService {
            private IBinder binder;

            Proxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // Flag 1 marks the call one-way, so the sender does not wait for the broadcast
                    // to finish.
                    binder.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public int register(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongInterface(multiInstanceInvalidationCallback);
                    data.writeString(str);
                    // Blocks until the service replies; readException rethrows any exception the
                    // service reported before the int is read.
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels go back to the pool even if the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregister(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongInterface(multiInstanceInvalidationCallback);
                    data.writeInt(clientId);
                    binder.transact(2, data, reply, 0);
                    // Rethrows a remote exception; the reply carries nothing else.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    int register(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str) throws RemoteException;

    void unregister(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int clientId) throws RemoteException;
}
