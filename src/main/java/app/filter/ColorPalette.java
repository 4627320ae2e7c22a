/*
 * Maps any ARGB pixel to one of 16 fixed palette colours and to the projector's 16-bit code for
 * that colour. nearestIndex does the search, and toHex, mapColor and the per-pixel work elsewhere
 * all go through it, so every lookup for a pixel agrees on one index. The two arrays must keep the
 * same length and order, because a single index reads both.
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The 16 colours a picture is made of, and the 16-bit code the projector knows each colour by.
 * Index i of COLORS goes with index i of DEVICE_CODES; a colour's index is also its slot in
 * QuantitiesBreakdown ("1".."16" hold indexes 0..15). The device code of a colour is its RGB565
 * value.
 */
public class ColorPalette {

    public static final int[] COLORS = {
            0xFFFFFFFF, // white
            0xFF000000, // black
            0xFFE02020, // red
            0xFFF07820, // orange
            0xFFF8D820, // yellow
            0xFF80D040, // light green
            0xFF208040, // dark green
            0xFF60C0F0, // light blue
            0xFF2040C0, // dark blue
            0xFF8040A0, // purple
            0xFFF080B0, // pink
            0xFF804020, // brown
            0xFFF0C898, // beige
            0xFF808080, // grey
            0xFFC0C0C0, // light grey
            0xFF20B0A0, // turquoise
    };

    public static final int[] DEVICE_CODES = {
            0xFFFF, 0x0000, 0xE104, 0xF3C4, 0xFEC4, 0x8688, 0x2408, 0x661E,
            0x2218, 0x8214, 0xF416, 0x8204, 0xF653, 0x8410, 0xC618, 0x2594,
    };

    /**
     * Index of the palette colour nearest to the pixel's RGB (alpha is not looked at), by squared
     * distance weighted 2:4:3 for red, green and blue.
     */
    public static int nearestIndex(int pixel) {
        int r = (pixel >> 16) & 0xFF;
        int g = (pixel >> 8) & 0xFF;
        int b = pixel & 0xFF;
        // Ties keep the lower index, because only a strictly smaller distance replaces best; a
        // pixel exactly between two colours goes to the earlier one.
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < COLORS.length; i++) {
            int dr = r - ((COLORS[i] >> 16) & 0xFF);
            int dg = g - ((COLORS[i] >> 8) & 0xFF);
            int db = b - (COLORS[i] & 0xFF);
            // Example: pure red 0xFFFF0000 against red 0xFFE02020 gives dr=31, dg=-32, db=-32, so
            // 2*961 + 4*1024 + 3*1024 = 9090. The largest possible value, 9*255*255 = 585225, fits
            // easily in an int.
            int distance = 2 * dr * dr + 4 * dg * dg + 3 * db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    public List<Integer> getPaletteValues() {
        // A new list on every call, so changing it leaves COLORS untouched.
        List<Integer> values = new ArrayList<>(COLORS.length);
        for (int color : COLORS) {
            values.add(color);
        }
        return values;
    }

    /**
     * Device code of the pixel's palette colour as 4 hex digits, e.g. "F3C4" for orange.
     */
    public String toHex(int pixel) {
        // %04X pads to four upper-case hex digits, so white gives "FFFF" and black gives "0000".
        return String.format("%04X", DEVICE_CODES[nearestIndex(pixel)]);
    }

    /**
     * Colour a cell is shown in: the palette colour nearest to the pixel.
     */
    public int mapColor(int pixel) {
        return COLORS[nearestIndex(pixel)];
    }

    /**
     * Colour of palette index 0..15.
     */
    public int resolve(int index) {
        // There is no range check: an index outside 0..15 throws ArrayIndexOutOfBoundsException.
        return COLORS[index];
    }
}
