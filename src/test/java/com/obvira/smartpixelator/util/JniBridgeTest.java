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
    private final JniBridge jniBridge = new JniBridge(RuntimeEnvironment.getApplication());

    @Test
    public void nv21FrameGivesPreviewOfViewSize() {
        int width = 80;
        int height = 60;
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, 0, width * height, (byte) 120);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 200);
        Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // a crop touching the frame's right and bottom edges, in each orientation and camera
        int[][] cases = {{0, 0}, {90, 1}, {270, 0}, {180, 1}};
        for (int[] c : cases) {
            Bitmap preview = jniBridge.cameraPreview(width, height, 40, 20, 40, 40, nv21, placeholder,
                    32, 64, 150, 300, 1 + c[0] / 90 % 3, c[1] == 1, c[0] == 180, c[0]);
            assertEquals(150, preview.getWidth());
            assertEquals(300, preview.getHeight());
        }

        Bitmap album = jniBridge.albumPreview(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 64, 32, 320, 160, 3);
        assertEquals(320, album.getWidth());
        assertEquals(160, album.getHeight());
    }
}
