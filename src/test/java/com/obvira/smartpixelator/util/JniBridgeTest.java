/*
 * Checks JniBridge.cameraPreview on an 80x60 NV21 frame whose left half is white and right half
 * black. The 320x320 output for a 32x32 grid is probed at its first and last cell centres to see
 * where each half lands when the frame is mirrored, turned by 90, 180 or 270 degrees, or cropped.
 * albumPreview is checked only for its output size.
 */
package com.obvira.smartpixelator.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JniBridgeTest {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    private static final int W = 80;
    private static final int H = 60;

    private final JniBridge jniBridge = new JniBridge(RuntimeEnvironment.getApplication());
    private final Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    /**
     * NV21 is a full-size luma plane followed by a half-size chroma plane, so 80*60*3/2 = 7200
     * bytes.
     */
    private final byte[] nv21 = new byte[W * H * 3 / 2];

    /** Pegs preview of a 32x32 grid in 320x320; a 1 px cell centre probe at 4 and 315. */
    private Bitmap preview(int cropX, int cropWidth, boolean mirror, boolean upsideDown, int rotation) {
        Bitmap preview = jniBridge.cameraPreview(W, H, cropX, 0, cropWidth, H, nv21, placeholder,
                32, 32, 320, 320, 1, mirror, upsideDown, rotation);
        assertEquals(320, preview.getWidth());
        assertEquals(320, preview.getHeight());
        return preview;
    }

    @Test
    public void nv21FrameGivesPreviewOfViewSize() {
        // left half of the frame white, right half black, no colour
        for (int y = 0; y < H; y++) {
            // Luma 235 and 16 are the ends of the video range, which convert to white and black.
            Arrays.fill(nv21, y * W, y * W + W / 2, (byte) 235);
            Arrays.fill(nv21, y * W + W / 2, y * W + W, (byte) 16);
        }
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);

        Bitmap plain = preview(0, W, false, false, 0);
        assertEquals(WHITE, plain.getPixel(4, 4));
        assertEquals(BLACK, plain.getPixel(315, 4));
        assertEquals(0, plain.getPixel(0, 0)); // between the pegs
        Bitmap mirrored = preview(0, W, true, false, 0);
        assertEquals(BLACK, mirrored.getPixel(4, 4));
        assertEquals(WHITE, mirrored.getPixel(315, 4));
        Bitmap upsideDown = preview(0, W, false, true, 180);
        assertEquals(BLACK, upsideDown.getPixel(4, 315));
        Bitmap quarter = preview(0, W, false, false, 90);
        // At 90 degrees the halves fall top and bottom: the top-left probe sees white and the
        // bottom-left probe sees black.
        assertEquals(WHITE, quarter.getPixel(4, 4));
        assertEquals(BLACK, quarter.getPixel(4, 315));
        Bitmap threeQuarters = preview(0, W, false, false, 270);
        assertEquals(BLACK, threeQuarters.getPixel(4, 4));
        assertEquals(WHITE, threeQuarters.getPixel(315, 315));
        // The crop starts at x=40 and is 40 wide, so only the black half is used.
        Bitmap rightHalf = preview(W / 2, W / 2, false, false, 0);
        assertEquals(BLACK, rightHalf.getPixel(4, 4));

        Bitmap album = jniBridge.albumPreview(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 64, 32, 320, 160, 3);
        assertEquals(320, album.getWidth());
        assertEquals(160, album.getHeight());
    }
}
