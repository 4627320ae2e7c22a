/*
 * Holds a dotted numeric version string, checked at construction, and orders versions part by part
 * as integers, so equality follows numeric order rather than raw text.
 */
package app.common;

public class AppVersion implements Comparable<AppVersion> {
    private String version;

    public AppVersion(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        // Only digits separated by single dots pass, so "1.2.3" is accepted while "1..2", "v1" or
        // "1.2." throw; this lets compareTo parse every part.
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format");
        }
        this.version = version;
    }

    @Override
    public int compareTo(AppVersion that) {
        if (that == null) return 1;
        String[] thisParts = this.getVersion().split("\\.");
        String[] thatParts = that.getVersion().split("\\.");
        // Missing trailing parts count as 0, so "1.2" equals "1.2.0", and "1.10" beats "1.9"
        // because 10 > 9.
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null) return false;
        if (this.getClass() != that.getClass()) return false;
        return this.compareTo((AppVersion) that) == 0;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return version;
    }
}
