/*
 * Draws a grid of beads, pegs or sequins with one cell per pixel of a source bitmap, and lets the
 * user repaint cells by tapping. Each cell is colored by the bitmap unless the PixelEditor holds
 * an edit for it. loadBitmap and setSourceBitmap set the grid type, which fixes gridSize, and
 * validateBitmap marks the grid ready only when the bitmap matches that size; onDraw and
 * getOutputBitmap do nothing until then. onMeasure sizes the view from the grid type and hands the
 * same size to editAdapter, which turns touch coordinates into cells for handleTouch.
 */
package com.obvira.smartpixelator.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.GridPoint;
import com.obvira.smartpixelator.domain.model.PixelStep;
import com.obvira.smartpixelator.domain.model.PatternType;
import com.obvira.smartpixelator.util.BitmapException;

import java.util.ArrayList;
import java.util.List;

import o1.GridRenderer;
import o1.GridSizes;
import o1.PixelEditAdapter;
import o1.PixelEditor;

import app.common.ImageUtils;

import app.filter.ColorPalette;

import io.reactivex.subjects.PublishSubject;

/**
 *  A view for drawing a grid of pegs (or pegs sample)
 */

public class PixelGridView extends View {

    /**
     * Emits true after each successful tap edit, undo and clearEdits.
     */
    public PublishSubject<Boolean> changes = PublishSubject.create();

    private int checkerColor(int x, int y) {
        if (x % 2 == 0) {
            return ((y % 2) == 0) ? Color.RED : Color.BLUE;
        } else {
            return ((y % 2) == 0) ? Color.BLUE : Color.RED;
        }
    }

    private Paint paint;

    /**
     * Drawing style chosen by setPlayPattern; it also supplies the gap between cells used in the
     * size math of onDraw and drawGrid.
     */
    private GridRenderer.GridStyle pattern;
    /**
     * Holds per-cell edits; a cell with a step overrides the bitmap pixel in drawing, in
     * getOutputBitmap and in fill-region matching.
     */
    private PixelEditor editor = new PixelEditor();
    private final PixelEditAdapter editAdapter = new PixelEditAdapter();
    private boolean editable = false;
    private Bitmap sourceBitmap;
    private int gridType;
    private ColorPalette colorMapper;
    private Size gridSize;
    private int drawColor;
    /**
     * True only after validateBitmap saw a bitmap whose size equals gridSize; both bitmap setters
     * clear it first, so a failed load leaves the view blank.
     */
    private boolean gridReady;
    /**
     * Cell under the finger at ACTION_DOWN; a tap counts only if ACTION_UP lands on the same cell.
     */
    private int anchorX;
    private int anchorY;
    private List<GridPoint> selectedCells;
    private float touchX;
    private float touchY;
    private boolean fillEnabled = false;


    /**
     * Keeps gridType and gridSize in step; gridType is also what onMeasure reads for the view's
     * proportions.
     */
    private void setGridType(int type) {
        gridType = type;
        setGridSize(type);
    }

    /**
     * Cells are 1-based and bitmap pixels 0-based, so cell (x, y) reads pixel (x-1, y-1); the size
     * check keeps every such read in range. A null bitmap returns without setting gridReady. A
     * mismatch throws BitmapException, which loadBitmap catches but setSourceBitmap passes to its
     * caller.
     */
    protected void validateBitmap() {
        if (sourceBitmap == null) {
            return;
        }
        if ((sourceBitmap.getWidth() != gridSize.getWidth()) || (sourceBitmap.getHeight() != gridSize.getHeight())) {
            SmartPixelatorApp.logMessage("PixelGridView.bitmapToGridCheck: Bitmap to grid size mismatch");
            gridReady = false;
            throw new BitmapException("alb_invalid_image");
        }
        gridReady = true;
    }


