/*
 * Builds the avatar list from a fixed drawable table, numbering entries from 1 in table order, and
 * finds one by id by scanning a freshly built list.
 */
package data;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Avatar;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars a kid profile can pick, ids 1 to 7 (0 means none picked), one per avatar view of
 * the picker.
 */
public class AvatarSource {

    /**
     * Order matters: table index plus one becomes the avatar id, so reordering changes which
     * picture an id shows.
     */
    private static final int[] AVATAR_RES_IDS = {
            R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4,
            R.drawable.avatar_5, R.drawable.avatar_6, R.drawable.avatar_7
    };

    public List<Avatar> loadAvatars() {
        List<Avatar> avatars = new ArrayList<>();
        for (int i = 0; i < AVATAR_RES_IDS.length; i++) {
            avatars.add(new Avatar(i + 1, AVATAR_RES_IDS[i]));
        }
        return avatars;
    }

    /** The avatar with this id, or null for an id that is not in the list. */
    public Avatar getAvatar(Integer id) {
        for (Avatar avatar : loadAvatars()) {
            // The null check runs first, so a null id returns null without being compared; ids
            // such as 0 or 8 match nothing and also give null.
            if (id != null && avatar.getAvatarId() == id) return avatar;
        }
        return null;
    }
}
