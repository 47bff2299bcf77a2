/*
 * Static layer over the "ixtania_sdk" SharedPreferences and MusicDatabase. The preference readers
 * return the stored download path and per-download track ids. insertTrack, updateTrack and
 * addPingEvent each open a MusicDatabase, write one row and close it while holding LOCK. This
 * keeps concurrent callers from sharing one open/close cycle. Track rows are keyed by the hash
 * code of "title#album#artist", which updateTrack uses to find the row to change.
 */
package com.ixtania.myplay.xender_encryption;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtania.myplay.activity.util.AppLogger;

final class MediaDatabase
{
	private static final String DOWNLOADED_ID = "id_";

	private static final Object LOCK = new Object();
	
	/**
	 * Stores eventUrl as one row in the ping event table (index 1). Returns true when the insert
	 * gave a row id instead of -1.
	 */
	static final boolean addPingEvent(Context context,String eventUrl) {
		boolean result = false;
		synchronized(LOCK)
		{
			MusicDatabase db = new MusicDatabase(context);
			db.open();
			long rowId = db.insertRow(1, new String[] { eventUrl });
			logDb("addPingEvent", "PingEvent :: " + rowId);
			db.close();
			if(rowId != -1)
			{
				result = true;
			}
		}
		return result;
	}
	
	static final String getDownloadPath(Context context)
	{
		 SharedPreferences preferences = getPreferences(context);
		 // Returns an empty string when no path is saved; FileDownloadService then uses the Music
		 // directory.
		 return preferences.getString("download_path", "");
	}

	static final String getStoredId(Context context, long downloadId)
	{
		 SharedPreferences preferences = getPreferences(context);
		 // The key is "id_" plus the download id. When the key is absent the method returns "0",
		 // the same default as the track_id column.
		 return preferences.getString(DOWNLOADED_ID + downloadId, "0");
	}

	private static final SharedPreferences getPreferences(Context context)
	{
		 return context.getSharedPreferences("ixtania_sdk", Context.MODE_PRIVATE);
	}

	static final boolean insertTrack(Context context,TrackDetail trackDetail)
	{
		boolean result = false;
		synchronized(LOCK)
		{
			MusicDatabase db = new MusicDatabase(context);
			db.open();
			String title = trackDetail.getTitle();
			if (title == null)
				title = "";
			String album = trackDetail.getAlbum();
			if (album == null)
				album = "";
			String artist = trackDetail.getArtist();
			if (artist == null)
				artist = "";
			
			// Nulls become "" first, so title "A", no album and artist "B" give "A##B", whose
			// String.hashCode fills the hashcode column.
			String uniqueString = title + "#" + album + "#" + artist;
			logDb("insertIntoDb", title + " :: " + album + " :: " + artist + " :: " + uniqueString.hashCode()
					+ " :: " + trackDetail.getDuration() + " :: " + trackDetail.getTrackId());
			
			// Values must stay in COLUMNS[0] order after sr_no: title, album, artist, hashcode,
			// duration, track_id.
			long rowId = db.insertRow(0, new String[] { title, album, artist, (uniqueString.hashCode()) + "",
					(trackDetail.getDuration()) + "", trackDetail.getTrackId()});
			logDb("insertIntoDb", rowId+"");
			db.close();
			
			if(rowId != -1)
			{
				result = true;
			}
		}
		return result;
	}

	static final boolean containsId(Context context, long downloadId)
	{
		SharedPreferences preferences = getPreferences(context);
		// The key checked is the download id alone, with no prefix.
		return preferences.contains(""+downloadId);
	}

	private static void logDb(String value1, String value2)
	{
		AppLogger.logNotice(value1+" :::::::::::::::: "+value2);
	}
	
	
	static final void removeId(Context context, long downloadId)
	{
		 SharedPreferences preferences = getPreferences(context);
		 // apply writes to disk asynchronously, but the in-memory preferences change at once.
		 preferences.edit().remove(""+downloadId).apply();
	}

	static final boolean updateTrack(Context context, TrackDetail trackDetail)
	{
		boolean result = false;
		synchronized(LOCK)
		{
			MusicDatabase db = new MusicDatabase(context);
			db.open();
			String title = trackDetail.getTitle();
			if (title == null)
				title = "";
			String album = trackDetail.getAlbum();
			if (album == null)
				album = "";
			String artist = trackDetail.getArtist();
			if (artist == null)
				artist = "";
			String uniqueString = title + "#" + album + "#" + artist;
			logDb("updateAudioId", title + " :: " + album + " :: " + artist + " :: " + uniqueString.hashCode()
					+ " :: " + trackDetail.getDuration());
			
			// Rewrites every column of the rows whose hashcode equals this track's hash. Returns
			// true when at least one row matched.
			int count = db.updateRow(0, new String[] { title, album, artist, (uniqueString.hashCode()) + "",
					(trackDetail.getDuration()) + "",trackDetail.getTrackId() },
					MusicDatabase.COLUMNS[0][4] + "=" + uniqueString.hashCode());
			logDb("updateAudioId", "count :: " + count);
			db.close();
			if(count > 0)
				result = true;
		}
		return result;
	}
}