    /**
     * Visits rows top to bottom and columns left to right. Positions advance by one diameter plus
     * spacing: with radius 15 and spacing 2, column 1 is at 15, column 2 at 47 and column 3 at 79.
     */
    private void drawGrid(Canvas canvas, float circleRadius, Size gridSize) {

        int rowCount = gridSize.getHeight();
        int colCount = gridSize.getWidth();

        for (int y = 1; y <= rowCount; y++) {
            for (int x = 1; x <= colCount; x++) {
                float xpos, ypos;
                if (sourceBitmap != null) {
                    PixelStep step = editor.getStep(x, y);
                    // An edit step wins over the bitmap pixel; the raw color is then passed
                    // through colorMapper before painting.
                    int pixelColor = step != null ? step.getPixelColor() : sourceBitmap.getPixel(x - 1, y - 1);
                    int newColor = colorMapper.mapColor(pixelColor);
                    paint.setColor(newColor);
                } else {
                    int newColor = checkerColor(x, y);
                    paint.setColor(newColor);
                }
                GridRenderer renderer = GridRenderer.forStyle(pattern);
                xpos = ((x * 2) - 1) * circleRadius + ((x - 1) * pattern.getSpacing());
                ypos = ((y * 2) - 1) * circleRadius + ((y - 1) * pattern.getSpacing());
                renderer.draw(canvas, xpos, ypos, circleRadius, paint);
            }
        }
    }


    /**
     * BitmapFactory.decodeFile returns null when the file cannot be decoded, which validateBitmap
     * treats as not ready rather than as an error.
     */
    public void loadBitmap(String path, int type) {
        gridReady = false;
        try {
            sourceBitmap = BitmapFactory.decodeFile(path);
            setGridType(type);
            validateBitmap();
            invalidate();
        }  catch (Exception e) {
            Log.e("##_", "Error setting new bitmap source: " + e.getMessage());
            e.printStackTrace();
        }
    }


    public int getGridType() {
        return gridType;
    }

    public Bitmap getInputBitmap() {
        return sourceBitmap;
    }


    /**
     * Builds a new ARGB_8888 bitmap with the edits merged in, leaving sourceBitmap untouched.
     * Cells are written row by row, so cell (x, y) lands at index (y-1) * width + (x-1), the
     * layout setPixels expects with a stride of width.
     */
    public Bitmap getOutputBitmap() {
        if (sourceBitmap == null || !gridReady) {
            return null;
        }

        int colors[] = new int[gridSize.getWidth() * gridSize.getHeight()];
        sourceBitmap.getPixels(colors, 0, gridSize.getWidth(), 0, 0, gridSize.getWidth(), gridSize.getHeight());

        int i = 0;
        for (int y = 1; y <= gridSize.getHeight(); y++) {
            for (int x = 1; x <= gridSize.getWidth(); x++) {
                int color;
                PixelStep step = editor.getStep(x, y);
                if (step != null) {
                    color = step.getPixelColor();
                } else {
                    color = sourceBitmap.getPixel(x - 1, y - 1);
                }
                colors[i++] = color;
            }
        }

        Bitmap newBitmap = Bitmap.createBitmap(gridSize.getWidth(), gridSize.getHeight(), Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(colors, 0, gridSize.getWidth(), 0, 0, gridSize.getWidth(), gridSize.getHeight());
        return newBitmap;
    }


    public PixelEditAdapter getPixelEditAdapter() {
        return editAdapter;
    }


    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Defaults before any bitmap arrives: bead style, grid type 1 and a fresh colorMapper,
        // which drawGrid needs.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        pattern = GridRenderer.GridStyle.BEAD;
        setGridType(1);

        // 5 dp of padding on each side, rounded to whole pixels.
        int padding = Math.round(ImageUtils.dpToPx(5));
        setPadding(padding, padding, padding, padding);

        setOnTouchListener((v, event) -> {
            return handleTouch(v, event);
        });

        colorMapper = new ColorPalette();
    }


