package app.ipc;

import android.os.Handler;
import android.os.Looper;

/** A {@link Handler} bound to a given {@link Looper}, optionally with a callback. */
public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    /**
     * A callback returning true from handleMessage stops the message reaching this handler's
     * handleMessage.
     */
    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
