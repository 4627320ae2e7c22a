package response;

import json.FieldName;

/**
 * Like BooleanResponse, but data is a Boolean object, so an absent value stays null instead of
 * false.
 */
public class NullableBooleanResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private Boolean data;

    @FieldName(name = "message")
    private String message;

    public Boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
