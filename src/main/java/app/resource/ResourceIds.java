/*
 * Holds one layout resource id as a compile-time int constant.
 */
package app.resource;

public final class ResourceIds
{
	public static final int layoutId = 0x7f03015e;
}
