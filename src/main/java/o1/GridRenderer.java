/*
 * Supplies one stateless drawing strategy per craft style. forStyle maps a GridStyle to a shared
 * instance, draw paints the cell shape as a circle or path, and covers tests a single offset
 * against that same shape. Both methods size the shape from one radius, so a hole size must change
 * in draw and covers together. draw sets the paint to FILL but leaves its colour as the caller set
 * it.
 */
package o1;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws one grid cell in the look of the chosen craft, in the paint's colour: a peg is a plain
 * disc, a bead a ring with a hole, a sequin a square with a small hole.
 */
public abstract class GridRenderer {

    public enum GridStyle {
        BEAD(2f), PEG(2f), SEQUIN(0f);

        /**
         * SEQUIN's 0 lets the squares touch, while beads and pegs stay 2 apart.
         */
        private final float spacing;

        GridStyle(float spacing) {
            this.spacing = spacing;
        }

        /**
         * Gap between neighbouring cells, in pixels.
         */
        public float getSpacing() {
            return spacing;
        }
    }

    private static final GridRenderer PEG = new GridRenderer() {
        @Override
        public void draw(Canvas canvas, float cx, float cy, float radius, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, paint);
        }

        @Override
        public boolean covers(float dx, float dy, float radius) {
            // Points exactly on the rim count as covered, since the test is <=.
            return dx * dx + dy * dy <= radius * radius;
        }
    };

    private static final GridRenderer BEAD = new GridRenderer() {
        @Override
        public void draw(Canvas canvas, float cx, float cy, float radius, Paint paint) {
            // A new Path per call keeps the shared instance free of per-cell state.
            Path path = new Path();
            // EVEN_ODD turns the inner circle into a hole: points inside both circles stay
            // unpainted.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            path.addCircle(cx, cy, radius * 0.4f, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean covers(float dx, float dy, float radius) {
            float d = dx * dx + dy * dy;
            // The hole radius is 0.4 r, so its square is 0.16 r². With radius 10, a point at
            // distance 3 (d = 9 ≤ 16) falls in the hole and is not covered, while one at distance
            // 5 (d = 25) is.
            return d <= radius * radius && d > radius * radius * 0.16f;
        }
    };

    private static final GridRenderer SEQUIN = new GridRenderer() {
        @Override
        public void draw(Canvas canvas, float cx, float cy, float radius, Paint paint) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(cx - radius, cy - radius, cx + radius, cy + radius, Path.Direction.CW);
            path.addCircle(cx, cy, radius * 0.2f, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean covers(float dx, float dy, float radius) {
            // Inside the square and outside the hole of radius 0.2 r (0.04 r²): with radius 10,
            // (9, 9) is covered, but (1, 1), with d = 2 ≤ 4, is not.
            return Math.abs(dx) <= radius && Math.abs(dy) <= radius && dx * dx + dy * dy > radius * radius * 0.04f;
        }
    };

    public static GridRenderer forStyle(GridStyle style) {
        switch (style) {
            case PEG:
                return PEG;
            case SEQUIN:
                return SEQUIN;
            // BEAD and any style without its own case fall to the default; a null style makes the
            // switch throw NullPointerException.
            default:
                return BEAD;
        }
    }

    /**
     * Draws the cell centred on (cx, cy) within a circle (or square) of the given radius.
     */
    public abstract void draw(Canvas canvas, float cx, float cy, float radius, Paint paint);

    /**
     * Whether the point (dx, dy) from the centre of a cell of the given radius lies on the shape
     * draw paints: the same shape, for filling pixels one by one.
     */
    public abstract boolean covers(float dx, float dy, float radius);
}
