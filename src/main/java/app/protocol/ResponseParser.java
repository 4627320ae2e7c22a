/*
 * Recognises the projector's text replies and pulls values out of them. Each is-method tests for
 * one reply, by exact match or by prefix, and answers false for null. The matching extract or
 * parse method cuts its prefix off without checking it, so call it only after its test has passed.
 */
package app.protocol;

import com.obvira.smartpixelator.domain.model.ExerciseProgress;

/**
 * The projector's replies. The client takes a notification starting with O, U, I or D as the
 * start of a reply and anything else as its continuation, and cuts a reply starting with O or U
 * at the last capital O or U (BleMessageUtils.splitMessage): so each reply starts with one of
 * those letters, and one starting with O or U holds no other capital O or U.
 */
public final class ResponseParser {
    /**
     * Image rows received; the app sends the next batch.
     */
    public static final String OK = "OK";
    /**
     * Followed by the card id; nothing follows when the projector has no card.
     */
    public static final String SD_CARD = "OK_SD_";
    /**
     * The three step replies (prefixes of one length) are followed by the step index, SEPARATOR
     * and the exercise name.
     */
    public static final String WHERE_AM_I = "OK_AT_";
    public static final String NEXT_STEP = "OK_NX_";
    public static final String PREVIOUS_STEP = "OK_PV_";
    public static final String SEPARATOR = "_";
    public static final String REPLAY = "OK_RP";
    public static final String EXERCISE = "OK_EX";
    /**
     * Followed by the speed.
     */
    public static final String ANIMATION_SPEED = "OK_SP_";
    public static final String ANIMATION_SPEED_TOGGLE = "OK_TG";
    /**
     * Ready for the image rows.
     */
    public static final String IMAGE_SEND_READY = "OK_IMG";
    public static final String IMAGE_SEND_DONE = "Done";
    public static final String IMAGE_TRANSFER_INTERRUPTED = "Interrupted";
    /**
     * Sent on their own by the projector when the user presses its buttons.
     */
    public static final String USER_REPLAY = "UserReplay";
    public static final String USER_EXERCISE_INTERRUPTED = "UserInterrupted_EX";
    public static final String USER_SD_INTERRUPTED = "UserInterrupted_SD";

    private ResponseParser() {
    }

    private static boolean startsWith(String text, String prefix) {
        // This null check is shared by all the prefix tests, so a missing reply answers false
        // instead of throwing.
        return text != null && text.startsWith(prefix);
    }

    public static boolean isSdCardStatus(String text) {
        return startsWith(text, SD_CARD);
    }

    public static String extractSdCardStatus(String text) {
        // Precondition: isSdCardStatus(text) is true. For example, "OK_SD_1234" gives "1234", and
        // "OK_SD_" gives null.
        String id = text.substring(SD_CARD.length());
        return id.isEmpty() ? null : id;
    }

    public static boolean isUserReplayRequest(String text) {
        return USER_REPLAY.equals(text);
    }

    public static boolean isUserExerciseInterrupted(String text) {
        return USER_EXERCISE_INTERRUPTED.equals(text);
    }

    public static boolean isWhereAmIResult(String text) {
        return startsWith(text, WHERE_AM_I);
    }

    public static boolean isNextStepResult(String text) {
        return startsWith(text, NEXT_STEP);
    }

    public static boolean isPreviousStepResult(String text) {
        return startsWith(text, PREVIOUS_STEP);
    }

    /**
     * Null when the text after the prefix is not "index_name".
     */
    public static ExerciseProgress parseStepProgress(String text) {
        // The cut uses WHERE_AM_I's length, so this one parser serves the where-am-I, next and
        // previous replies alike.
        String body = text.substring(WHERE_AM_I.length());
        int separator = body.indexOf(SEPARATOR);
        // Position 0 means the index is missing and -1 means there is no separator; both give
        // null. Only the first separator splits, so the name may contain further underscores.
        // Example: "OK_AT_3_cat" leaves the body "3_cat" with the separator at 1, which gives step
        // 3 of exercise "cat".
        if (separator <= 0) {
            return null;
        }
        try {
            return new ExerciseProgress(body.substring(separator + 1), Integer.parseInt(body.substring(0, separator)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isImageSendRequest(String text) {
        return IMAGE_SEND_READY.equals(text);
    }

    public static boolean isImageSendDone(String text) {
        return IMAGE_SEND_DONE.equals(text);
    }

    public static boolean isAnimationSpeedResult(String text) {
        // String.matches must fit the whole text, so "OK_SP_12" passes while "OK_SP_" and
        // "OK_SP_12x" fail.
        return text != null && text.matches(ANIMATION_SPEED + "\\d+");
    }

    public static Integer parseAnimationSpeed(String text) {
        // Relies on isAnimationSpeedResult having passed, so everything after the prefix is
        // digits.
        return Integer.valueOf(text.substring(ANIMATION_SPEED.length()));
    }

    public static boolean isAnimationSpeedToggleResult(String text) {
        return ANIMATION_SPEED_TOGGLE.equals(text);
    }

    public static boolean isImageTransferProgress(String text) {
        return OK.equals(text);
    }

    public static boolean isImageTransferInterrupted(String text) {
        return IMAGE_TRANSFER_INTERRUPTED.equals(text);
    }

    public static boolean isUserSdInterrupted(String text) {
        return USER_SD_INTERRUPTED.equals(text);
    }

    /**
     * This is an exact match, so "OK_EX" followed by anything else does not count.
     */
    public static boolean isRequestExerciseResult(String text) {
        return EXERCISE.equals(text);
    }

    public static boolean isReplayResult(String text) {
        return REPLAY.equals(text);
    }
}
