/*
 * Holds the avatar list that AvatarSource loads once, when the object is constructed.
 */
package app.repository;

import com.obvira.smartpixelator.domain.model.Avatar;

import java.util.List;

import data.AvatarSource;

public class AvatarList {
    private final List<Avatar> avatars;

    public AvatarList() {
        AvatarSource s = new AvatarSource();
        this.avatars = s.loadAvatars();
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }
}
