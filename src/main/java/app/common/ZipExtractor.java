/*
 * Extracts a zip archive into a directory entry by entry, reporting progress on a shared static
 * subject. unzip resets the cancel flag, emits a start event and counts the entries with ZipFile
 * so it can compute percentages. It then streams entries through ZipInputStream, checking that
 * each path stays inside the output directory before writing. On success it deletes the archive
 * and emits a finished event. A cancelled run returns false without an event, and any exception
 * emits an error resource and returns false.
 */
package app.common;

import android.util.Log;

import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.exception.SmartDeviceException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import io.reactivex.subjects.PublishSubject;

public class ZipExtractor {
    public final static String TAG = "c";
    /**
     * Only events emitted after subscribing are delivered, and this one subject is shared by every
     * unzip call.
     */
    public final static PublishSubject<Resource<DownloadProgress>> progress = PublishSubject.create();
    /**
     * Reset to false at the start of each unzip, so cancel only affects an extraction that is
     * already running.
     */
    private static boolean cancelled;

    public static void cancel() {
        cancelled = true;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix check. The entry
     * is joined to outputDirectory by plain concatenation, so the directory needs a trailing
     * separator. With base "/sd/out/" the entry "../x" resolves to "/sd/x", fails the check and
     * aborts the whole unzip.
     */
    private static void checkEntryPath(String outputDirectory, String path) throws IOException {
        String base = new File(outputDirectory).getCanonicalPath();
        if (outputDirectory.endsWith("/") || outputDirectory.endsWith(File.separator)) {
            base += File.separator;
        }
        String target = new File(outputDirectory + path).getCanonicalPath();
        if (!target.startsWith(base)) {
            throw new IOException("Zip entry is outside of the output directory: " + path);
        }
    }

    private static void ensureDirectory(String rootPath, String path) {
        // mkdirs also creates any missing parents; its result is not checked.
        File dirPath = new File(rootPath + path);
        if (!dirPath.isDirectory())
            dirPath.mkdirs();
    }

    public static boolean unzip(String inputFile, String outputDirectory) {

        try {
            cancelled = false;

            Log.d(TAG, "Decompress " + inputFile);

            progress.onNext(new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.UNZIP_STARTED)));

            // The entry count read here is the denominator of the progress percentage.
            int totalSize = new ZipFile(inputFile).size();
            int index_progress = 0;

            FileInputStream fis;
            ZipInputStream zin;

            FileOutputStream fos;
            BufferedOutputStream bout;

            fis = new FileInputStream(inputFile);
            zin = new ZipInputStream(fis);

            ZipEntry entry;
            // Cancellation is checked only between entries, so the entry in progress is finished
            // first.
            while ((entry = zin.getNextEntry()) != null && cancelled == false) {
                // Backslash separators become '/', so lastIndexOf finds the parent folder.
                String path = entry.getName().replace('\\', '/');
                checkEntryPath(outputDirectory, path);

                String dir = "";
                // "a/b/c.png" gives "a/b", which is created before the file is written; a
                // top-level name leaves dir empty.
                if (path.lastIndexOf("/") != -1) {
                    dir = path.substring(0, path.lastIndexOf("/"));
                }
                if (!dir.isEmpty()) {
                    ensureDirectory(outputDirectory, dir);
                }

                // A folder entry only makes its folder; it has no bytes to write.
                if (entry.isDirectory()) {
                    ensureDirectory(outputDirectory, path);
                } else {
                    fos = new FileOutputStream(outputDirectory + path);
                    bout = new BufferedOutputStream(fos);

                    byte[] buffer = new byte[1024];
                    int size;
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((size = zin.read(buffer)) != -1) {
                        bout.write(buffer, 0, size);
                    }
                    bout.close();
                    fos.close();
                }

                index_progress++;
                // Progress counts entries, not bytes: after 3 of 8 entries, 3/8 × 100 = 37.5,
                // which rounds to 38. The float cast keeps integer division from giving 0.
                int percentage = Math.round(index_progress / (float) totalSize * 100);
                progress.onNext(new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.UNZIPPING, 100, percentage)));

                zin.closeEntry();
            }

            zin.close();
            // A cancelled run keeps the archive and emits no finished event; files already written
            // stay on disk.
            if (cancelled) {
                Log.d("Unzip", "Unzipping cancelled");
                return false;
            }
            Log.d("Unzip", "Unzipping complete. path :  " + outputDirectory);
            File oldFile = new File(inputFile);
            // Only a complete, uncancelled extraction removes the source archive.
            if (oldFile.exists()) {
                oldFile.delete();
            }
            progress.onNext(new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.UNZIP_FINISHED)));
            return true;
        } catch (Exception e) {
            // Any failure, including a rejected entry path, ends here; extracted files and the
            // archive are left in place.
            Log.e("Decompress", "unzip", e);
            Log.d("Unzip", "Unzipping failed");
            progress.onNext(new Resource<>(new SmartDeviceException("Error unzipping SD Card data. Please try again")));
        }
        return false;
    }
}
