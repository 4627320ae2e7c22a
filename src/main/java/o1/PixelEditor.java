/*
 * Keeps the colour and edit number of each painted cell, plus a stack of undo records. A record is
 * pushed only by a setPixels call that changed something. Callers raise the edit number with
 * beginEdit before painting. Each setPixels saves the earlier steps of the cells it changes, and
 * undo pops the newest record and puts exactly those cells back, one setPixels call at a time.
 */
package o1;

import com.obvira.smartpixelator.domain.model.GridPoint;
import com.obvira.smartpixelator.domain.model.PixelStep;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells the user has painted over the source picture (1-based grid points), grouped into
 * numbered edits so the last edit can be undone.
 */
public class PixelEditor {

    private final Map<GridPoint, PixelStep> steps = new HashMap<>();
    /** For each applied edit, the steps its cells had before it (null where there was none). */
    private final Deque<Map<GridPoint, PixelStep>> history = new ArrayDeque<>();
    /**
     * Stamped into every PixelStep written. It starts at 0, is raised only by beginEdit, and clear
     * leaves it as it is.
     */
    private int stepNo;

    public PixelStep getStep(int x, int y) {
        return steps.get(new GridPoint(x, y));
    }

    /**
     * Starts a new edit: the cells painted until the next call are undone together.
     */
    public void beginEdit() {
        stepNo++;
    }

    /**
     * Paints the cells in the colour. False when no cell's colour changed.
     */
    public boolean setPixels(int color, List<GridPoint> points) {
        Map<GridPoint, PixelStep> previous = new HashMap<>();
        for (GridPoint point : points) {
            PixelStep old = steps.get(point);
            if (old != null && old.getPixelColor() == color) {
                continue;
            }
            // Only the first sighting of a point is recorded, so the saved value is the step the
            // cell had before this call began.
            if (!previous.containsKey(point)) {
                previous.put(point, old);
            }
            steps.put(point, new PixelStep(color, stepNo));
        }
        // When nothing changed, no empty record is pushed, so an undo never lands on a call that
        // did nothing.
        if (previous.isEmpty()) {
            return false;
        }
        history.push(previous);
        return true;
    }

    /**
     * Paints a region found by the caller (the flood fill) as one edit.
     */
    public boolean fillRegion(int color, List<GridPoint> region) {
        return setPixels(color, region);
    }

    /**
     * Restores the cells of the last edit. False when there is nothing to undo.
     */
    public boolean undo() {
        Map<GridPoint, PixelStep> previous = history.poll();
        if (previous == null) {
            return false;
        }
        for (Map.Entry<GridPoint, PixelStep> entry : previous.entrySet()) {
            // A null means the cell was unpainted before the edit, so the cell is removed rather
            // than stored with a null step.
            if (entry.getValue() == null) {
                steps.remove(entry.getKey());
            } else {
                steps.put(entry.getKey(), entry.getValue());
            }
        }
        return true;
    }

    public void clear() {
        steps.clear();
        history.clear();
    }
}
