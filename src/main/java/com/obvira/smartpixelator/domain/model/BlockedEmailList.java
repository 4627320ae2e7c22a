/*
 * Checks an email against blocked suffixes read from the JSON key emails.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import android.util.Patterns;

import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class BlockedEmailList {
    @Json(name = "emails") Set<String> domains;

    /**
     * A null set accepts any input unchecked. Otherwise empty or malformed input fails, as does
     * any input ending in a listed suffix, ignoring case.
     */
    public boolean isValid(String email) {
        if (domains == null) return true;
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) return false;

        for (String domain : domains) {
            if (email.toLowerCase().endsWith(domain.toLowerCase())) {
                return false;
            }
        }

        return true;
    }
}
