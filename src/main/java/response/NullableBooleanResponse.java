/*
 * Moshi maps a reply whose data is a boxed Boolean, so unlike the primitive variant it can carry
 * null, and whose message is text.
 */
package response;

import com.squareup.moshi.Json;

public class NullableBooleanResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private Boolean data;

    @Json(name = "message")
    private String message;

    public Boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