    /**
     * Returning false for non-editable or multi-finger events leaves them to other handlers.
     * ACTION_DOWN must return true or the view would not receive the matching ACTION_UP; moves and
     * cancels fall through to false.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if ( !editable) {
            return false;
        }

        if (event.getPointerCount() > 1) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // cellsAt maps view coordinates to grid cells using the size set in onMeasure; only
            // the first returned cell is used.
            selectedCells = editAdapter.cellsAt(event.getX(), event.getY(), 1);
            touchX = event.getX();
            touchY = event.getY();
            anchorX = selectedCells.get(0).getX();
            anchorY = selectedCells.get(0).getY();
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            List<GridPoint> touchedCells = editAdapter.cellsAt(event.getX(), event.getY(), 1);
            // a tap only counts when it ends on the cell where it started
            boolean moved = (touchedCells.get(0).getX() != anchorX) || (touchedCells.get(0).getY() != anchorY);
            if (moved) {
                return false;
            }
            // beginEdit is called before each fill or single-cell paint; a change the editor
            // reports as unsuccessful neither redraws nor notifies.
            editor.beginEdit();
            if (fillEnabled) {
                // Fill repaints every connected cell that shares the tapped cell's current color,
                // edits included.
                List<GridPoint> region = findRegion(touchedCells.get(0));
                boolean success = editor.fillRegion(drawColor, region);
                if (success) {
                    invalidate();
                    changes.onNext(true);
                }

            } else {
                List<GridPoint> single = new ArrayList<>();
                single.add(touchedCells.get(0));
                boolean success = editor.setPixels(drawColor, single);
                if (success) {
                    invalidate();
                    changes.onNext(true);
                }
            }
            return true;
        }
        return false;
    }


    private int pixelColorAt(int x, int y) {
        int color;
        PixelStep step = editor.getStep(x, y);
        if (step != null) {
            color = step.getPixelColor();
        } else {
            color = sourceBitmap.getPixel(x - 1, y - 1);
        }
        return color;
    }


    /**
     * Sized one larger in each dimension so 1-based cells index directly. Row 0 and column 0 stay
     * null and are never read, because floodFill rejects coordinates below 1 before indexing.
     */
    private Integer[][] newVisitGrid() {
        int rows = gridSize.getHeight();
        int cols = gridSize.getWidth();
        Integer[][] pixelVisit = new Integer[rows + 1][cols + 1];

        for (int y = 1; y <= gridSize.getHeight(); y++) {
            for (int x = 1; x <= gridSize.getWidth(); x++) {
                pixelVisit[y][x] = 0;
            }
        }
        return pixelVisit;
    }


    /**
     * Depth-first four-neighbour fill that checks bounds, then visited, then color before marking,
     * so each cell is added at most once. Colors are compared before colorMapper is applied.
     * Example: on a one-row grid colored A A B, starting at cell 1 yields cells 1 and 2.
     */
    private void floodFill(Integer[][] pixelVisit, int x, int y, int color, List<GridPoint> region) {

        if (x <= 0) {
            return;
        }

        if (y <= 0) {
            return;
        }

        if (x > gridSize.getWidth()) {
            return;
        }

        if (y > gridSize.getHeight()) {
            return;
        }

        Log.d("##_", "x/y= " + x + "/" + y);

        if (pixelVisit[y][x] != 0) {
            return;
        }

        int pixelColor = pixelColorAt(x, y);
        if (pixelColor != color) {
            return;
        }

        // Marked before recursing so the neighbours' calls see this cell as visited and do not
        // loop back.
        pixelVisit[y][x] = 1;
        region.add(new GridPoint(x, y));

        floodFill(pixelVisit, x, y - 1, color, region);
        floodFill(pixelVisit, x + 1, y, color, region);
        floodFill(pixelVisit, x, y + 1, color, region);
        floodFill(pixelVisit, x - 1, y, color, region);
    }


