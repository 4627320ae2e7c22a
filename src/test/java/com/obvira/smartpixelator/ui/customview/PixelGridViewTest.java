/*
 * Checks that PixelGridView turns taps into edits of a 32x32 picture measured at 320x320, so each
 * cell is 10 px as the tap helper assumes. A tap that goes down and up on one cell paints it, a
 * tap in fill mode floods the white region around it, and undo takes edits back one at a time. The
 * grid's changes stream is collected to count which of these steps it reports.
 */
package com.obvira.smartpixelator.ui.customview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PixelGridViewTest {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    private static final int RED = 0xFFE02020;
    private static final int BLUE = 0xFF2040C0;

    private final PixelGridView grid = new PixelGridView(RuntimeEnvironment.getApplication(), null);

    /** A tap that goes down and up at the middle of the 1-based cells given (10 px cells). */
    private void tap(int downX, int downY, int upX, int upY) {
        long now = SystemClock.uptimeMillis();
        // Cell n spans pixels (n-1)*10 to n*10, so n*10-5 is its centre; cell 2 gives 15, which
        // falls on picture column 1.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX * 10 - 5, downY * 10 - 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, upX * 10 - 5, upY * 10 - 5, 0));
    }

    @Test
    public void editFillAndUndoOnTheGrid() {
        // white picture with a black wall in column 10 that splits it into two regions
        Bitmap source = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        source.eraseColor(WHITE);
        for (int y = 0; y < 32; y++) {
            source.setPixel(9, y, BLACK);
        }
        grid.setSourceBitmap(source, 1);
        grid.setIsEditable(true);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        List<Boolean> changes = new ArrayList<>();
        // Every emission is kept, so the list's final size is the number of changes the grid
        // reported.
        grid.changes.subscribe(changes::add);

        grid.setDrawColor(RED);
        tap(2, 3, 2, 3);
        tap(4, 4, 5, 4); // lifted on another cell: no edit
        Bitmap out = grid.getOutputBitmap();
        assertEquals(RED, out.getPixel(1, 2));
        // Cell (4,4) maps to pixel (3,3); it stays white because its tap went down and up on
        // different cells.
        assertEquals(WHITE, out.getPixel(3, 3));
        assertEquals(1, changes.size());

        grid.setFillEnabled(true);
        grid.setDrawColor(BLUE);
        tap(1, 1, 1, 1);
        out = grid.getOutputBitmap();
        assertEquals(BLUE, out.getPixel(0, 0));
        // Pixel (8,31), the last one left of the wall at column 9, turns blue too, so the fill
        // covers the whole left region.
        assertEquals(BLUE, out.getPixel(8, 31));
        // The red pixel does not match the white under the tap, so the fill leaves it as it was.
        assertEquals(RED, out.getPixel(1, 2));
        assertEquals(BLACK, out.getPixel(9, 5));
        // Column 10, past the black wall, stays white, so the fill stops at the wall.
        assertEquals(WHITE, out.getPixel(10, 5));

        grid.undo();
        out = grid.getOutputBitmap();
        assertEquals(WHITE, out.getPixel(0, 0));
        assertEquals(RED, out.getPixel(1, 2));
        grid.undo();
        assertEquals(WHITE, grid.getOutputBitmap().getPixel(1, 2));
        grid.undo(); // nothing left to undo
        // The paint, the fill and two undos give four; the third undo, with no history left,
        // reported nothing.
        assertEquals(4, changes.size());
    }
}
