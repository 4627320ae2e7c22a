/*
 * Does the image work on int pixel arrays. cameraPreview decodes and orients an NV21 crop, then
 * follows the same path as albumPreview: box-scale to the grid, snap each cell to the nearest
 * palette colour, and paint the cells as shapes into a view-sized bitmap.
 * reduceColorsToToApplicationPalette and quantitiesBreakdown skip scaling and work on every pixel,
 * both through ColorPalette.nearestIndex, so a counted colour is always the colour the reduced
 * picture shows. The class keeps no state, and each call allocates its own arrays.
 */
package com.obvira.smartpixelator.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

import app.filter.ColorPalette;
import o1.GridRenderer;

/**
 * The image work behind the camera, album and filter screens: live previews of a picture as pegs,
 * sequins or beads, reduction of a picture to the palette and the count of each palette colour.
 * Pixels are handled as ARGB int arrays; bitmaps only carry them in and out.
 */
public class JniBridge {

    private static final int PATTERN_PEGS = 1;
    private static final int PATTERN_SEQUINS = 2;

    /**
     * The context is not needed for the image work.
     */
    public JniBridge(Context context) {
    }

    /**
     * Preview of a camera frame: the crop (in frame pixels) of the NV21 frame is turned a quarter
     * turn clockwise for rotation 90, three for 270, half a turn when upside down, mirrored for
     * the front camera, scaled to the grid, reduced to the palette and drawn in the pattern's look
     * into a viewWidth x viewHeight bitmap of the placeholder's config.
     */
    public Bitmap cameraPreview(int frameWidth, int frameHeight, int cropX, int cropY, int cropWidth,
                                int cropHeight, byte[] nv21, Bitmap placeholder, int gridWidth,
                                int gridHeight, int viewWidth, int viewHeight, int patternType,
                                boolean mirror, boolean upsideDown, int rotation) {
        // Holds one ARGB value per crop pixel, row-major, with the crop width as stride. The crop
        // must lie inside the frame, or the NV21 reads go out of bounds.
        int[] pixels = new int[cropWidth * cropHeight];
        // In NV21 the full-resolution luma plane of width*height bytes comes first, followed by
        // interleaved V,U byte pairs, one pair per 2x2 block of pixels.
        int chromaStart = frameWidth * frameHeight;
        for (int y = 0; y < cropHeight; y++) {
            int fy = cropY + y;
            for (int x = 0; x < cropWidth; x++) {
                int fx = cropX + x;
                int luma = nv21[fy * frameWidth + fx] & 0xFF;
                // Chroma row fy/2 starts at (fy/2)*frameWidth, because each chroma row holds
                // frameWidth/2 two-byte pairs; fx&~1 rounds x down to the even byte where its pair
                // starts. Example: in a 640x480 frame, pixel (5,3) reads chroma at 640*480 + 640 +
                // 4.
                int chroma = chromaStart + (fy / 2) * frameWidth + (fx & ~1);
                // The byte at chroma is V and the byte at chroma+1 is U, following NV21's V-first
                // order; yuvToArgb takes (luma, u, v).
                pixels[y * cropWidth + x] = yuvToArgb(luma, nv21[chroma + 1] & 0xFF, nv21[chroma] & 0xFF);
            }
        }
        int width = cropWidth;
        int height = cropHeight;
        // A quarter turn swaps the dimensions, so width and height are swapped to describe the
        // rotated buffer before mirroring and scaling use them. Any rotation other than 90 or 270
        // leaves the pixels as they are.
        if (rotation == 90 || rotation == 270) {
            pixels = rotateClockwise(pixels, width, height);
            int swap = width;
            width = height;
            height = swap;
            if (rotation == 270) {
                // A rotation of 270 is done as 90 plus a half turn. Reversing the whole array
                // turns the picture 180 degrees at any size, so no dimensions are needed.
                pixels = rotateHalf(pixels);
            }
        }
        if (upsideDown) {
            pixels = rotateHalf(pixels);
        }
        if (mirror) {
            // Mirroring runs after rotation, so it flips the picture left to right as it will
            // appear.
            pixels = mirror(pixels, width, height);
        }
        // Scaling averages before palette reduction, so each grid cell takes the palette colour
        // nearest to its mean colour, not the most frequent colour among its pixels.
        int[] cells = toPalette(scale(pixels, width, height, gridWidth, gridHeight));
        // Only the placeholder's config is used, not its pixels or size.
        return render(cells, gridWidth, gridHeight, viewWidth, viewHeight, patternType, placeholder.getConfig());
    }

