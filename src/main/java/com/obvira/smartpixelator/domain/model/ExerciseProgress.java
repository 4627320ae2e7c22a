/*
 * Records where an exercise stands: the exercise name, the current step index and whether it is a
 * replay. All three are set at construction and never changed.
 */
package com.obvira.smartpixelator.domain.model;

public class ExerciseProgress {

    private String exerciseName;
    private int exerciseStepIndex;
    private boolean isReplay;

    /**
     * Replay-only form: the name is left null and the step index is 0.
     */
    public ExerciseProgress(boolean isReplay) {
        this(null, 0, isReplay);
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public int getExerciseStepIndex() {
        return exerciseStepIndex;
    }

    public boolean isReplay() {
        return isReplay;
    }

    /**
     * Two-argument form: always marks the progress as not a replay.
     */
    public ExerciseProgress(String exerciseName, int exerciseStepIndex) {
        this(exerciseName, exerciseStepIndex, false);
    }

    public ExerciseProgress(String exerciseName, int exerciseStepIndex, boolean isReplay) {
        this.exerciseName = exerciseName;
        this.exerciseStepIndex = exerciseStepIndex;
        this.isReplay = isReplay;
    }
}
