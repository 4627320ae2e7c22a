package response;

import json.FieldName;

/**
 * Response wrapper where the data field is the user id string itself.
 */
public class UserIdResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private String userId;

    @FieldName(name = "message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }
}
