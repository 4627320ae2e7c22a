/*
 * An immutable holder for the card id parsed from the projector's reply; the id is set once, in
 * the constructor.
 */
package app.protocol;

/**
 * The projector's answer to the SD card request: the card id, or null when it has no card.
 */
public class SdCardStatus {
    private final String sdCardId;

    public SdCardStatus(String sdCardId) {
        this.sdCardId = sdCardId;
    }

    public String getSdCardId() {
        return sdCardId;
    }
}
