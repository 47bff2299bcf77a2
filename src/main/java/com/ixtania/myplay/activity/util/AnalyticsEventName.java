/*
 * Enumerates analytics event names, each holding a readable label that toString returns instead of
 * the constant's name; for example, GetFree gives "Get Free".
 */
package com.ixtania.myplay.activity.util;

public enum AnalyticsEventName {
	BuyFromAppStore("Buy from app store"),BuyFromOperatorBilling("Buy from operator billing"),GetFree("Get Free"),DownloadCompleteEvent("Download complete event"),Plan("Plan"),TitleOfTheSong("Title of the song");
	private String value;
	
	private AnalyticsEventName(String  type) {
		value = type;
	}

	@Override
	public String toString() {
		return value;
	}
}
