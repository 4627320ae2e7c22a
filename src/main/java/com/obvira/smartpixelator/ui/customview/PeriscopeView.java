/*
 * Arranges square cells of side itemSize in a grid of at most two by two. The cells hold either
 * one photo per cell or a single bitmap cropped to fill the whole area, and a highlight frame
 * slides between them. showPhotos and showBitmap each clear all children, set layoutMode, add the
 * content and then add the frame last, so the frame draws above the images. layoutMode is the
 * shared state: onMeasure sizes the view from it, addPhoto places each tile by it, and setPosition
 * uses it to pick the frame's target cell. onDraw paints a background and border beneath the
 * children.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

/**
 * Shows photos or a bitmap, with a frame that moves to mark the current position.
 */
public class PeriscopeView extends RelativeLayout {

    /**
     * Side of one square cell in pixels; photo tiles, the frame and all cell offsets used in
     * placement and animation are this size.
     */
    private int itemSize;
    private int cornerRadius;
    private int strokeWidth;
    private PeriscopeFrame frameView;
    /**
     * Digits list the occupied cells, numbered as in animateFrame: 1 top-left, 2 top-right, 3
     * bottom-left, 4 bottom-right. For example, 134 is the left column plus the bottom-right cell.
     * It stays 0 until set, which onMeasure treats as the full two-by-two grid.
     */
    private int layoutMode;
    /**
     * Position last passed to setPosition; addFrame resets it to 0 so the first setPosition call
     * after new content is not skipped.
     */
    private int currentState;


    public PeriscopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        // getDimensionPixelSize rounds to whole pixels, while getDimensionPixelOffset below
        // truncates.
        itemSize = res.getDimensionPixelSize(R.dimen.periscope_item_size);
        cornerRadius = res.getDimensionPixelSize(R.dimen.periscope_item_corner_radius);
        strokeWidth = res.getDimensionPixelOffset(R.dimen.periscope_item_stroke_width);

