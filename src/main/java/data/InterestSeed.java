/*
 * Builds the pickable interest tags from a fixed table whose rows each hold a string, a drawable
 * and a colour resource, giving row i the id i + 1.
 */
package data;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests a kid profile can pick, ids 1 to 11, one per interest view of the picker.
 */
public class InterestSeed {

    /**
     * Each row is {string, drawable, colour} in that column order, read by index in getTags; a new
     * interest needs all three and goes at the end so existing ids stay the same.
     */
    private static final int[][] INTERESTS = {
            {R.string.interest_1, R.drawable.interest_1, R.color.interest_1},
            {R.string.interest_2, R.drawable.interest_2, R.color.interest_2},
            {R.string.interest_3, R.drawable.interest_3, R.color.interest_3},
            {R.string.interest_4, R.drawable.interest_4, R.color.interest_4},
            {R.string.interest_5, R.drawable.interest_5, R.color.interest_5},
            {R.string.interest_6, R.drawable.interest_6, R.color.interest_6},
            {R.string.interest_7, R.drawable.interest_7, R.color.interest_7},
            {R.string.interest_8, R.drawable.interest_8, R.color.interest_8},
            {R.string.interest_9, R.drawable.interest_9, R.color.interest_9},
            {R.string.interest_10, R.drawable.interest_10, R.color.interest_10},
            {R.string.interest_11, R.drawable.interest_11, R.color.interest_11}
    };

    /**
     * Returns a new list on every call, so a caller may change it without touching the table; Tag
     * gets the id, then the three resources in row order.
     */
    public List<Tag> getTags() {
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < INTERESTS.length; i++) {
            tags.add(new Tag(i + 1, INTERESTS[i][0], INTERESTS[i][1], INTERESTS[i][2]));
        }
        return tags;
    }
}
