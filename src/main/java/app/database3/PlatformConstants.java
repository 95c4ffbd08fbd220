/*
 * Holds a fixed platform name string, assigned once in a static initializer.
 */
package app.database3;

public final class PlatformConstants {
	private static final String platformName;
	public static final String getPlatformName() {
		return platformName;
	}
	static {
		platformName = "ANDROID";
	}
}
