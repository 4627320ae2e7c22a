package response;

import json.FieldName;

/**
 * Response wrapper whose data field holds the language list and its version.
 */
public class LanguageResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private LanguageListData languageData;

    @FieldName(name = "message")
    private Object message;

    public LanguageListData getLanguageData() {
        return languageData;
    }
}
