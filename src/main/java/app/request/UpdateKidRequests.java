/*
 * Built like the create body, but also carries kid.kidId so the server knows which existing
 * profile to change; it is built only through update.
 */
package app.request;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.User;

import java.util.List;

/**
 * Body of KidApi.updateKid: the edited profile of the user's kid kidId.
 */
public class UpdateKidRequests {

    private final String userId;
    private final String kidId;
    private final String name;
    private final String gender;
    private final Integer yearOfBirth;
    private final Integer avatarId;
    private final List<TagId> tags;

    private UpdateKidRequests(User user, Kid kid) {
        userId = user.getUserId();
        kidId = kid.kidId;
        name = kid.name;
        gender = kid.gender;
        yearOfBirth = kid.yearOfBirth;
        avatarId = kid.avatarId;
        // The kid's own tags list is stored, not a copy, so later changes to kid.tags also show in
        // this body.
        tags = kid.tags;
    }

    public static UpdateKidRequests update(User user, Kid kid) {
        return new UpdateKidRequests(user, kid);
    }
}
