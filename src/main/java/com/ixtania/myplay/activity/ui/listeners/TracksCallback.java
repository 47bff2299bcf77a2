/*
 * A single callback that delivers a loaded list of tracks.
 */
package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.Track;

import java.util.List;

public interface TracksCallback {

	void onTracksLoaded(List<Track> tracks);
	
}
