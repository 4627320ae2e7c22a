/*
 * Models a kid profile: identity and profile fields mapped to JSON keys through Moshi's @Json, a
 * creation timestamp, per-pattern tutorial flags, and completed activities grouped by sdCardId and
 * patternType. Kid$$Parcelable copies every field through a Parcel. KidDataForm is built from a
 * Kid for editing, and from turns a form back into a Kid. addActivityDone finds or creates the
 * group for a card and pattern, then adds an activity id only if that group does not hold it yet.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Kid
{
    /**
     * The gender field below is a plain String, so this enum is used only where callers convert
     * through getApiValue.
     */
    public enum Gender
    {
        BOY("boy"),
        GIRL("girl");

        private String apiValue;
        Gender(String apiValue)
        {
            this.apiValue = apiValue;
        }

        public String getApiValue() { return apiValue; }
    }

    @Json(name = "userId")
    public String userId;
    @Json(name = "kidId")
    public String kidId;
    @Json(name = "name")
    public String name;
    @Json(name = "gender")
    public String gender;
    @Json(name = "yearOfBirth")
    public Integer yearOfBirth;
    public long timestamp;
    @Json(name = "avatarId")
    public Integer avatarId;
    @Json(name = "tags")
    public List<TagId> tags = null;

    public boolean tutorial_peg;
    public boolean tutorial_seq;
    public boolean tutorial_beds_multiple;
    public boolean tutorial_beds_single;
    public boolean tutorial_beds_3D;
    public boolean tutorial_bracelet;

    /**
     * Only compared in equals; nothing in this class keeps a single Kid current.
     */
    public boolean isCurrent;   // true if we currently use this kid

    public List<ActivityDone> activitiesDone;

    /**
     * timestamp is stamped with the current time here, so two Kids built from the same data get
     * different timestamps but still compare equal, because equals ignores timestamp.
     */
    public Kid(String userId,
               String kidId,
               String name,
               String gender,
               Integer yearOfBirth,
               Integer avatarId,
               List<TagId> interests,
               boolean isCurrent)
    {
        this.userId = userId;
        this.kidId = kidId;
        this.name = name;
        this.gender = gender;
        this.yearOfBirth = yearOfBirth;
        this.avatarId = avatarId;
        this.tags = interests;
        this.timestamp = System.currentTimeMillis();
        this.isCurrent = isCurrent;
    }

    /**
     * The birth year text is parsed with Integer.valueOf, so text that is not a decimal integer,
     * such as "" or "19a5", throws NumberFormatException out of this method.
     */
    public static Kid from(KidDataForm form)
    {
        return new Kid(
            form.userId,
            form.kidId,
            form.name.getInputString(),
            form.gender,
            Integer.valueOf(form.birthYear.getInputString()),
            Integer.valueOf(form.avatarId),
            form.interests,
            form.isCurrent
        );
    }

    /**
     * Searches linearly for a group matching both sdCardId and patternType. When none matches, a
     * new empty group is appended, so this lookup adds an entry to activitiesDone as a side
     * effect.
     */
    private ActivityDone getActivityDone(int sdCardId, int patternType)
    {
        // we return Activity done from activitiesDone list or create a new one if not found
        // in list

        if (activitiesDone == null) activitiesDone = new ArrayList<>();

        ActivityDone activityDone;

        for (ActivityDone ad : activitiesDone)
        {
            if ((ad.sdCardId == sdCardId)&&(ad.patternType == patternType))
            {
                activityDone = ad;
                return activityDone;
            }
        }

        activityDone = new ActivityDone();
        activityDone.sdCardId = sdCardId;
        activityDone.patternType = patternType;
        activitiesDone.add(activityDone);

        return activityDone;
    }

    public boolean addActivityDone(int sdCardId, int patternType, Integer activityId)
    {
        // returns true if it was an activity not done before, false if it was done before

        ActivityDone activityDone = getActivityDone(sdCardId, patternType);

        // A group just created by getActivityDone has no id list yet, so one is created before the
        // duplicate check.
        if (activityDone.activityIds == null ) activityDone.activityIds = new ArrayList<>();

        for (Integer id : activityDone.activityIds)
        {
            // Compares int values rather than Integer references, because == on two separately
            // boxed 200s compares object identity, not value.
            if (id.intValue() == activityId.intValue())
            {
                // already in list, don't do anything
                return false;
            }
        }

        activityDone.activityIds.add(activityId);
        return true;
    }

    /**
     * userId, timestamp, the tutorial flags and activitiesDone are left out of equality. hashCode
     * hashes exactly the fields compared here, so equal Kids always have equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Kid kid = (Kid) o;

        return isCurrent == kid.isCurrent &&
                Objects.equals(this.kidId, kid.kidId) &&
                Objects.equals(this.name, kid.name) &&
                Objects.equals(this.gender, kid.gender) &&
                Objects.equals(this.yearOfBirth, kid.yearOfBirth) &&
                Objects.equals(this.avatarId, kid.avatarId) &&
                Objects.equals(this.tags, kid.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kidId, name, gender, yearOfBirth, avatarId, tags, isCurrent);
    }

    /**
     * BEADS is the only type split by isSinglePattern; any PatternType without a case reads as
     * false.
     */
    public boolean isTutorialShownForPattern(PatternType patternType, boolean isSinglePattern)
    {
        switch (patternType)
        {
            case PEGS: return tutorial_peg;
            case SEQUINS: return tutorial_seq;
            case BEADS:
                if (isSinglePattern) return tutorial_beds_single;
                else return tutorial_beds_multiple;
            case BEADS_3D: return tutorial_beds_3D;
            case BRACELET: return tutorial_bracelet;
            default: return false;
        }
    }

    /**
     * A PatternType without a case falls through the switch and changes nothing.
     */
    public void setTutorialShownForPattern(PatternType patternType, boolean isSinglePattern)
    {
        switch (patternType)
        {
            case PEGS: tutorial_peg = true; break;
            case SEQUINS:  tutorial_seq = true; break;
            case BEADS:   if (isSinglePattern) tutorial_beds_single = true;
                     else tutorial_beds_multiple = true;
                     break;
            case BEADS_3D: tutorial_beds_3D = true; break;
            case BRACELET: tutorial_bracelet = true; break;
        }
    }

    /**
     * Kid$$Parcelable.read creates the Kid through this constructor and then sets every field, so
     * tags stays null and timestamp stays 0 until then.
     */
    public Kid() {}
}
