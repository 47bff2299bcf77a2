package com.ixtania.myplay.xender_encryption;

/**
 * Simple Logging wrapper which enables or disable the log methods
 * 
 */
public class DebugLog {

	/**
	 * This is never set here, so it stays false and exceptions are swallowed silently unless it is
	 * changed.
	 */
	private static boolean debug;
	

	// Message output is switched off; the log points are kept.
	public static void logInfo(String mClassName, String methodName) {
	}

	public static void logWarning(String mClassName, String methodName) {
	}

	public static void logDebug(String mClassName, String methodName) {
	}
	
	/**
	 * The stack trace prints only when debug is true.
	 */
	public static void logException(Exception e) {
		if(debug) {
			e.printStackTrace();
		}
	}
}
