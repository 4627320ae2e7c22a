/*
 * Copies the user's id and the kid's profile fields into an immutable request body, built only
 * through create.
 */
package app.request;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.User;

import java.util.List;

/**
 * Body of KidApi.createKid: a new kid profile of the user; the server answers its kidId.
 */
public class CreateKidRequests {

    private final String userId;
    private final String name;
    private final String gender;
    private final Integer yearOfBirth;
    private final Integer avatarId;
    private final List<TagId> tags;

    private CreateKidRequests(User user, Kid kid) {
        userId = user.getUserId();
        name = kid.name;
        gender = kid.gender;
        yearOfBirth = kid.yearOfBirth;
        avatarId = kid.avatarId;
        // The kid's own tags list is stored, not a copy, so later changes to kid.tags also show in
        // this body.
        tags = kid.tags;
    }

    public static CreateKidRequests create(User user, Kid kid) {
        return new CreateKidRequests(user, kid);
    }
}
