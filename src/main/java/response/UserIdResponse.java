/*
 * Moshi maps a reply whose data string is exposed as the user id, along with a text message.
 */
package response;

import com.squareup.moshi.Json;

public class UserIdResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private String userId;

    @Json(name = "message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }
}
