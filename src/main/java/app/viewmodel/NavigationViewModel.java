/*
 * Tracks the current frame index and the allowed navigation direction. setCurrentIndex pushes both
 * the index and the derived direction, and the two observe methods prepend the current value to
 * later changes. setFrameCount must be called first, since directionFor compares against it.
 */
package app.viewmodel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import androidx.lifecycle.ViewModel;

import app.common.Singleton;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NavigationViewModel extends ViewModel {

    public final PublishSubject<Singleton> frameList = PublishSubject.create();

    private final PublishSubject<Integer> indexSubject = PublishSubject.create();
    private final PublishSubject<NavDirection> directionSubject = PublishSubject.create();

    private int currentIndex = 0;
    private int frameCount = 0;

    public enum NavDirection {
        BOTH,
        FORWARD,
        BACK
    }

    // With frameCount 5, index 0 gives FORWARD, 4 gives BACK and 2 gives BOTH. With frameCount 1,
    // index 0 gives FORWARD because the first check wins.
    private NavDirection directionFor(int value) {
        if (value == 0) {
            return NavDirection.FORWARD;
        } else if (value == frameCount - 1) {
            return NavDirection.BACK;
        } else {
            return NavDirection.BOTH;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    // Emits the current direction first, then every later change
    public Observable<NavDirection> observeDirection() {
        return Observable.just(directionFor(currentIndex))
                .mergeWith(directionSubject);
    }

    // The current index is captured when this method is called, not when the caller subscribes.
    public Observable<Integer> observeIndex() {
        return Observable.just(currentIndex)
                .mergeWith(indexSubject);
    }

    public void setCurrentIndex(int value) {
        // An index equal to frameCount is ignored; with frameCount 5, setCurrentIndex(5) changes
        // nothing and emits nothing.
        if (value == frameCount) return;
        currentIndex = value;
        indexSubject.onNext(value);
        directionSubject.onNext(directionFor(value));
    }

    public void setFrameCount(int value) {
        frameCount = value;
    }
}