    /**
     * Preview of a picture cut out of an album image: scaled to the grid, reduced to the palette
     * and drawn in the pattern's look into a viewWidth x viewHeight bitmap.
     */
    public Bitmap albumPreview(Bitmap crop, int gridWidth, int gridHeight, int viewWidth, int viewHeight,
                               int patternType) {
        // The whole crop bitmap is the source; scale writes only opaque pixels, so the crop's
        // alpha is lost.
        int[] cells = toPalette(scale(pixelsOf(crop), crop.getWidth(), crop.getHeight(), gridWidth, gridHeight));
        return render(cells, gridWidth, gridHeight, viewWidth, viewHeight, patternType, Bitmap.Config.ARGB_8888);
    }

    /**
     * A bitmap of the same size with each pixel replaced by the nearest palette colour.
     */
    public Bitmap reduceColorsToToApplicationPalette(Bitmap bitmap) {
        int[] pixels = toPalette(pixelsOf(bitmap));
        Bitmap reduced = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Transparent pixels come out opaque, because every palette colour has alpha FF and
        // nearestIndex ignores alpha.
        reduced.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return reduced;
    }

    /**
     * Writes into quantities[i] how many pixels of the bitmap show palette colour i.
     */
    public void quantitiesBreakdown(Bitmap bitmap, int[] quantities) {
        // The counts are zeroed first so they cover this bitmap only, and they sum to
        // width*height. quantities needs at least 16 slots, one per palette index, or the
        // increment throws.
        Arrays.fill(quantities, 0);
        for (int pixel : pixelsOf(bitmap)) {
            quantities[ColorPalette.nearestIndex(pixel)]++;
        }
    }