    private List<GridPoint> findRegion(GridPoint point) {
        List<GridPoint> region = new ArrayList<>();
        Integer[][] pixelVisit = newVisitGrid();

        // Seeds with the start cell's own color, so the region always contains at least that cell.
        int pixelColor = pixelColorAt(point.getX(), point.getY());

        floodFill(pixelVisit, point.getX(), point.getY(), pixelColor, region );

        return region;
    }


    /**
     * Color used for taps and fills; it is 0 until set.
     */
    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
    }

    public void setFillEnabled(boolean enabled) {
         this.fillEnabled = enabled;
    }

    protected void setGridSize(int gridType) {
        this.gridSize = GridSizes.getGridSize(gridType);
    }

    /**
     * While false, handleTouch ignores every touch.
     */
    public void setIsEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Takes effect on the next draw, since it neither invalidates nor re-measures; any type other
     * than SEQUINS or PEGS falls back to BEAD.
     */
    public void setPlayPattern(PatternType patternType) {
        switch (patternType) {
            case SEQUINS:
                pattern = GridRenderer.GridStyle.SEQUIN;
                break;
            case PEGS:
                pattern = GridRenderer.GridStyle.PEG;
                break;
            default:
                pattern = GridRenderer.GridStyle.BEAD;
                break;
        }
    }

    protected void setGridSize(Size gridSize) {
        this.gridSize = gridSize;
    }

    private int maxWidth;
    private int maxHeight;

    public PixelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public void setSourceBitmap(Bitmap bitmap, int gridType) {
        gridReady = false;
        sourceBitmap = bitmap;
        setGridType(gridType);
        validateBitmap();
        invalidate();
    }


    /**
     * A width of 0 means no limit in onMeasure; requestLayout is needed because the limit is
     * applied only while measuring.
     */
    public void setMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        requestLayout();
        invalidate();
    }


    /**
     * Takes back the last tap edit or fill.
     */
    public void undo() {
        if (editor.undo()) {
            invalidate();
            changes.onNext(true);
        }
    }

    /**
     * Notifies even when there were no edits, unlike undo, which notifies only when editor.undo
     * reports a change.
     */
    public void clearEdits() {
        editor.clear();
        invalidate();
        changes.onNext(true);
    }

    /**
     * Cell diameter comes from the full canvas width minus the gaps between columns: a 318 px
     * canvas with 10 columns and spacing 2 gives (318 - 18) / 10 = 30, radius 15.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (gridSize == null) {
            return;
        }

        if ( !gridReady) {
            return;
        }

        float circleDiameter = (canvas.getWidth() - (gridSize.getWidth() - 1) * pattern.getSpacing()) / gridSize.getWidth();

        Log.d("xyza", "circleDiameter: " + circleDiameter);

        drawGrid(canvas, circleDiameter / 2f, gridSize);
    }


    /**
     * The height comes from the parent's height spec, and the width is derived from it: type 2 is
     * half as wide as tall, type 3 twice as wide, any other type square. If maxWidth is set and
     * smaller, the width is clamped and the height recomputed to keep the ratio. For example,
     * height 600 with type 3 wants width 1200; maxWidth 800 gives 800 x 400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = specWidth;

        switch (gridType) {
            case 2: desiredWidth = specWidth / (2);  break;
            case 3: desiredWidth = specWidth * (2);  break;
        }

        if (maxWidth != 0 && maxWidth < desiredWidth) {
            desiredWidth = maxWidth;
            specWidth = maxWidth;
            switch (gridType) {
                case 2: specWidth = maxWidth * (2);  break;
                case 3: specWidth = maxWidth / (2);  break;
            }
        }

        int wSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);
        // editAdapter receives the same width and height the view reports, so touch-to-cell
        // mapping follows the measured size.
        editAdapter.setViewSize(gridType, desiredWidth, specWidth);
        setMeasuredDimension(wSpec, hSpec);
    }


}
