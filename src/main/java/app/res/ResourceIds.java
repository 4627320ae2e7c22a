/*
 * Holds one integer resource id constant for lookup elsewhere.
 */
package app.res;

public final class ResourceIds {

    public static final int layoutResId = 0x7f10007d;
}
