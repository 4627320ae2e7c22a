/*
 * Pairs an avatar id with a resource id and can be carried in a Parcel.
 */
package com.obvira.smartpixelator.domain.model;

import org.parceler.Parcel;

@Parcel
public class Avatar {
    int avatarResId;
    int avatarId;

    public Avatar() {
    }

    /**
     * Takes the avatar id first and the resource id second.
     */
    public Avatar(int avatarId, int avatarResId) {
        this.avatarId = avatarId;
        this.avatarResId = avatarResId;
    }


    /**
     * Two avatars with the same avatarId are equal even if their resource ids differ. hashCode
     * returns that id, so hashed collections agree with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Avatar avatar = (Avatar) o;

        return avatarId == avatar.avatarId;
    }

    @Override
    public int hashCode() {
        return this.avatarId;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public int getAvatarResId() {
        return avatarResId;
    }
}
