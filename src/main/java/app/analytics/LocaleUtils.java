/*
 * Checks whether the device's primary locale belongs to a country, ignoring case: a first locale
 * of en-US matches both "us" and "US", and an empty locale list never matches.
 */
package app.analytics;

import android.content.Context;
import android.os.LocaleList;

/**
 * Country of the device's locale.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** True when the first locale of the device's configuration is in the given country code. */
    public static boolean isCountry(Context context, String countryCode) {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        return !locales.isEmpty() && locales.get(0).getCountry().equalsIgnoreCase(countryCode);
    }
}
