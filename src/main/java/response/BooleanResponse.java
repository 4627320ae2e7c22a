/*
 * Moshi maps a JSON envelope of statusCode, data and message, exposing only the boolean data.
 */
package response;

import com.squareup.moshi.Json;

public class BooleanResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private boolean data;

    @Json(name = "message")
    private Object message;

    public boolean getData() {
        return data;
    }
}
