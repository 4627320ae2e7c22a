/*
 * Moshi maps an error body of httpCode, innerCode, message and description. Only innerCode and
 * message are readable, and the boxed innerCode is null when absent.
 */
package response;

import com.squareup.moshi.Json;

public class ErrorResponse {

    @Json(name = "httpCode")
    private Integer httpCode;

    @Json(name = "innerCode")
    private Integer innerCode;

    @Json(name = "message")
    private String message;

    @Json(name = "description")
    private String description;

    public Integer getInnerCode() {
        return innerCode;
    }

    public String getMessage() {
        return message;
    }
}
