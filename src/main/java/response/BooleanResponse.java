package response;

import json.FieldName;

/**
 * Response wrapper whose data field holds a boolean. If data is never set, it stays false.
 */
public class BooleanResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private boolean data;

    @FieldName(name = "message")
    private Object message;

    public boolean getData() {
        return data;
    }
}
