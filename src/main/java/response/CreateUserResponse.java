package response;

import json.FieldName;

/**
 * Response to creating a user. Data holds the user id and kids list, and the status code is
 * exposed.
 */
public class CreateUserResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private KidsUserData createUserResponseData;

    @FieldName(name = "message")
    private Object message;

    public KidsUserData getCreateUserResponseData() {
        return createUserResponseData;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
