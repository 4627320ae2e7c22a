package app.viewmodel;

import androidx.lifecycle.F_2;

import java.util.concurrent.TimeUnit;

import app.common.Singleton;

public class DelayViewModel extends F_2 {

    /**
     * Each call returns a new stream carrying Singleton.INSTANCE, set up with three seconds.
     */
    public W3.u_2<Singleton> observeAfterDelay() {
        return W3.u_2.j(Singleton.INSTANCE)
                .c(3L, TimeUnit.SECONDS);
    }
}
