/*
 * Turns a touch position in view pixels into 1-based grid cells and widens it into a square brush
 * of cells. setViewSize must be called with the grid type and the view's pixel size first. Until
 * then the grid is type 1 and the view size is zero, so every touch maps to cell (1,1).
 */
package o1;

import android.util.Size;

import com.obvira.smartpixelator.domain.model.GridPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps touch coordinates on the grid view to its 1-based cells.
 */
public class PixelEditAdapter {

    private Size gridSize = GridSizes.getGridSize(1);
    private int viewWidth;
    private int viewHeight;

    public void setViewSize(int gridType, int width, int height) {
        gridSize = GridSizes.getGridSize(gridType);
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * The n x n block of cells around the touched one (just the touched cell for n = 1), clipped
     * to the grid. A touch outside the view counts as on the nearest edge cell.
     */
    public List<GridPoint> cellsAt(float x, float y, int n) {
        int cellX = toCell(x, viewWidth, gridSize.getWidth());
        int cellY = toCell(y, viewHeight, gridSize.getHeight());
        // Offsets the brush so it is centred on the touch. For n = 3 the offsets run -1..1, and
        // for n = 4 they run -1..2, so even sizes lean towards higher cells.
        int first = -(n - 1) / 2;
        List<GridPoint> cells = new ArrayList<>();
        for (int dy = first; dy < first + n; dy++) {
            for (int dx = first; dx < first + n; dx++) {
                int cx = cellX + dx;
                int cy = cellY + dy;
                if (cx >= 1 && cy >= 1 && cx <= gridSize.getWidth() && cy <= gridSize.getHeight()) {
                    cells.add(new GridPoint(cx, cy));
                }
            }
        }
        return cells;
    }

    private static int toCell(float position, int viewSize, int cellCount) {
        // For example, x = 150 in a 300-pixel view with 32 cells gives floor(16) + 1 = cell 17.
        // For x = 300 the formula gives 33, which the clamp keeps at 32.
        int cell = viewSize <= 0 ? 1 : (int) Math.floor(position * cellCount / viewSize) + 1;
        return Math.max(1, Math.min(cellCount, cell));
    }
}
