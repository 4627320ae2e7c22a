/*
 * Holds the row array by reference, not copied, with a half-open window into it: 10 rows with
 * startIndex 4 and endIndex 7 sends rows 4, 5 and 6.
 */
package app.ble.command;

/**
 * Image rows (one write each) and the range [startIndex, endIndex) of them to send now.
 */
public class ImagePayload {
    private final byte[][] chunks;
    private final int startIndex;
    private final int endIndex;

    public ImagePayload(byte[][] chunks, int startIndex, int endIndex) {
        this.chunks = chunks;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public byte[][] getChunks() {
        return chunks;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
