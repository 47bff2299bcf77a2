/*
 * Static helpers for activity code. The string helpers append to the caller's StringBuilder and
 * return its full text. toValidCode passes through codes 1 to 4. Other helpers build a one-element
 * service iterator, set a menu item's state, and append an int to a builder before logging it
 * under a tag. The helpers keep no state and work only on their arguments.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.data.model.CommonThreeDotsMenuItemModel;
import com.ixtania.music.utils.CommonUtils;
import p4.i0_2;
import j3.x;
import js.b0_2;
import ks.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class BaseActivityHelpers {
	/**
	 * Forwards to target.a with the position, a fixed 0 and then the item.
	 */
	public static void addToList(i0_2 target, x item, int position) {
		target.a(position, 0, item);
	}

	/**
	 * Returns 1, 2, 3 or 4 unchanged; any other value reaches throw null, so a code of 0 or 5 ends
	 * in a NullPointerException.
	 */
	public static int toValidCode(int code) {
		if (code == 1) {
			return 1;
		}
		if (code == 2) {
			return 2;
		}
		if (code == 3) {
			return 3;
		}
		if (code != 4) throw null;
		return 4;

	}

	/**
	 * Mutates the caller's builder and returns all of its text, not just the tail: a builder
	 * holding "n=" with 12 and ';' gives "n=12;".
	 */
	public static String appendIntAndChar(StringBuilder builder, int value, char appended) {
		builder.append(value);
		builder.append(appended);
		return builder.toString();
	}

	public static String appendListAndChar(StringBuilder builder, ArrayList collection, char appended) {
		builder.append(collection);
		builder.append(appended);
		return builder.toString();
	}

	public static StringBuilder newBuilder(String initial) {
		return new StringBuilder().append(initial);
	}

	public static StringBuilder concatThree(String p1, String p2, String p3) {
		return new StringBuilder(p1).append(p2).append(p3);
	}

	public static Iterator loadServices() {
		try {
			return Arrays.asList(new b0_2[]{new b_2()}).iterator();
		} catch (Throwable thr) {
			throw new ServiceConfigurationError(thr.getMessage(), thr);
		}
	}

	public static void setMenuItemState(CommonThreeDotsMenuItemModel item, Boolean selected, int icon) {
		item.setSelected(selected);
		item.setIcon(icon);
	}

	/**
	 * Appends to the caller's builder, so reusing one builder keeps growing the message; getClass
	 * throws NullPointerException on a null commonUtils before anything is logged.
	 */
	public static void logAppendedInt(StringBuilder value, int appendedValue, CommonUtils commonUtils, String tag) {
		value.append(appendedValue);
		String message = value.toString();
		commonUtils.getClass();
		CommonUtils.logDebugMessage(tag, message);
	}

	/** {@link #logAppendedInt} under the names the art steps call it by. */
	public static void logWithValue(StringBuilder value, int appendedValue, CommonUtils commonUtils, String tag) {
		logAppendedInt(value, appendedValue, commonUtils, tag);
	}

	public static void appendAndLog(StringBuilder value, int appendedValue, CommonUtils commonUtils, String tag) {
		logAppendedInt(value, appendedValue, commonUtils, tag);
	}
}
