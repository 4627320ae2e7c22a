/*
 * Stands in for the backend's SD-card content (part of the backend stand-in, see BackendServer):
 * serves the card JSON and the content zip of the sample cards kept under stubs/server/card/.
 * Each card is a folder <id>/ holding card.json (the card's "data" object, without baseUrl) and
 * content/ (the files the zip carries: PS/<item name>/... and A/...). The zip is made from that
 * folder when it is first asked for.
 */
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.BackendServer.ApiError;

class SampleCards {

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final File cardsDir;
    private final Supplier<String> baseUrl;
    private final Map<String, byte[]> zips = new HashMap<>();

    SampleCards(File cardsDir, Supplier<String> baseUrl) {
        this.cardsDir = cardsDir;
        this.baseUrl = baseUrl;
    }

    private File cardDir(String id) {
        File dir = new File(cardsDir, id);
        if (id.contains("/") || id.contains("..") || !new File(dir, "card.json").isFile()) {
            throw new ApiError(404, 404, "No such SD card", id);
        }
        return dir;
    }

    /** {"data": card} with baseUrl set so that baseUrl + id + ".zip" is this server's zip. */
    @SuppressWarnings("unchecked")
    Map<String, Object> cardJson(String id) throws IOException {
        String text = new String(Files.readAllBytes(new File(cardDir(id), "card.json").toPath()), StandardCharsets.UTF_8);
        Map<String, Object> card = (Map<String, Object>) wholeNumbers(JSON.fromJson(text));
        card.put("baseUrl", baseUrl.get() + "sdcards/");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", card);
        return body;
    }

    synchronized byte[] zip(String id) throws IOException {
        byte[] zip = zips.get(id);
        if (zip == null) {
            File content = new File(cardDir(id), "content");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                addFiles(out, content, "");
            }
            zip = bytes.toByteArray();
            zips.put(id, zip);
        }
        return zip;
    }

    private static void addFiles(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            // file entries only: the app's ZipExtractor makes the folders from the entries' paths
            if (file.isDirectory()) {
                addFiles(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
    }

    /** JSON numbers read back as Double; the card's numbers are whole, so they are written as such. */
    @SuppressWarnings("unchecked")
    private static Object wholeNumbers(Object value) {
        if (value instanceof Double) {
            return ((Double) value).longValue();
        } else if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) map.put(e.getKey(), wholeNumbers(e.getValue()));
            return map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) list.add(wholeNumbers(o));
            return list;
        }
        return value;
    }
}
