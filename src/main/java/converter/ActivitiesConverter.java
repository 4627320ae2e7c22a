/*
 * Turns a list of ActivityDone into JSON text and back with one Moshi adapter made per converter
 * instance; null passes through unchanged in both directions.
 */
package converter;

import com.obvira.smartpixelator.domain.model.ActivityDone;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Stores a kid's finished activities in the Kid.activitiesDone column as JSON; null stays NULL.
 */
public class ActivitiesConverter {

    /**
     * Built from a parameterized type so Moshi keeps ActivityDone as the element type, which
     * erasure would otherwise lose.
     */
    private final JsonAdapter<List<ActivityDone>> adapter = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, ActivityDone.class));

    public String serialize(List<ActivityDone> activities) {
        return activities == null ? null : adapter.toJson(activities);
    }

    public List<ActivityDone> deserialize(String json) throws IOException {
        return json == null ? null : adapter.fromJson(json);
    }
}
