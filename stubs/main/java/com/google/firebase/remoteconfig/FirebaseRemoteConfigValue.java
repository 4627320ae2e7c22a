// Stand-in for Firebase Remote Config's value (not served by any registry here): a string read as
// the types the app asks for; an absent key is the empty string, 0 and false.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value == null ? "" : value;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean asBoolean() {
        return Boolean.parseBoolean(value.trim());
    }
}
