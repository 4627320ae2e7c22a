/*
 * Moshi maps the statusCode, data and message envelope whose data is a UserData profile.
 */
package response;

import com.squareup.moshi.Json;

public class UserResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private UserData data;

    @Json(name = "message")
    private Object message;

    public UserData getData() {
        return data;
    }
}
