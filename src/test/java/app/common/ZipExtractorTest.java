/*
 * Checks ZipExtractor.unzip against small archives built on the fly. The three cases are a normal
 * extraction with progress events, a cancel raised from inside the progress stream, and an entry
 * whose path climbs out of the target folder. Progress comes from the static progress stream, so
 * each test subscribes before unzip and disposes right after, keeping events out of the next test.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvira.smartpixelator.domain.model.DownloadProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class ZipExtractorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate between entry name and entry text. A name ending in a slash with empty
     * text makes a folder entry. Every call uses the name card.zip, and TemporaryFolder refuses an
     * existing name, so each test can build only one archive.
     */
    private File zip(String... namesAndTexts) throws Exception {
        File zip = tmp.newFile("card.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void unzipsEntriesIntoFoldersAndReportsProgress() throws Exception {
        // Covers a plain file, an explicit folder entry, a file under that folder, and a name with
        // a backslash that must land in the same steps folder.
        File zip = zip("card.json", "{}", "steps/", "", "steps/1.png", "one", "steps\\2.png", "two");
        File out = tmp.newFolder("out");
        List<Resource<DownloadProgress>> events = new ArrayList<>();
        Disposable d = ZipExtractor.progress.subscribe(events::add);

        assertTrue(ZipExtractor.unzip(zip.getPath(), out.getPath() + "/"));
        d.dispose();

        assertEquals("{}", new String(Files.readAllBytes(new File(out, "card.json").toPath()), StandardCharsets.UTF_8));
        assertEquals("one", new String(Files.readAllBytes(new File(out, "steps/1.png").toPath()), StandardCharsets.UTF_8));
        assertEquals("two", new String(Files.readAllBytes(new File(out, "steps/2.png").toPath()), StandardCharsets.UTF_8));
        assertFalse("the archive is deleted", zip.exists());
        // Index 0 is the start and indices 1 to 4 follow the four entries, the last of them at
        // 100. Index 5 is the finish.
        assertEquals(DownloadProgress.DownloadStatus.UNZIP_STARTED, events.get(0).getData().getStatus());
        assertEquals(100, events.get(4).getData().getProgress());
        assertEquals(DownloadProgress.DownloadStatus.UNZIP_FINISHED, events.get(5).getData().getStatus());
    }

    @Test
    public void aCancelDuringTheUnzipFailsAndKeepsTheArchive() throws Exception {
        File zip = zip("1.png", "one", "2.png", "two");
        File out = tmp.newFolder("out");
        Disposable d = ZipExtractor.progress
                .filter(event -> event.getData() != null && event.getData().getStatus() == DownloadProgress.DownloadStatus.UNZIPPING)
                .subscribe(event -> ZipExtractor.cancel());

        assertFalse(ZipExtractor.unzip(zip.getPath(), out.getPath() + "/"));
        d.dispose();

        assertTrue("the archive stays for the next try", zip.exists());
    }

    @Test
    public void refusesAnEntryOutsideTheTargetFolder() throws Exception {
        File zip = zip("../evil.txt", "x");
        File out = tmp.newFolder("out");
        List<Resource<DownloadProgress>> events = new ArrayList<>();
        Disposable d = ZipExtractor.progress.subscribe(events::add);

        assertFalse(ZipExtractor.unzip(zip.getPath(), out.getPath() + "/"));
        d.dispose();

        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // The refusal reaches subscribers as a final event that carries an error, and unzip itself
        // returns false instead of throwing.
        assertNotNull(events.get(events.size() - 1).getError());
    }
}
