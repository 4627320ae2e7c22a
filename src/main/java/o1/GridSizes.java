/*
 * Gives the cell count across and down for each of the four grid types, and fails fast on any
 * other type number.
 */
package o1;

import android.util.Size;

/**
 * Grid sizes in cells (width x height) by grid type: 1 is one 32x32 tile, 2 two tiles stacked,
 * 3 two tiles side by side, 4 a 2x2 block of tiles.
 */
public final class GridSizes {

    private GridSizes() {
    }

    public static Size getGridSize(int gridType) {
        switch (gridType) {
            case 1:
                return new Size(32, 32);
            case 2:
                return new Size(32, 64);
            case 3:
                return new Size(64, 32);
            case 4:
                return new Size(64, 64);
            default:
                // Any type outside 1 to 4 is rejected rather than sized, and setViewSize calls
                // this before assigning anything, so a bad type leaves the adapter's old size and
                // view in place.
                throw new IllegalArgumentException("Unknown grid type " + gridType);
        }
    }
}
