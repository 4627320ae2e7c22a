package app.common;

/**
 * The flavor string is fixed to "release", so getFlavorCode always returns 2.
 */
public class BuildFlavor {

	/*
	 * Returns the flavor code for the release:
	 * 3 for Amazon builds, 2 otherwise
	 * return int flavor
	 */
	public static int getFlavorCode() {
		return isAmazonBuild() ? 3 : 2;
	}

	public static boolean isAmazonBuild() {
		var flavor = "release";
		return flavor.toLowerCase().contains("amazon");
	}

	public static boolean isReleaseBuild() {
		var flavor = "release";
		return flavor.toLowerCase().equals("release");
	}

}
