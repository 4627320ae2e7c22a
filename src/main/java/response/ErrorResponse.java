package response;

import json.FieldName;

/**
 * Error body with HTTP and inner codes. Only the inner code and message are exposed.
 */
public class ErrorResponse {

    @FieldName(name = "httpCode")
    private Integer httpCode;

    @FieldName(name = "innerCode")
    private Integer innerCode;

    @FieldName(name = "message")
    private String message;

    @FieldName(name = "description")
    private String description;

    public Integer getInnerCode() {
        return innerCode;
    }

    public String getMessage() {
        return message;
    }
}
