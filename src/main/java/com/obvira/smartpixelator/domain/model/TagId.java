/*
 * Wraps an Integer id mapped from the JSON field "id". equals and hashCode both defer to that
 * Integer, so two TagId objects holding the same number are equal and hash alike.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import org.parceler.Parcel;

@Parcel
public class TagId {

    @Json(name="id")
    Integer id;

    public TagId(Integer id) {
        this.id = id;
    }

    public TagId() {}

    public Integer getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagId tagId = (TagId) o;

        return id.equals(tagId.id);

    }
}
