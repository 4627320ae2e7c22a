package response;

import json.FieldName;

/**
 * Response wrapper whose data field holds the translations and their version.
 */
public class TranslationResponse {

    @FieldName(name = "statusCode")
    private Integer statusCode;

    @FieldName(name = "data")
    private TranslationData translationData;

    @FieldName(name = "message")
    private Object message;

    public TranslationData getTranslationData() {
        return translationData;
    }
}
