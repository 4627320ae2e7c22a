/*
 * Three difficulty levels, each tied to an integer from 1 to 3 in jsonDifficulty.
 */
package com.obvira.smartpixelator.domain.model;

public enum DifficultyLevel {
    BEGINNER(1),
    ADVANCED(2),
    PROFESSIONAL(3);

    public final int jsonDifficulty ;

    DifficultyLevel(int jsonDifficulty) {
        this.jsonDifficulty = jsonDifficulty;
    }
}
