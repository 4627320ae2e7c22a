/*
 * Moshi maps the statusCode, data and message envelope whose data is a TranslationData, the only
 * part exposed.
 */
package response;

import com.squareup.moshi.Json;

public class TranslationResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private TranslationData translationData;

    @Json(name = "message")
    private Object message;

    public TranslationData getTranslationData() {
        return translationData;
    }
}
