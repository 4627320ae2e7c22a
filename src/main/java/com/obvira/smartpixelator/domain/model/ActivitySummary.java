/*
 * Pairs an activity kind with a count and resolves the translated title and count label once, in
 * the constructor. Each ActivityType constant carries a translation key for its title and three
 * drawable resource ids: a hexagon, a foreground cloud and particles. Because the strings are
 * stored, a later change of language only shows in summaries built after it.
 */
package com.obvira.smartpixelator.domain.model;

import com.obvira.smartpixelator.R;

import app.repository.TranslationManager;

public class ActivitySummary {

    private String countString;
    private String titleString;
    private ActivityType activityType;
    private int activityCount;

    public enum ActivityType {
        /**
         * Constructor arguments run title key, hexagon, foreground (cloud), particles. Any new
         * constant must follow this order.
         */
        BEADS("pattern_beads", R.drawable.ic_beads_hexagon_cropped,
                R.drawable.ic_beads_activity_cloud, R.drawable.ic_beads_activity_particles),
        SEQUINS("pattern_sequins", R.drawable.ic_sequins_hexagon_cropped,
                R.drawable.ic_sequins_activity_cloud, R.drawable.ic_sequins_activity_particles),
        PEGS("pattern_pegs", R.drawable.ic_pegs_hexagon_cropped,
                R.drawable.ic_pegs_activity_cloud, R.drawable.ic_pegs_activity_particles),
        D3("pattern_3d_beads", R.drawable.ic_3d_hexagon_cropped,
                R.drawable.ic_3d_activity_cloud, R.drawable.ic_3d_activity_particles),
        BRACELET("pattern_bracelets", R.drawable.ic_bracelet_hexagon_cropped,
                R.drawable.ic_braclet_activity_cloud, R.drawable.ic_bracelet_activity_particles);

        private String titleKey;
        private int foregroundResId;
        private int hexagonResId;
        private int particlesResId;

        /**
         * Parameter order differs from field order: hexagon comes before foreground here, so each
         * argument is mapped to its field by name.
         */
        ActivityType(String titleKey, int hexagonResId, int foregroundResId, int particlesResId) {
            this.titleKey = titleKey;
            this.foregroundResId = foregroundResId;
            this.particlesResId = particlesResId;
            this.hexagonResId = hexagonResId;
        }

        public int getForegroundResId() {
            return foregroundResId;
        }

        public int getHexagonResId() {
            return hexagonResId;
        }

        public int getParticlesResId() {
            return particlesResId;
        }

        public String getTitleKey() {
            return titleKey;
        }
    }

    public ActivitySummary(ActivityType activityType, int activityCount, TranslationManager translationManager) {
        this.activityType = activityType;
        this.activityCount = activityCount;
        titleString = translationManager.getTranslatedString(activityType.getTitleKey());
        // Only counts above 1 use the plural key. Counts of 0 and 1 use "intro_activity". For
        // example, 3 gives "3 " followed by the translation of "intro_activities". The translation
        // becomes part of the format string, so any % in it is read as a format specifier.
        if (activityCount > 1) {
            countString = String.format("%1$d " + translationManager.getTranslatedString("intro_activities"), activityCount);
        } else {
            countString = String.format("%1$d " + translationManager.getTranslatedString("intro_activity"), activityCount);

        }
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public String getCountString() {
        return countString;
    }

    public String getTitleString() {
        return titleString;
    }
}