        // ViewGroups skip onDraw by default; setupDrawing turns that off so the background and
        // border get painted.
        setupDrawing();
    }


    /**
     * counter is the zero-based index from showPhotos. Tile 0 stays at the top-left, and each
     * later tile is moved to the cell its index maps to for the current layoutMode. This is the
     * same order setPosition uses, so position n + 1 always frames tile n.
     */
    private void addPhoto(int counter, String photoPath) {
        ImageView photoView = new ImageView(getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imgViewParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        addView(photoView, imgViewParams);

        // Glide loads the file asynchronously and keeps the original file data in its disk cache.
        Glide.with(getContext()).load(new File(photoPath)).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().into(photoView);

        // place the photo in its cell of the layout
        switch (layoutMode) {
            case 1:
                break;

            case 12:
                if (counter == 1) {
                    photoView.setX(itemSize);
                }
                break;

            case 13:
                if (counter == 1) {
                    photoView.setY(itemSize);
                }
                break;

            // Example for 123: tile 0 at (0, 0), tile 1 at (itemSize, 0), tile 2 at (0, itemSize),
            // leaving the bottom-right cell empty.
            case 123:
                if (counter == 1) {
                    photoView.setX(itemSize);
                }

                if (counter == 2) {
                    photoView.setY(itemSize);
                }
                break;

            case 124:
                if (counter == 1) {
                    photoView.setX(itemSize);
                }

                if (counter == 2) {
                    photoView.setX(itemSize);
                }

                if (counter == 2) {
                    photoView.setY(itemSize);
                }
                break;

            case 134:
                if (counter == 1) {
                    photoView.setY(itemSize);
                }

                if (counter == 2) {
                    photoView.setX(itemSize);
                }

                if (counter == 2) {
                    photoView.setY(itemSize);
                }
                break;

            // Any other mode, including 1234 and 0, fills all four cells in reading order: tile 1
            // right, tile 2 below, tile 3 diagonal.
            default:
                if (counter == 1) {
                    photoView.setX(itemSize);
                }

                if (counter==2) {
                    photoView.setY(itemSize);
                }

                if (counter==3) {
                    photoView.setX(itemSize);
                }

                if (counter==3) {
                    photoView.setY(itemSize);
                }
                break;
        }
    }


    private void addBitmap(Bitmap bitmap) {
        ImageView photoView = new ImageView(getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bitmap spans the whole measured area, so under layoutMode 1234 it covers a square of
        // side 2 x itemSize, center-cropped.
        RelativeLayout.LayoutParams imgViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        photoView.setImageBitmap(bitmap);
        addView(photoView, imgViewParams);
    }


    /**
     * Called after the content is added so the frame is drawn on top; it starts untranslated on
     * the top-left cell.
     */
    private void addFrame() {
        frameView = new PeriscopeFrame(getContext());
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        addView(frameView, viewParams);
        currentState = 0;
    }


    /**
     * position here is a cell number 1 to 4, and any other value sends the frame to the top-left.
     * The frame moves by translation relative to its layout spot at (0, 0), so the translation
     * equals the cell offset; the move takes 500 ms on a hardware layer.
     */
    private void animateFrame(int position) {
        int xpos = 0, ypos = 0;
        switch (position) {
            case 1: xpos = 0; ypos = 0; break;
            case 2: xpos = itemSize; ypos = 0; break;
            case 3:  xpos = 0; ypos = itemSize; break;
            case 4: xpos = itemSize; ypos = itemSize; break;
        }
        frameView.animate()
                .withLayer()
                .translationX(xpos)
                .translationY(ypos)
                .setDuration(500);
    }


    private void setupDrawing() {
        setWillNotDraw(false);
    }


    /**
     * position is 1-based within the content shown, and each layoutMode maps it to a cell. For
     * example, in mode 13 position 2 goes to cell 3, the lower one. In mode 1 the frame never
     * moves.
     */
    public void setPosition(int position) {
        if (currentState == position) {
            return;
        }

        // Stored before the switch, so a position the mode does not handle is still recorded and
        // leaves the frame where it was.
        currentState = position;

        switch(layoutMode) {
            case 1:
                break;

            case 12:
                if (position == 1) { animateFrame(1); }
                if (position == 2) { animateFrame(2); }
                break;

            case 13:
                if (position == 1) { animateFrame(1); }
                if (position == 2) { animateFrame(3); }
                break;

            case 123:
                if (position == 1) { animateFrame(1); }
                if (position == 2) { animateFrame(2); }
                if (position == 3) { animateFrame(3); }
                break;

            case 124:
                if (position == 1) { animateFrame(1); }
                if (position == 2) { animateFrame(2); }
                if (position == 3) { animateFrame(4); }
                break;

            case 134:
                if (position == 1) { animateFrame(1); }
                if (position == 2) { animateFrame(3); }
                if (position == 3) { animateFrame(4); }
                break;

            default:
                if (position == 1) { animateFrame(1); }
                if (position == 2) { animateFrame(2); }
                if (position == 3) { animateFrame(3); }
                if (position == 4) { animateFrame(4); }
                break;
        }
    }


    /**
     * Maps the caller's codes to cell codes: 1 is one cell, 2 is two stacked cells (13), 3 is two
     * side-by-side cells (12), and 4 is the full grid (1234). Any other value keeps the previous
     * layoutMode.
     */
    public void showBitmap(int layoutMode, Bitmap bitmap) {
        removeAllViews();
        switch (layoutMode) {
            case 1:        this.layoutMode = 1; break;
            case 2:        this.layoutMode = 13; break;
            case 3:        this.layoutMode = 12; break;
            case 4:        this.layoutMode = 1234; break;
            default:
                break;
        }
        addBitmap(bitmap);
        addFrame();
    }


    /**
     * Photo i goes to the cell addPhoto maps index i to, so list order decides placement; a null
     * layoutMode fails when unboxed.
     */
    public void showPhotos(Integer layoutMode, List<String> photos) {
        removeAllViews();
        this.layoutMode = layoutMode;
        for (int i = 0; i < photos.size(); i++) {
            addPhoto(i, photos.get(i));
        }
        addFrame();
    }


    /**
     * Runs before the children draw, so the fill and border sit behind the tiles. Radii of 0 make
     * both plain rectangles, and the stroke is centered on the edge, so half its width falls
     * outside the bounds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectf = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());

        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.periscope_background));
        canvas.drawRoundRect(rectf, 0, 0, backgroundPaint);

        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.periscope_border));
        borderPaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rectf, 0, 0, borderPaint);
    }


    /**
     * Inner class that reads itemSize, cornerRadius and strokeWidth from the enclosing view; it
     * fills a rounded square one cell in size and then strokes its outline in a second color.
     */
    public class PeriscopeFrame extends View {

        public PeriscopeFrame(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF rectf = new RectF(0, 0, itemSize, itemSize);

            Paint rectPaint = new Paint();
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.light_yellow_overlay));
            canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, rectPaint);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSecondary));
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Ignores the parent's constraints and forces an exact size from layoutMode: 1 is one cell, 12
     * is two cells wide by one high, 13 is one wide by two high, and anything else is two by two.
     * With itemSize 100, mode 12 measures 200 x 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth;
        int desiredHeight;

        switch (layoutMode) {
            case 1:
                desiredWidth = itemSize;
                desiredHeight = desiredWidth;
                break;
            case 1234:
                desiredWidth = 2 * itemSize;
                desiredHeight = desiredWidth;
                break;
            case 12:
                desiredWidth = 2 * itemSize;
                desiredHeight = desiredWidth / 2;
                break;
            case 13:
                desiredHeight = 2 * itemSize;
                desiredWidth = desiredHeight / 2;
                break;
            default:
                desiredWidth = 2 * itemSize;
                desiredHeight = desiredWidth;
                break;
        }

        int widthSize = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
        int heightSize = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthSize, heightSize);
    }
}
