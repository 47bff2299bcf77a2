/*
 * Display labels for playlist actions. toString returns each constant's text, such as "Add To
 * Playlist", instead of the constant's name.
 */
package com.ixtania.myplay.activity.util;

public enum PlaylistLabel {
	AddToPlaylist("Add To Playlist"),
	PlaylistSaved("Playlist Saved"),
	CancelledAddToPlayList("Cancelled Add To PlayList"),
	Source("Source"),
	PlaylistName("Playlist Name"),
	Radio("Radio"),
	FullPlayer("Full Player");

	private String value;

	PlaylistLabel(String value) {
		this.value = value;
	}


	public String toString() {
		return value;
	}

}
