/*
 * Runs the filter view model's image pipeline on generated photos. writePhoto saves a gradient PNG
 * where the view model reads its input, and filter makes the view model process that file and
 * returns the single bitmap it publishes. The tests then check palette reduction, which grid
 * setting accepts the result, the native per-colour counts with their adapter, and the conversion
 * of a picture into rows of device colour codes. JUnit builds a new instance per test, so each
 * test gets a fresh view model and bridge.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.FileUtils;
import app.filter.ColorPalette;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.QuantitiesBreakdown;
import com.obvira.smartpixelator.ui.adapter.QuantitiesAdapter;
import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.obvira.smartpixelator.util.BitmapException;
import com.obvira.smartpixelator.util.JniBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JniBridge jniBridge = new JniBridge(app);
    /**
     * The providers return the same app and bridge every time, so the bridge the tests call
     * directly is the one the view model was built with.
     */
    private final FilterViewModel viewModel = FilterViewModelFactory.create(() -> app, () -> jniBridge).get();

    /** A photo of the grid's size with a gradient, written where the camera screen leaves it. */
    private File writePhoto(String name, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red grows with x and green with y while blue stays fixed, so neighbouring pixels
                // differ. For example, with width 32, x = 31 gives red 31 * 255 / 32 = 247.
                photo.setPixel(x, y, 0xFF000000 | (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x40);
            }
        }
        // The origin pixel gets a colour off the gradient. The filter must map it to one palette
        // entry, which is checked after filtering and again through toHex in the last test.
        photo.setPixel(0, 0, 0xFFD83028);
        File file = new File(FileUtils.getExternalStorageDir(app), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored and the file holds exactly these
            // pixels.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Bitmap filter(int width, int height) throws Exception {
        writePhoto("srcdata.tmp", width, height);
        List<Bitmap> filtered = new ArrayList<>();
        // Each call subscribes a new list. The size check then requires prepareInputImage to
        // publish its result before it returns.
        viewModel.filteredSubject.subscribe(filtered::add);
        viewModel.prepareInputImage(true);
        assertEquals(1, filtered.size());
        return filtered.get(0);
    }

    @Test
    public void photoReducesToPaletteColoursAtGridSize() throws Exception {
        Bitmap filtered = filter(32, 64);

        assertEquals(32, filtered.getWidth());
        assertEquals(64, filtered.getHeight());
        Set<Integer> palette = new HashSet<>(viewModel.getPalette());
        Set<Integer> used = new HashSet<>();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 32; x++) {
                used.add(filtered.getPixel(x, y));
            }
        }
        assertTrue(palette.containsAll(used));
        // More than three distinct palette colours in use shows the gradient was not collapsed
        // into a few entries.
        assertTrue(used.size() > 3);
        assertEquals(0xFFE02020, filtered.getPixel(0, 0));

        // the grid takes the picture for its grid type only
        PixelGridView grid = new PixelGridView(app, null);
        // The same bitmap is accepted with 2 and rejected with 4, and the rejection carries a
        // translation key as its message.
        grid.setSourceBitmap(filtered, 2);
        try {
            grid.setSourceBitmap(filtered, 4);
            throw new AssertionError("size mismatch accepted");
        } catch (BitmapException e) {
            assertEquals("alb_invalid_image", e.getMessage());
        }
    }

    @Test
    public void quantitiesAddUpToTheCellCount() throws Exception {
        Bitmap picture = filter(64, 32);
        // One slot per palette colour; the last test confirms the palette has 16 distinct codes.
        int[] quantities = new int[16];
        jniBridge.quantitiesBreakdown(picture, quantities);

        List<QuantitiesBreakdown.IndexedQuantity> list = QuantitiesBreakdown.fromIntArray(quantities).getList(true);
        int sum = 0;
        for (QuantitiesBreakdown.IndexedQuantity quantity : list) {
            sum += quantity.getQuantity();
        }
        // 64 * 32 = 2048 cells, so every pixel was counted exactly once, under some colour.
        assertEquals(64 * 32, sum);

        QuantitiesAdapter adapter = new QuantitiesAdapter(list);
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding position 0 must show the first entry's quantity as plain text in the row view.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(list.size(), adapter.getItemCount());
        assertEquals(String.valueOf(list.get(0).getQuantity()), ((TextView) holder.itemView.findViewById(R.id.quantity_tv)).getText().toString());
    }

    @Test
    public void toPixelRowsGivesDeviceCodeRowsInTransferSizes() throws Exception {
        File picture = writePhoto("filtereddata.tmp", 64, 64);

        byte[][] rows = viewModel.toPixelRows(picture, 185, 4, 3);
        // 32 rows of 64 bytes make 2048 bytes, the same total that the small-MTU call below splits
        // into 20-byte rows.
        assertEquals(32, rows.length);
        assertEquals(64, rows[0].length);
        // a small MTU gives 20-byte rows; the tile's last 8 bytes do not fill one
        rows = viewModel.toPixelRows(picture, 23, 1, 0);
        // 2048 / 20 is 102 in integer division, so rows[101] is the last full row and 102 * 20 =
        // 2040 bytes are covered.
        assertEquals(2048 / 20, rows.length);
        assertEquals(20, rows[101].length);
        // Arrays use identity for equals, so this checks that the view model keeps the very array
        // it returned last.
        assertEquals(rows, viewModel.getPixelRows());

        // each palette colour has its own 16-bit code, and other colours take their nearest one's
        ColorPalette palette = new ColorPalette();
        Set<Integer> codes = new HashSet<>();
        for (int color : palette.getPaletteValues()) {
            // Each hex code parses back to an int, and 16 distinct values mean no two palette
            // colours share a code.
            codes.add(Integer.parseInt(palette.toHex(color), 16));
        }
        assertEquals(16, codes.size());
        assertEquals(palette.toHex(0xFFE02020), palette.toHex(0xFFD83028));
    }
}
