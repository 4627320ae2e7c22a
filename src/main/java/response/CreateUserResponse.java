/*
 * Moshi maps the statusCode, data and message envelope; data becomes a KidsUserData, and only it
 * and statusCode have getters.
 */
package response;

import com.squareup.moshi.Json;

public class CreateUserResponse {

    @Json(name = "statusCode")
    private Integer statusCode;

    @Json(name = "data")
    private KidsUserData createUserResponseData;

    @Json(name = "message")
    private Object message;

    public KidsUserData getCreateUserResponseData() {
        return createUserResponseData;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
