/*
 * Offers a Single that emits the Singleton marker three seconds after subscription, on RxJava's
 * computation scheduler by default.
 */
package app.viewmodel;

import io.reactivex.Single;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.TimeUnit;

import app.common.Singleton;

public class DelayViewModel extends ViewModel {

    public Single<Singleton> observeAfterDelay() {
        return Single.just(Singleton.INSTANCE)
                .delay(3L, TimeUnit.SECONDS);
    }
}
