/*
 * Records which of two play modes a steps screen runs, chosen by the constructor that is called:
 * the exercise form gives mode 1 and the camera form gives mode 2.
 */
package mode;

import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.domain.model.Exercise;

/**
 * What the steps screen plays: mode 1 an SD-card exercise with its activity pattern, mode 2 a
 * camera picture sent tile by tile.
 */
public class StepsMode {
    private final int mode;

    public StepsMode(Exercise exercise, ActivityPattern activityPattern) {
        this.mode = 1;
    }

    public StepsMode(CameraPayload cameraPayload) {
        this.mode = 2;
    }

    /**
     * Always 1 or 2, since the two constructors are the only writers and each sets a fixed value.
     */
    public int getMode() {
        return mode;
    }
}
