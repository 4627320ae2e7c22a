/*
 * Moshi maps a user id together with a list of Kid models, both exposed through getters.
 */
package response;

import com.obvira.smartpixelator.domain.model.Kid;

import com.squareup.moshi.Json;

import java.util.List;

public class KidsUserData {

    @Json(name = "userId")
    private String userId;

    @Json(name = "kids")
    private List<Kid> kids;

    public List<Kid> getKids() {
        return kids;
    }

    public String getUserId() {
        return userId;
    }
}
