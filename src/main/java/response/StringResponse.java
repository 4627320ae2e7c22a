package response;

import json.FieldName;

/**
 * Response wrapper whose data field is a plain string. Status code and message are kept but not
 * exposed.
 */
public class StringResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private String data;

    @FieldName(name = "message")
    private Object message;

    public String getData() {
        return data;
    }
}
