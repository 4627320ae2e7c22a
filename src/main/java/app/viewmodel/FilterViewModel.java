/*
 * Holds the image state behind a pixel-filter screen. It decodes a source or preview image file
 * into a mutable ARGB_8888 bitmap, publishes it on displayedSubject, and can pass it through the
 * native palette reduction, whose result goes out on filteredSubject. loadingSubject signals busy
 * state around each load and save. Separate helpers decode tiles or arbitrary regions of a file,
 * and toPixelRows turns one tile into 16-bit values split into byte rows kept in pixelRows. The
 * JNI bridge is assigned after construction, so it has to be set before any filtering runs.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.common.FileUtils;
import app.common.Singleton;
import app.filter.ColorPalette;
import app.filter.FilterType;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.util.JniBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class FilterViewModel extends ViewModel {

    private static final String TAG = FilterViewModel.class.getSimpleName();

    /**
     * Package access lets FilterViewModelMembersInjector, in the same package, assign this after
     * the constructor has run; it stays null until then.
     */
    JniBridge jniBridge;

    /**
     * PublishSubject does not replay, so a view must subscribe before prepareInputImage or
     * applyFilter emits, or it misses the bitmap.
     */
    public final PublishSubject<Bitmap> filteredSubject = PublishSubject.create();
    /**
     * Emits true when a load or save starts and false when it ends or fails; prepare methods
     * always pair the two, saveFilteredBitmap emits false only on IOException.
     */
    public final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    public final PublishSubject<Bitmap> displayedSubject = PublishSubject.create();

    /**
     * Mutable copy of the last decoded source or preview image; applyFilter reads it, so a prepare
     * method must run first.
     */
    private Bitmap displayedBitmap;

    private List<Integer> palette;

    @SuppressLint("StaticFieldLeak")
    private Context context;

    /**
     * Stays null until setSourceFile, in which case getSourceFile falls back to srcdata.tmp in
     * external storage.
     */
    private File sourceFile = null;
    private File filteredFile;
    /**
     * Filled by toPixelRows and returned by getPixelRows; null before the first call.
     */
    private byte[][] pixelRows;
    /**
     * Tile size in pixels, used both for the decodeTile rectangles and for the 64-byte row size in
     * toPixelRows.
     */
    int tileWidth = 32;
    int tileHeight = 32;
    /**
     * Last bitmap produced by decodeRegion2, read back through getRegionBitmap.
     */
    private Bitmap regionBitmap;


    /**
     * Only the context and the palette are set here; jniBridge is assigned afterwards by the
     * factory.
     */
    public FilterViewModel(Context context) {
        this.context = context;
        this.palette = new ColorPalette().getPaletteValues();
    }

    /**
     * Transform input bitmap.
     */
    private void applyFilter(FilterType filterType) {

        Bitmap filteredBitmap = null;
        // Only DEFAULT produces a bitmap; any other filter type leaves filteredBitmap null.
        switch (filterType) {
            case DEFAULT:
                filteredBitmap = (Bitmap) jniBridge.reduceColorsToToApplicationPalette(displayedBitmap); // JNI
                break;
        }

        if (filteredBitmap == null) {
            SmartPixelatorApp.logMessage("FilterViewModel.applyFilter: filteredBitmap is NULL");
        } else {
            SmartPixelatorApp.logMessage("FilterViewModel.applyFilter: filteredBitmap:" + filteredBitmap.getWidth() + "/" + filteredBitmap.getHeight());
        }

        // Emitted even when null, so subscribers must handle a null bitmap. Runs on the caller's
        // thread, synchronously with the native call.
        filteredSubject.onNext(filteredBitmap);
    }


    /**
     * Decodes one tileWidth x tileHeight region of the file, chosen by the tile count
     * and the subtile index. Unknown combinations give a null region.
     */
    public Bitmap decodeTile(File file, int tileIndex, int subtileIndex) throws IOException {

        final BitmapFactory.Options bo = new BitmapFactory.Options();
        // Asks for 4 bytes per pixel; toPixelRows relies on this when it sizes its buffer from
        // getByteCount.
        bo.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(file.getPath(), false);

        // tileIndex is the number of tiles and subtileIndex picks one of them; with 32x32 tiles,
        // tileIndex 4 and subtileIndex 3 give Rect(32, 32, 64, 64), the lower right quarter of a
        // 64x64 area.
        Rect rect = null;
        switch (tileIndex) {
            case 1:
                // tile index 1, top left
                rect = new Rect(
                        0,
                        0,
                        tileWidth,
                        tileHeight);
                break;
            case 2:
                switch (subtileIndex) {
                    case 0:
                        // top left
                        rect = new Rect(
                                0,
                                0,
                                tileWidth,
                                tileHeight);
                        break;
                    case 1:
                        // bottom left
                        rect = new Rect(
                                0,
                                tileHeight,
                                tileWidth,
                                tileHeight * 2);
                        break;
                }
                break;
            // Three tiles only define a left and a right rectangle in one row; subtile 2 leaves
            // rect null.
            case 3:
                switch (subtileIndex) {
                    case 0:
                        // top left
                        rect = new Rect(
                                0,
                                0,
                                tileWidth,
                                tileHeight);
                        break;
                    case 1:
                        // top right
                        rect = new Rect(
                                tileWidth,
                                0,
                                tileWidth *2,
                                tileHeight);
                        break;
                }
                break;
            case 4:
                switch (subtileIndex) {
                    case 0:
                        // top left
                        rect = new Rect(
                                0,
                                0,
                                tileWidth,
                                tileHeight);
                        break;
                    case 1:
                        // top right
                        rect = new Rect(
                                tileWidth,
                                0,
                                tileWidth *2,
                                tileHeight);
                        break;
                    case 2:
                        // bottom left
                        rect = new Rect(
                                0,
                                tileHeight,
                                tileWidth,
                                tileHeight * 2);
                        break;
                    case 3:
                        // bottom right
                        rect = new Rect(
                                tileWidth,
                                tileHeight,
                                tileWidth * 2,
                                tileHeight * 2);
                        break;
                }
                break;
        }

        // A fresh decoder is opened from the file path on each call.
        Bitmap bitmap = decoder.decodeRegion(rect, bo);
        return bitmap;
    }



    /**
     * Decodes any rectangle of the file as ARGB_8888 and also keeps the result in regionBitmap.
     */
    public Bitmap decodeRegion2(File file, Rect rect) throws IOException {

        final BitmapFactory.Options bo = new BitmapFactory.Options();
        bo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(file.getPath(), false);
        Bitmap bitmap = decoder.decodeRegion(rect, bo);
        regionBitmap = bitmap;
        return bitmap;
    }

    /**
     * Decodes the whole file at 2 bytes per pixel instead of 4, without region cropping.
     */
    public Bitmap decodeRgb565(File file) throws IOException {
        final BitmapFactory.Options bo = new BitmapFactory.Options();
        bo.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, bo);
        return bitmap;
    }


    public List<Integer> getPalette() {
        return palette;
    }


    /**
     * May return null when no filtered file has been set yet.
     */
    public File getFilteredFile(Context context) {
        // The context argument is not read. The field is set by getFilteredFilePath,
        // resetFilteredFile or a running saveFilteredBitmap.
        return this.filteredFile;
    }

    public String getFilteredFilePath() {
        // Lazily builds the same filtereddata.tmp path that saveFilteredBitmap writes, so a path
        // handed out before saving points at the later output.
        if (filteredFile == null) {
            filteredFile = new File(FileUtils.getExternalStorageDir(context), "filtereddata.tmp");
        }
        return filteredFile.getPath();
    }

    public byte[][] getPixelRows() {
        return pixelRows;
    }

    public File getPreviewFile() {
        // A new File is built on each call; nothing here checks that it exists.
        File file = new File(FileUtils.getExternalStorageDir(context), "srcpreview.tmp");
        return file;
    }


    public File getSourceFile() {
        File file;
        if (sourceFile == null) {
            file = new File(FileUtils.getExternalStorageDir(context), "srcdata.tmp");
        } else {
            file = this.sourceFile;
        }
        return file;
    }

    public void hideLoading() {
        loadingSubject.onNext(false);
    }

    public void clearLoading() {
        loadingSubject.onNext(false);
    }

    public byte[][] toPixelRows(final File inFile, int fileSize, int tileIndex, int subtileIndex) throws IOException {
        Bitmap bitmap = decodeTile(inFile, tileIndex, subtileIndex);

        // ARGB_8888 uses 4 bytes per pixel and each pixel is stored as one 2-byte short, so half
        // the byte count fits exactly: a 32x32 tile has 4096 bytes and needs 2048.
        ByteBuffer bb = ByteBuffer.allocate(bitmap.getByteCount() / 2);
        ColorPalette colorPalette = new ColorPalette();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                String hexcode = colorPalette.toHex(pixel);
                // The palette hex string is parsed as an int and then narrowed, so only its low 16
                // bits are kept; for example, 65535 becomes -1 and is written as the bytes FF FF.
                short value = (short) Integer.parseInt(hexcode, 16);
                try {
                    bb.putShort(value);
                } catch (Exception e) {
                    return null;
                }
            }
        }

        byte[] rawData = bb.array();

        // split data into rows of rowSize bytes
        int rowSize;

        // For fileSize of at least 160, each row is one pixel row of the tile (32 pixels times 2
        // bytes = 64). Otherwise rows are 20 bytes: 2048 bytes give 102 rows and the last 8 bytes
        // are dropped by the integer division.
        if (fileSize >= 0xA0) {
            rowSize = tileWidth * 2;
        } else {
            rowSize = 20;
        }
        // Replaces any earlier pixelRows; each row is its own copy of the raw buffer.
        pixelRows = new byte[rawData.length / rowSize][rowSize];
        for (int i = 0; i  < pixelRows.length; i++) {
            byte[] bytes = Arrays.copyOfRange(rawData, (i * rowSize), ((i + 1) * rowSize));
            pixelRows[i] = bytes;
        }
        return pixelRows;
    }



    /**
     * Loads the source image into a mutable displayed bitmap and optionally filters it.
     */
    public void prepareInputImage(boolean doInitialFilter) {

        // Raised before decoding; every exit path below emits false again.
        loadingSubject.onNext(true);

        Bitmap immutableBm = BitmapFactory.decodeFile(getSourceFile().getPath());

        // A missing or undecodable source file ends the load quietly, with only a log entry and
        // the loading flag cleared.
        if (immutableBm == null) {
            SmartPixelatorApp.logMessage("FilterViewModel.prepareInputImage: immutableBm: " + getSourceFile().getPath() + " bitmap is null");
            loadingSubject.onNext(false);
            return;
        }
        SmartPixelatorApp.logMessage("FilterViewModel.prepareInputImage: immutableBm:" + immutableBm.getWidth() + "/" + immutableBm.getHeight());
        // decodeFile returns an immutable bitmap, so a mutable ARGB_8888 copy is made for display
        // and filtering.
        displayedBitmap = immutableBm.copy(Bitmap.Config.ARGB_8888, true);
        if (displayedBitmap == null) {
            SmartPixelatorApp.logMessage("FilterViewModel.prepareInputImage: displayedBitmap is NULL !!");
        } else {
            SmartPixelatorApp.logMessage("FilterViewModel.prepareInputImage: displayedBitmap:" + displayedBitmap.getWidth() + "/" + displayedBitmap.getHeight());
        }
        // Emitted even if the copy failed and displayedBitmap is null.
        displayedSubject.onNext(displayedBitmap);

        // Filtering runs on the calling thread before loading is cleared, so the spinner covers
        // the native call.
        if (doInitialFilter) {
            applyFilter(FilterType.DEFAULT);
        }

        loadingSubject.onNext(false);
    }


    /**
     * Copy of the preview image for displaying in screen
     */
    public void preparePreviewImage() {

        // Same flow as prepareInputImage but reads srcpreview.tmp and never filters; it overwrites
        // displayedBitmap, so a later applyFilter works on the preview.
        loadingSubject.onNext(true);

        Bitmap immutableBm = BitmapFactory.decodeFile(getPreviewFile().getPath());
        if (immutableBm == null) {
            SmartPixelatorApp.logMessage("FilterViewModel.preparePreviewImage: immutableBm: "
                    + getPreviewFile().getPath() + " bitmap is null");
            loadingSubject.onNext(false);
            return;
        }
        SmartPixelatorApp.logMessage("FilterViewModel.preparePreviewImage: immutableBm:"
                + immutableBm.getWidth() + "/" + immutableBm.getHeight());
        displayedBitmap = immutableBm.copy(Bitmap.Config.ARGB_8888, true);
        displayedSubject.onNext(displayedBitmap);
        loadingSubject.onNext(false);
    }


    /**
     * Writes the given bitmap as PNG to the filtered file on the io scheduler.
     */
    public Observable<Singleton> saveFilteredBitmap(final Bitmap filteredBitmap) {

        // Emitted when this method is called, not when the returned Observable is subscribed; the
        // file is written only on subscription.
        loadingSubject.onNext(true);

        return Observable.fromCallable(new Callable<Singleton>() {

            @Override
            public Singleton call() throws Exception {
                FileOutputStream fos = null;
                try {

                    // Rebuilds the shared output path on the io thread and stores it in
                    // filteredFile, which other methods read from the main thread.
                    filteredFile = new File(FileUtils.getExternalStorageDir(context), "filtereddata.tmp");

                    // delete if on file
                    if (filteredFile.exists()) {
                        filteredFile.delete();
                    }

                    Bitmap wkBitmap = filteredBitmap;
                    fos = new FileOutputStream(filteredFile.getPath());
                    wkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (IOException e) {
                    loadingSubject.onNext(false);
                    Log.e(TAG, "Error saving photo", e);
                    // Rethrown so the subscriber's error path runs; the finally block still closes
                    // the stream.
                    throw e;
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
                // Success does not emit false on loadingSubject; the caller clears it through
                // hideLoading or clearLoading.
                return Singleton.INSTANCE;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public void resetFilteredFile() {
        // Points filteredFile back at the default output path, the same one saveFilteredBitmap
        // writes to.
        filteredFile = new File(FileUtils.getExternalStorageDir(context), "filtereddata.tmp");
    }

    public void setSourceFile(CameraPayload payload) {
        SmartPixelatorApp.logMessage("setSourceFile: " + payload.filePath);
        // Overrides the srcdata.tmp fallback; the path is used as given and is not checked for
        // existence.
        sourceFile = new File(payload.filePath);
    }

    public Bitmap getRegionBitmap() {
        return regionBitmap;
    }

}
