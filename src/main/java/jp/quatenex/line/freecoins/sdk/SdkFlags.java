/*
 * Holds static start and debug flags; resetStarted clears the start flag.
 */
package jp.quatenex.line.freecoins.sdk;

public final class SdkFlags {
	
	private static boolean started = false;
	
	private static boolean debugMode = false;

	public static void resetStarted() {
		started = false;
	}
}
