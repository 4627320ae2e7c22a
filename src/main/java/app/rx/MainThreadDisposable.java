/*
 * Lets subclasses release resources on the main thread. dispose flips an atomic flag once, then
 * runs onDispose directly when already on the main thread or posts it there through MainScheduler.
 */
package app.rx;

import app.disposable.Disposable;
import app.scheduler.MainScheduler;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/** Disposable that runs its disposal action on the main thread, guarded by an atomic flag. */
public abstract class MainThreadDisposable implements Disposable {
    private final AtomicBoolean disposedFlag = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of several concurrent dispose calls run onDispose.
        // isDisposed reports true immediately, even before a posted onDispose has run.
        if (disposedFlag.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                MainScheduler.instance().post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadDisposable.this.onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() { return disposedFlag.get(); }

    protected abstract void onDispose();
}
