/*
 * Builds a readable device label from the build's manufacturer and model, capitalizing its first
 * letter and not repeating the maker's name.
 */
package com.ixtania.myplay.xender_encryption;

import android.os.Build;

	public class DeviceName {
	  private static String capitalize(String s) {
		    if (s == null || s.length() == 0) {
		      return "";
		    }
		    char first = s.charAt(0);
		    if (Character.isUpperCase(first)) {
		      return s;
		    } else {
		      return Character.toUpperCase(first) + s.substring(1);
		    }
		  } 
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Case-sensitive: maker "Google", model "Pixel 7" gives "Google Pixel 7"; model "Google
		// Pixel" gives "Google Pixel".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} 
		return capitalize(manufacturer) + " " + model;
	}
}
