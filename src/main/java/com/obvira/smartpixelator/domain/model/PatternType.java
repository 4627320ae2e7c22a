/*
 * Five pattern kinds, each tied to an integer code from 1 to 5. fromPatternType turns a code back
 * into its constant.
 */
package com.obvira.smartpixelator.domain.model;

public enum PatternType {

    PEGS(1), SEQUINS(2), BEADS(3), BEADS_3D(4), BRACELET(5);

    private final int patternType;

    PatternType(int patternType) {
        this.patternType = patternType;
    }

    /**
     * Scans every constant in turn. Any code outside 1–5, such as 0, throws
     * IllegalArgumentException.
     */
    public static PatternType fromPatternType(int typeValue) {
        for (PatternType pType : PatternType.values()) {
            if (pType.patternType == typeValue) {
                return pType;
            }
        }
        throw new IllegalArgumentException("Wrong value");
    }

    public int getPatternType() {
        return patternType;
    }
}
