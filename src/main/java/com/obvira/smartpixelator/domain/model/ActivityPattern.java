/*
 * Pairs a card id with a pattern kind. Each enum constant of that kind carries a play PatternType
 * from the domain package, a string title key and a background drawable. The two-argument
 * constructor picks the kind from an ActivitySummary's activity type, with one case per constant.
 * The no-argument constructor leaves both fields null.
 */
package com.obvira.smartpixelator.domain.model;

import com.obvira.smartpixelator.R;

import org.parceler.Parcel;

@Parcel
public class ActivityPattern {

    /**
     * This nested type shadows the domain PatternType inside this class, which is why that one is
     * written fully qualified.
     */
    public enum PatternType {
        BEADS(com.obvira.smartpixelator.domain.model.PatternType.BEADS, "pattern_beads", R.drawable.ic_pattern_beads_bg),
        SEQUINS(com.obvira.smartpixelator.domain.model.PatternType.SEQUINS, "pattern_sequins", R.drawable.ic_pattern_sequins_bg),
        PEGS(com.obvira.smartpixelator.domain.model.PatternType.PEGS, "pattern_pegs", R.drawable.ic_pattern_pegs_bg),
        D3(com.obvira.smartpixelator.domain.model.PatternType.BEADS_3D, "pattern_3d_beads", R.drawable.ic_pattern_3d_beads_bg),
        BRACELET(com.obvira.smartpixelator.domain.model.PatternType.BRACELET, "pattern_bracelets", R.drawable.ic_pattern_3d_beads_bg);        // bracelet reuses the 3D background

        public final int backgroundResId;
        public final com.obvira.smartpixelator.domain.model.PatternType playPattern;

        public final String titleKey;

        PatternType(com.obvira.smartpixelator.domain.model.PatternType pattern,
                    String title,
                    int drawableId) {
            this.playPattern = pattern;
            this.titleKey = title;
            this.backgroundResId = drawableId;
        }

    }

    public PatternType patternType;

    public String sdCardId;



    /**
     * Maps each activity type to the constant of the same name. An unmatched value throws instead
     * of leaving patternType null.
     */
    public ActivityPattern(String sketchId, ActivitySummary summary) {
        sdCardId = sketchId;
        switch (summary.getActivityType()) {
            case BEADS:
                this.patternType = PatternType.BEADS;
                break;
            case SEQUINS:
                this.patternType = PatternType.SEQUINS;
                break;
            case PEGS:
                this.patternType = PatternType.PEGS;
                break;
            case D3:
                this.patternType = PatternType.D3;
                break;
            case BRACELET:
                this.patternType = PatternType.BRACELET;
                break;
            default:
                throw new IllegalArgumentException("Unknown activity type: " + summary.getActivityType());
        }
    }

    public PatternType getPatternType() {
        return patternType;
    }

    public String getSdCardId() {
        return sdCardId;
    }

    /**
     * ActivityPattern$$Parcelable's read relies on this constructor and then assigns the public
     * fields directly.
     */
    public ActivityPattern() {

    }
}
