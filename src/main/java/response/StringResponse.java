/*
 * Moshi maps the statusCode, data and message envelope where data is a string, the only part
 * exposed.
 */
package response;

import com.squareup.moshi.Json;

public class StringResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private String data;

    @Json(name = "message")
    private Object message;

    public String getData() {
        return data;
    }
}
