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
    };

    private static final GridRenderer BEAD = new GridRenderer() {
        @Override
        public void draw(Canvas canvas, float cx, float cy, float radius, Paint paint) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            path.addCircle(cx, cy, radius * 0.4f, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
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
    };

    public static GridRenderer forStyle(GridStyle style) {
        switch (style) {
            case PEG:
                return PEG;
            case SEQUIN:
                return SEQUIN;
            default:
                return BEAD;
        }
    }

    /**
     * Draws the cell centred on (cx, cy) within a circle (or square) of the given radius.
     */
    public abstract void draw(Canvas canvas, float cx, float cy, float radius, Paint paint);
}
