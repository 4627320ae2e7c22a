package app.common;

import android.database.ContentObserver;
import android.os.Handler;

import v4.b_2;

public class ContentChangeObserver extends ContentObserver {
    public final b_2<Singleton> changeSubject = b_2.b0();

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Every change pushes the same Singleton.INSTANCE; selfChange is not passed on.
        changeSubject.e(Singleton.INSTANCE);
    }
}
