package response;

import com.obvira.smartpixelator.domain.model.Kid;

import json.FieldName;

import java.util.List;

/**
 * Data part holding a user id and that user's list of kids.
 */
public class KidsUserData {

    @FieldName(name = "userId")
    private String userId;

    @FieldName(name = "kids")
    private List<Kid> kids;

    public List<Kid> getKids() {
        return kids;
    }

    public String getUserId() {
        return userId;
    }
}
