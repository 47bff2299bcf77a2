/*
 * Thin wrapper over a MediaCacheManager: download calls decryptFile, downloadWithId calls
 * encryptFile with the track id, and getTrackDetail calls the static extractTrackInfo. Each
 * returns the delegate's result unchanged.
 */
package com.ixtania.myplay.xender_encryption;

import android.content.Context;

import java.io.OutputStream;

public class TrackDownloader {

	private Context context;

	private MediaCacheManager fetcher;

	public TrackDownloader(Context context) {
		this.context = context;
		fetcher = new MediaCacheManager(context);
	}

	public boolean download(String location, OutputStream downloadStream) {
		return fetcher.decryptFile(location, downloadStream);
	}
	
	public boolean downloadWithId(String location, OutputStream downloadStream,String trackId) {
		return fetcher.encryptFile(location, downloadStream,trackId);
	}

	/**
	 * @return {@link TrackDetail}
	 */
	public TrackDetail getTrackDetail(String location) {
		return MediaCacheManager.extractTrackInfo(context, location, true);
	}
}
