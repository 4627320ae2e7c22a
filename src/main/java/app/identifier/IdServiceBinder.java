/*
 * Binder that is its own IInterface, returning itself from asBinder.
 */
package app.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class IdServiceBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
