/*
 * Reports whether the running app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags.
 */
package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug switches; debugging is on in a debuggable build of the app.
 */
public final class DebugUtils {

    /**
     * No instances; call isDebugEnabled statically.
     */
    private DebugUtils() {
    }

    public static boolean isDebugEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
