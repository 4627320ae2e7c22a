/*
 * Holds a volatile static Session, created as a DefaultSession when the class loads.
 */
package app.identifier;

import android.annotation.TargetApi;

public final class ServiceLocator {
    private static volatile Session factory = new DefaultSession();

    @TargetApi(28)
    public static void initForApi28() {}
    public static void configure(int apiLevel){}
}
