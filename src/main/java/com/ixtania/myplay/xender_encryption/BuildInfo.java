/*
 * Static accessors that return the platform's android.os.Build device, manufacturer, model and
 * product strings unchanged.
 */
package com.ixtania.myplay.xender_encryption;

import android.os.Build;

public class BuildInfo {

	public static final String getDevice() {
		return Build.DEVICE;
	}

	public static final String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static final String getModel() {
		return Build.MODEL;
	}

	public static final String getProduct() {
		return Build.PRODUCT;
	}
}
