/*
 * Static helpers for plain file I/O on Android: writing and reading text, deleting directory
 * trees, finding app-specific external storage and its free space, and saving bitmaps or JPEG
 * bytes. JPEG bytes reach the shared gallery through MediaStore on Android 10 and later. On
 * earlier versions they go to a file in the public Pictures folder, which is then passed to the
 * media scanner. saveTempImage reuses the same file writer for a private temporary file. Gallery
 * file names come from one shared timestamp format with millisecond resolution.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import com.obvira.smartpixelator.SmartPixelatorApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
	private static final String TAG = "g";
	/**
	 * Produces names of the form yyyyMMdd_HHmmssSSS, to which ".jpg" is added; two saves in the
	 * same millisecond get the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMdd_HHmmssSSS");

	/**
	 * Integer division truncates: 1,572,864 bytes gives 1, and anything below 1,048,576 gives 0.
	 */
	public static long bytesToMegabytes(long bytes) {
		long megabyte = 1024 * 1024;
		return bytes / megabyte;
	}

	/**
	 * Creates path if needed, then creates or overwrites filename inside it. Write failures are
	 * only logged, and the caller is not told.
	 */
	public static void writeText(File path, String text, String filename) {

		if (!path.exists()) {
			path.mkdirs();
		} else {
			Log.d(TAG, "dir. already exists");
		}

		File file = new File(path, filename);

		try {
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.append(text);

			// Closing the writer pushes its buffered characters into fOut before the byte stream
			// is closed.
			myOutWriter.close();

			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			Log.e(TAG, "File write failed: " + e.toString());
		}
	}

	/**
	 * Works depth first, deleting children before their directory, because File.delete only
	 * removes an empty directory. A null or missing path returns at once, and failed deletes are
	 * ignored.
	 */
	public static void deleteRecursively(File dir) {
		if (dir == null || !dir.exists()) {
			return;
		}

		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			// listFiles returns null when the directory cannot be listed, so in that case only the
			// entry itself is deleted.
			if (children != null) {
				for (File child : children) {
					deleteRecursively(child);
				}
			}
		}

		Log.d(TAG, "deleting file - " + dir);
		dir.delete();
	}

	public static void deletePath(String path) {
		deleteRecursively(new File(path));
	}

	/**
	 * Returns the first non-null entry of getExternalFilesDirs, which lists the primary volume
	 * first. Entries are null for volumes that are not mounted, and the result is null if all of
	 * them are.
	 */
	public static File getExternalStorageDir(Context ctx) {
		File ret = null;
		File[] dirs = ctx.getExternalFilesDirs(null);
		for (File dir : dirs) {
			if (dir != null) {
				ret = dir;
				break;
			}
		}
		return ret;
	}

	public static long getAvailableBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		// Counts only the blocks available to the app, multiplied in long so large volumes do not
		// overflow.
		long totalSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

		return totalSpace;
	}

	/**
	 * Returns null when the file is missing. Every line gets a trailing newline, so a file holding
	 * "a\r\nb" gives "a\nb\n". An IOException part way returns the text read so far.
	 */
	public static String readText(File file) {
		if (!file.exists()) {
			return null;
		}

		String ret = "";

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null) {
				ret += line;
				ret += '\n';
			}
			br.close();
		} catch (IOException e) {
		}

		return ret;
	}

	/**
	 * Save JPEG image
	 */
	public static void saveJpeg(Bitmap bitmap, File file) throws IOException {

		if (file.exists()) {
			file.delete();
		}

		FileOutputStream out;

		try {
			out = new FileOutputStream(file.getPath());
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "Error saving photo", e);
			throw e;
		}
	}

	/**
	 * Save PNG image with transparency
	 */
	public static void savePng(Bitmap bitmap, File file) throws IOException {
		if (file.exists()) {
			file.delete();
		}

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		FileOutputStream out;
		try {
			out = new FileOutputStream(file.getPath());
			// PNG is a lossless format, the compression factor (100) is ignored
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			Log.d(TAG, "Error saving photo", e);
			throw e;
		}
	}

	public static void saveJpegToGallery(Context context, byte[] data) throws IOException {
        // Before Android 10 (Q) the bytes go to a file in the public Pictures folder; from Android
        // 10 on they go through MediaStore.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveJpegToPictures(context, data);
        }else{
            String fileName = dateFormat.format(new Date()) + ".jpg";
            ContentValues values = new ContentValues();
            values.put(Media.DISPLAY_NAME, fileName);
            values.put(Media.MIME_TYPE, "image/jpeg");
            values.put(Media.RELATIVE_PATH, "Pictures/smART pixelator Images/");
            // IS_PENDING 1 keeps the new entry hidden from other apps while the bytes are written;
            // it is set back to 0 after the write.
            values.put(Media.IS_PENDING, 1);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(Media.getContentUri("external_primary"), values);
            OutputStream fos = null;
            try {
                fos = resolver.openOutputStream(uri);
                fos.write(data);
                fos.flush();
                fos.close();
                values.clear();
                values.put(Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                MediaScannerConnection.scanFile(context, new String[]{uri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "saveJpegToGallery - Error saving photo", e);
                // On any failure the half-written MediaStore row is deleted so no pending image is
                // left behind, and the exception is rethrown.
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                throw e;
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
    }

	/**
	 * Writes under a "smART pixelator Images" folder in public Pictures, using a timestamp name,
	 * and asks the media scanner to index the file.
	 */
	public static void saveJpegToPictures(Context context, byte[] data) throws IOException {

		File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "smART pixelator Images");
		String fileName = dateFormat.format(new Date()) + ".jpg";

		saveJpegToFolder(context, path, fileName, data, true);

	}

	/**
	 * Creates path if it is missing and writes data to path/filename, replacing any existing file.
	 * Errors are logged and rethrown, and the stream is closed in finally, where close errors are
	 * only printed.
	 */
	public static void saveJpegToFolder(Context context, File path, String filename, byte[] data, boolean broadCastScanFile) throws IOException {
		File file = new File(path, filename);

		FileOutputStream out = null;

		try {
			if (!path.exists()) {
				path.mkdirs();
			}

			out = new FileOutputStream(file.getPath());
			out.write(data);
			out.flush();

			FileDescriptor fd = out.getFD();
			// sync forces the written bytes to the device, so the scan or a reader that follows
			// sees the whole file.
			fd.sync();

			if (broadCastScanFile) {
				MediaScannerConnection.scanFile(context, new String[]{
						file.getPath()}, null, null);
			}

		} catch (Exception e) {
			Log.e(TAG, "saveJpegToFolder - Error saving photo", e);
			SmartPixelatorApp.logMessage("saveJpegToFolder exception: exp="
					+ e.getMessage());
			throw e;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes srcdata.tmp into the app-specific external directory without a media scan, so the
	 * file stays out of the gallery.
	 */
	public static void saveTempImage(Context context, byte[] data)
			throws IOException {
		SmartPixelatorApp.logMessage("saveTempImage: srcdata.tmp bytes length: "
				+ data.length);
		File fileDir = getExternalStorageDir(context);

		saveJpegToFolder(context, fileDir, "srcdata.tmp", data,
				false);

	}

}
