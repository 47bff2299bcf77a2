/*
 * Maps each analytics event action to the label text reported for it. toString returns that label
 * instead of the constant name, so anywhere a constant becomes a string, the label appears. name()
 * and valueOf still use the Java identifiers, so a label cannot be turned back into a constant
 * through valueOf.
 */
package com.ixtania.myplay.activity.util;

/**
 * 
 * Enumeration to hold the analytics event action constants.
 * 
 * 
 */
public enum AnalyticsAction {

	Back("Back"),
	ThreedotMenu("3dot Menu"),
	Pause("Pause"),
	Favorite("Favorite"),
	Share("Share"),
	Seekbar("Seekbar"),
	FullScreen("Full Screen"),
	Play("Play"),
	Playtime("Play Time"),
	DownloadTime("Download Time"),
	Download("Download"),
	Chromecast("Chromecast"),
	AutoPlay("Auto Play"),
	Minimize("minimize"),
	Previous("Previous"),
	Next("Next"),
	close("close"),
	open("Open"),
	TapToFullPlayer("Tap To Full Player"),
	TappedToOpen("Tapped to open"),
	TabTapped("Tab Tapped"),
	//Search
	SearchInitiated("Initiated"),
	SearchRecentSearches("Recent Searches"),
	SearchPopularSearches("Popular Searches"),
	SearchRecentTappedToPlay("Tapped to Play"),	
	SearchRecent3DotMenuSongs("3 Dot Menu - Songs"),
	/**
	 * Shares its label with SearchRecent3DotMenuSongs, so once converted to strings the two
	 * constants give identical text.
	 */
	SearchRecent3DotMenu("3 Dot Menu - Songs"),
	SearchRecent3DotMenuPlaylists("3 Dot Menu - Playlists"),
	SearchRecent3DotMenuAlbum("3 Dot Menu - Album"),
	SearchRecent3DotMenuArtist("3 Dot Menu - Artist"),
	SearchRecent3DotMenuVideo("3 Dot Menu - Video"),
	SearchRecent3DotMenuPodcast("3 Dot Menu - Podcast"),
	//Source
	StreamCount("Stream Count"),
	ByUserType("By User Type"),
	Source("Source"),
	//menu details screen
	MoreButtonTapped("More Button Tapped"),
	BucketTapped("Bucket Tapped"),
	//Onboarding Screens
	OnBoardingLanguage("On Boarding Language"),
	FollowArtist("Follow Artist"),
	StartRadio("Start Radio"),
	//FullScreen Player
	Repeat("Repeat"),
	Shuffle("Shuffle"),
	SkipToPrevious("Skip to Previous"),
	SkipToNext("Skip to Next"),
	AddToPlaylist("Add to Playlist"),
	Downloads("Downloads"),
	ThreeDotsBottom("3 Dots - Bottom"),
	ThreeDotsTop("3 Dots - Top"),
	ThreeDotsMiminize("Miminize"),
	SwipeToDynamicLyrics("Swipe to Dynamic lyrics"),
	SwipeToPlayerQueue("Swipe to Player Queue"),
	SwipeToMoodOptions("Swipe to Mood Options"),
	SaveAsPlaylist("Save as Playlist"),
	ThreeDotsSong("3 Dots - Song"),

	//Filters
	Mood("Mood"),
	Language("Language"),
	Era("Era"),
	Delete("Delete"),
	Tempo("Tempo"),
	Apply("Apply"),
	Genre("Genre"),
	Browse("Browse"),

	//Sharing Screen

	Share_Initiated("Share - Initiated"),
	Share_ImageChosen("Share - Image chosen"),
	Share_Save("Share - Save"),
	Share_Success("Share - Success"),
	HomeTopNavigation("Home Top Navigation"),
	Channels("Channels"),
	FullPlayer("Full Player");

	/**
	 * Set once by the constructor from the argument in each constant's declaration, and returned
	 * unchanged by toString.
	 */
	private String value;

	/**
	 * Private constructor to set the Event String value.
	 * 
	 * @param queryString
	 *            the action's event value.
	 */
	private AnalyticsAction(String queryString) {
		this.value = queryString;
	}

	/**
	 * Replaces the default of returning the constant name. For example, FullScreen yields "Full
	 * Screen" and ThreedotMenu yields "3dot Menu".
	 */
	@Override
	public String toString() {
		return this.value;
	}

}
