/*
 * Metadata holder for one media file: title, album, artist, duration and a package-private track
 * id. MediaDatabase reads it to build and match track rows.
 */
package com.ixtania.myplay.xender_encryption;

import android.text.TextUtils;

/**
 * Contains the meta data of a media file.
 * 
 */
public class TrackDetail {

    private String title,artist,album,trackId;

    private long duration;

    /**
     * Default constructor.
     */
    public TrackDetail() {

    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }
	
	/**
	 * A null or empty id reads as "0", matching the track_id column default.
	 */
	String getTrackId() {
		if(TextUtils.isEmpty(trackId))
			return "0";
		return trackId;
	}

    public String getTitle() {
        return title;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

	public void setCover(byte[] artwork) {}
	
    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
	
	void setTrackId(String trackId) {
		this.trackId = trackId;
	}

    public void setSize(long size) {

    }

    public void setTitle(String title) {
        this.title = title;
    }
}
