/*
 * Builds the text of each projector command. Most commands are fixed words; the exercise and image
 * commands append parameters to a prefix. Each returned string is written as one command.
 */
package app.protocol;

import app.ble.DeviceType;

/**
 * The commands the app writes to the projector, as ASCII text, one write each.
 */
public final class CommandFactory {
    public static final String SD_ID = "SD_ID";
    public static final String WHERE_AM_I = "STEP";
    public static final String NEXT_STEP = "NEXT";
    public static final String PREVIOUS_STEP = "PREV";
    public static final String REPLAY_STEP = "REPLAY";
    /**
     * Followed by the exercise name.
     */
    public static final String EXERCISE = "PLAY_";
    public static final String ANIMATION_SPEED = "SPEED";
    public static final String ANIMATION_SPEED_TOGGLE = "SPEED_TOGGLE";
    /**
     * Followed by the MTU, SEPARATOR and the chip name: the projector works out the row size and
     * the batch size from them.
     */
    public static final String IMAGE_SEND = "IMG_";
    public static final String SEPARATOR = "_";

    private CommandFactory() {
    }

    public static String sdIdRequest() {
        return SD_ID;
    }

    public static String whereAmIRequest() {
        return WHERE_AM_I;
    }

    public static String nextStepRequest() {
        return NEXT_STEP;
    }

    public static String previousStepRequest() {
        return PREVIOUS_STEP;
    }

    public static String replayStepRequest() {
        return REPLAY_STEP;
    }

    public static String exerciseRequest(String name) {
        // The name is appended unchanged, so exerciseRequest("cat") gives "PLAY_cat" and a null
        // name gives "PLAY_null".
        return EXERCISE + name;
    }

    public static String animationSpeedRequest() {
        return ANIMATION_SPEED;
    }

    public static String animationSpeedToggleRequest() {
        return ANIMATION_SPEED_TOGGLE;
    }

    public static String imageSendRequest(int mtu, DeviceType chip) {
        // chip.name() is the enum constant's name; for example, an MTU of 185 gives "IMG_185_"
        // followed by that name.
        return IMAGE_SEND + mtu + SEPARATOR + chip.name();
    }
}
