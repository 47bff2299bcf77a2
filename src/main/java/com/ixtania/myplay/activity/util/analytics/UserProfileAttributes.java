/*
 * Holds attribute name constants and a set of attribute-setting entry points whose bodies are
 * empty, so every call returns without effect. The overloads without a context forward to the
 * context versions with a null context.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public class UserProfileAttributes {

	/**
	 * Attribute keys shared as public static strings. They are not final, so any code can reassign
	 * them.
	 */
	public static String attrName = "Name";
	public static String attrEmail = "Email";
	public static String attrGender = "Gender";
	public static String attrPhone = "Phone";
	public static String attrIdentity = "Identity";

	public static void setAttribute(Context context, String name, Object value) {

	}

	public static void setAttributes(Context context, HashMap<String, Object> objectHashMap){

	}

	public static void setAttribute(String name, Object value) {
		// Delegates to the context version with a null context.
		setAttribute(null, name, value);
	}

	public static void setAttributesFor(Context context, HashMap<String, Object> objectHashMap, String name){

	}

	public static void setAttributesFor(HashMap<String, Object> objectHashMap, String name) {
		// Delegates to the context version with a null context and the same map and name.
		setAttributesFor(null, objectHashMap, name);
	}

	public static void setAttributePair(Context context, String key, String value){

	}

	public static void sendAttributes(Context context, HashMap<String, Object> attributes){

	}

	public static void clearAttributes(Context context) {

	}

  static final void init(Application application) {

  }

	public static void setAttributeText(Context context, String name, String text){

	}

	public static void setLongValue(Context context, long value) {

	}

	public static void setAttributeValue(String anonymousId) {

	}
}
