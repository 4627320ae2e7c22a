/*
 * Moshi maps the statusCode, data and message envelope whose data is a LanguageListData, the only
 * part exposed.
 */
package response;

import com.squareup.moshi.Json;

public class LanguageResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private LanguageListData languageData;

    @Json(name = "message")
    private Object message;

    public LanguageListData getLanguageData() {
        return languageData;
    }
}
