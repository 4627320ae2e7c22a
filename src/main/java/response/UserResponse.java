package response;

import json.FieldName;

/**
 * Response wrapper whose data field holds the user's profile.
 */
public class UserResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private UserData data;

    @FieldName(name = "message")
    private Object message;

    public UserData getData() {
        return data;
    }
}
