package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.common.Singleton;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NavigationViewModel extends ViewModel {

    public final v4.b_2<Singleton> frameList = v4.b_2.b0();

    private final v4.b_2<Integer> indexSubject = v4.b_2.b0();
    private final v4.b_2<NavDirection> directionSubject = v4.b_2.b0();

    private int currentIndex = 0;
    private int frameCount = 0;

    public enum NavDirection {
        BOTH,
        FORWARD,
        BACK
    }

    // Index 0 is checked before the last index, so a single frame (frameCount 1) reports FORWARD,
    // not BACK.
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
    public W3.o_2<NavDirection> observeDirection() {
        return W3.o_2.J(directionFor(currentIndex))
                .M(directionSubject);
    }

    public W3.o_2<Integer> observeIndex() {
        return W3.o_2.J(currentIndex)
                .M(indexSubject);
    }

    // An index equal to frameCount is ignored. With 5 frames, 5 is dropped, while 4 is stored and
    // emits BACK.
    public void setCurrentIndex(int value) {
        if (value == frameCount) return;
        currentIndex = value;
        indexSubject.e(value);
        directionSubject.e(directionFor(value));
    }

    // Direction is not re-emitted here. The new count takes effect on the next setCurrentIndex or
    // observeDirection.
    public void setFrameCount(int value) {
        frameCount = value;
    }
}
