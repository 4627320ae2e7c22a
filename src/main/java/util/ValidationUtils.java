/*
 * Static string checks with one rule for null: null counts as empty and is never an email, an
 * integer or long enough, but it always passes the maximum-length check.
 */
package util;

import android.util.Patterns;

/**
 * The checks behind ValidableString's validation types.
 */
public class ValidationUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    public static boolean isInteger(String text) {
        try {
            // The trim lets surrounding spaces pass, so " 42 " counts as an integer. Null fails
            // through the caught NullPointerException.
            Integer.parseInt(text.trim());
            return true;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    public static boolean hasMinLength(String text, int length) {
        return text != null && text.length() >= length;
    }

    public static boolean hasMaxLength(String text, int length) {
        return text == null || text.length() <= length;
    }
}
