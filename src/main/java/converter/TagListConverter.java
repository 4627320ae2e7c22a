/*
 * Static JSON converter for List<TagId>: serialize and deserialize share one adapter built when
 * the class loads, and null maps to null both ways.
 */
package converter;

import com.obvira.smartpixelator.domain.model.TagId;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Stores a kid's interest list in the Kid.tags column as JSON ([{"id":n}, ...]); null stays NULL.
 */
public final class TagListConverter {

    /**
     * Made from a parameterized type so fromJson builds TagId objects rather than generic maps.
     */
    private static final JsonAdapter<List<TagId>> ADAPTER = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, TagId.class));

    /**
     * Private constructor, so no instances can be made; callers use the static methods.
     */
    private TagListConverter() {
    }

    public static String serialize(List<TagId> tags) {
        return tags == null ? null : ADAPTER.toJson(tags);
    }

    public static List<TagId> deserialize(String json) throws IOException {
        // Malformed text makes fromJson throw rather than return a partial list.
        return json == null ? null : ADAPTER.fromJson(json);
    }
}
