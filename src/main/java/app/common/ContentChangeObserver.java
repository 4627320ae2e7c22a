/*
 * Re-emits each content change, delivered on the given Handler's thread, as Singleton.INSTANCE on
 * a PublishSubject; subscribers see only later changes and not the selfChange flag.
 */
package app.common;

import android.database.ContentObserver;
import android.os.Handler;

import io.reactivex.subjects.PublishSubject;

public class ContentChangeObserver extends ContentObserver {
    public final PublishSubject<Singleton> changeSubject = PublishSubject.create();

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        changeSubject.onNext(Singleton.INSTANCE);
    }
}