    private static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** BT.601 YUV (video range) to opaque ARGB. */
    private static int yuvToArgb(int luma, int u, int v) {
        // Fixed-point arithmetic with 10 fractional bits: the coefficients are scaled by 1024, and
        // >>10 scales back. Luma below 16 counts as 16, which is black. Example: luma 235 with u =
        // v = 128 gives c = 219*1192 = 261048, and >>10 gives 254 for every channel.
        int c = Math.max(0, luma - 16) * 1192;
        int d = u - 128;
        int e = v - 128;
        int r = clamp((c + 1634 * e) >> 10);
        int g = clamp((c - 833 * e - 400 * d) >> 10);
        int b = clamp((c + 2066 * d) >> 10);
        // Each channel is clamped to 0..255 before packing, so overshoot from the chroma terms
        // can't spill into the neighbouring bytes.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }

    private static int[] rotateClockwise(int[] pixels, int width, int height) {
        int[] rotated = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source (x, y) goes to row x, column height-1-y of a buffer that is height pixels
                // wide, so the first source row becomes the last column. Example: in a 3x2 image,
                // pixel (0,0) lands at index 1, the top right of the 2-wide result.
                rotated[x * height + (height - 1 - y)] = pixels[y * width + x];
            }
        }
        return rotated;
    }

    private static int[] rotateHalf(int[] pixels) {
        int[] rotated = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            rotated[pixels.length - 1 - i] = pixels[i];
        }
        return rotated;
    }

    private static int[] mirror(int[] pixels, int width, int height) {
        int[] mirrored = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each row is reversed within itself; the rows keep their order.
                mirrored[y * width + (width - 1 - x)] = pixels[y * width + x];
            }
        }
        return mirrored;
    }

    /**
     * Box filter: each target pixel is the mean of the source pixels its area covers (at least
     * one).
     */
    private static int[] scale(int[] pixels, int width, int height, int targetWidth, int targetHeight) {
        int[] scaled = new int[targetWidth * targetHeight];
        for (int ty = 0; ty < targetHeight; ty++) {
            // Integer division splits the height into targetHeight bands. y1 is forced to at least
            // y0+1, so upscaling still reads one pixel and never divides by zero. Example: height
            // 10 into 3 rows gives the bands 0..2, 3..5 and 6..9.
            int y0 = ty * height / targetHeight;
            int y1 = Math.max(y0 + 1, (ty + 1) * height / targetHeight);
            for (int tx = 0; tx < targetWidth; tx++) {
                int x0 = tx * width / targetWidth;
                int x1 = Math.max(x0 + 1, (tx + 1) * width / targetWidth);
                // The sums are long, so a large source area can't overflow them.
                long r = 0, g = 0, b = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int p = pixels[y * width + x];
                        r += (p >> 16) & 0xFF;
                        g += (p >> 8) & 0xFF;
                        b += p & 0xFF;
                    }
                }
                long n = (long) (y1 - y0) * (x1 - x0);
                // The mean is truncated by integer division, and alpha is always set to FF.
                scaled[ty * targetWidth + tx] = 0xFF000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return scaled;
    }

    private static int[] toPalette(int[] pixels) {
        int[] reduced = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Uses the same nearest-colour search as ColorPalette.mapColor, so a cell gets the
            // same colour the palette gives everywhere else.
            reduced[i] = ColorPalette.COLORS[ColorPalette.nearestIndex(pixels[i])];
        }
        return reduced;
    }

    /**
     * Paints the cells as PixelGridView draws them (cell centres (2x-1) radii plus x-1 gaps from
     * the edge), with the cell size chosen so the whole grid fits the view, centred in it; pixels
     * off the shapes stay transparent.
     */
    private static Bitmap render(int[] cells, int gridWidth, int gridHeight, int viewWidth, int viewHeight,
                                 int patternType, Bitmap.Config config) {
        // Any patternType other than the two codes, for example 0 or 3, is drawn in the bead
        // style.
        GridRenderer.GridStyle style = patternType == PATTERN_PEGS ? GridRenderer.GridStyle.PEG
                : patternType == PATTERN_SEQUINS ? GridRenderer.GridStyle.SEQUIN : GridRenderer.GridStyle.BEAD;
        GridRenderer renderer = GridRenderer.forStyle(style);
        float spacing = style.getSpacing();
        // The diameter is the largest that fits both ways once the gaps are taken out; the tighter
        // axis decides it, and the other axis is centred through left or top. Example: a 100x60
        // view with a 10x5 grid and spacing 2 gives (100-18)/10 = 8.2 and (60-8)/5 = 10.4, so the
        // diameter is 8.2, left is 0 and top is (60-49)/2 = 5.5.
        float diameter = Math.min((viewWidth - (gridWidth - 1) * spacing) / gridWidth,
                (viewHeight - (gridHeight - 1) * spacing) / gridHeight);
        float radius = diameter / 2f;
        float left = (viewWidth - (gridWidth * diameter + (gridWidth - 1) * spacing)) / 2f;
        float top = (viewHeight - (gridHeight * diameter + (gridHeight - 1) * spacing)) / 2f;

        // Row-major with viewWidth as stride, matching the setPixels call below.
        int[] pixels = new int[viewWidth * viewHeight];
        for (int y = 0; y < gridHeight; y++) {
            // Cell y's centre lies one radius below the top, plus y full diameters and y gaps: top
            // + (2y+1)r + y*spacing.
            float cy = top + (2 * y + 1) * radius + y * spacing;
            for (int x = 0; x < gridWidth; x++) {
                float cx = left + (2 * x + 1) * radius + x * spacing;
                int color = cells[y * gridWidth + x];
                // Only the cell's bounding square, clipped to the view, is tested. The cast
                // truncates the left and top edges, and ceil rounds the right and bottom edges
                // out, so no edge pixel is missed.
                for (int py = Math.max(0, (int) (cy - radius)); py < Math.min(viewHeight, (int) Math.ceil(cy + radius)); py++) {
                    for (int px = Math.max(0, (int) (cx - radius)); px < Math.min(viewWidth, (int) Math.ceil(cx + radius)); px++) {
                        // Each pixel is tested at its centre, as an offset from the cell centre.
                        // If two cells' squares share a pixel, the later cell's colour wins.
                        if (renderer.covers(px + 0.5f - cx, py + 0.5f - cy, radius)) {
                            pixels[py * viewWidth + px] = color;
                        }
                    }
                }
            }
        }
        // setPixels converts the ARGB ints into the requested config; for the camera preview that
        // is the placeholder's config.
        Bitmap preview = Bitmap.createBitmap(viewWidth, viewHeight, config);
        preview.setPixels(pixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);
        return preview;
    }
}
