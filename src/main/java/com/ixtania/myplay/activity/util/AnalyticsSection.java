package com.ixtania.myplay.activity.util;

/**
 * The Enum AnalyticsSection.
 */
public enum AnalyticsSection {
	
	/** The navigation drawer. */
	NavigationDrawer("Navigation Drawer"),
	/** The swipable tabs. */
	SwipableTabs("Swipable Tabs"),
	/** The menu option selected. */
	MenuOptionselected("Menu Option selected"),
	/** The name of the section. */
	NameOfTheSection("Name of the section"),
	/** The music new. */
	MusicNew("Music New"),
	/** The music popular. */
	MusicPopular("Music Popular"),
	/** The radio. */
	Radio("Radio"),
	/** The video. */
	Video("Videos"),
	/** The discover. */
	Discover("Discover"),
	/** The downloads. */
	Downloads("Downloads");
	
	private String value; 
	/**
	 * toString returns this label, not the constant name. For example, Video yields "Videos", so
	 * that label is what analytics receive.
	 */
	private AnalyticsSection(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value;
	}
}
