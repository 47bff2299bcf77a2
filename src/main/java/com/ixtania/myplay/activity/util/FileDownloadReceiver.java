/*
 * Reacts to DownloadManager completion broadcasts by checking the download's status and routing
 * the result into the audio cache. The download id is mapped to a track id first and, failing
 * that, to a media item id through AudioCacheManager2, and the isTrack field records which lookup
 * matched. A failed download is reported to a fresh AudioCacheManager. Any other status marks the
 * download completed in UserPreferences and hands the file to an EncryptRunnable. When
 * LanguageConfig.autoPlayEnabled is set and an EncryptRunnable is already running, the new
 * runnable is parked in the static encryptRunnables map instead of being executed.
 */
package com.ixtania.myplay.activity.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;

import java.util.HashMap;

public class FileDownloadReceiver extends BroadcastReceiver {

	/**
	 * Shared by every EncryptRunnable this receiver creates; the no-argument constructor binds it
	 * to the Looper of the thread on which this class is first initialized.
	 */
	public static Handler handler = new Handler();
	/**
	 * Static, so it outlives each receiver instance; keyed by track or media item id, so a second
	 * pending runnable for the same id replaces the first.
	 */
	public static HashMap<String,EncryptRunnable> encryptRunnables = new HashMap<>();
	/**
	 * Holds a track id or a media item id, depending on isTrack; each onReceive call rewrites both
	 * fields.
	 */
	String trackId = "";
	boolean isTrack = true;

	@Override
	public void onReceive(Context context, Intent intent) {

		long referenceId;
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// Falls back to -1 when the broadcast carries no download id.
		referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		AppLogger.logInfo("DownloadService", " End referenceId ::::::: " + referenceId);

		// Lands here only on STATUS_FAILED or a download id the DownloadManager no longer has;
		// pending, paused, running and successful downloads all take the completion branch.
		if (  isDownloadFailed (referenceId, context)) {
			// The track mapping is checked before the media item mapping; when neither matches,
			// trackId becomes "" and isTrack keeps whatever value it held before.
			if (TextUtils.isEmpty(trackId = AudioCacheManager2.getTrackIdForDownload(context, "" + referenceId))) {
				if (!TextUtils.isEmpty(trackId = AudioCacheManager2.getMediaItemIdForDownload(context, "" + referenceId))) {
					isTrack = false;
				}else{
					trackId = "";
				}
			}else{
				isTrack = true;
			}
			if(isTrack){
				Track track = AudioCacheManager2.getTrack(context,trackId);
				if(track != null) {
					AudioCacheManager audioCacheManager = new AudioCacheManager(context);
					audioCacheManager.onTrackDownloadFailed(track, false);
				}
			}else{
				MediaItem mediaItem = AudioCacheManager2.getMediaItem(context,trackId);
				if(mediaItem != null) {
					AudioCacheManager audioCacheManager = new AudioCacheManager(context);
					audioCacheManager.onMediaItemDownloadFailed(mediaItem, true);
				}
			}
		} else {
			// Recorded before the id lookup, so the download is marked completed even when it maps
			// to no track or media item.
			UserPreferences.getInstance(context).markDownloadCompleted("" + referenceId);
			if (TextUtils.isEmpty(trackId = AudioCacheManager2.getTrackIdForDownload(context, "" + referenceId))) {
				if (!TextUtils.isEmpty(trackId = AudioCacheManager2.getMediaItemIdForDownload(context, "" + referenceId))) {
					isTrack = false;
				}else{
					trackId = "";
				}
			}else{
				isTrack = true;
			}
			// An empty id or "0" means there is no usable mapping, so no encryption is scheduled.
			if (!TextUtils.isEmpty(trackId) && !trackId.equals("0")) {
				AppLogger.logInfo("DownloadService", " End referenceId ::::::: " + referenceId + " trackId " + trackId);
				// With the flag set, the runnable is executed only when EncryptRunnable.isRunning
				// is false and is otherwise stored in encryptRunnables; with the flag clear it is
				// executed without checking isRunning.
				if(LanguageConfig.autoPlayEnabled){
					AppLogger.logInfo("EncryptRunnable", "EncryptRunnable isRunning:" +   EncryptRunnable.isRunning  );
					if (!EncryptRunnable.isRunning  ) {
						LanguageConfig.autoPlayEnabled = true;
						AppLogger.logInfo("EncryptRunnable", "EncryptRunnableList 0 Size:" + encryptRunnables.size());
						BackgroundExecutor.getInstance().execute(new EncryptRunnable(context, trackId, isTrack, referenceId, handler));
					}else {
						AppLogger.logInfo("EncryptRunnable", "EncryptRunnableList 0 Before Add New:" + encryptRunnables.size());
						encryptRunnables.put(trackId,new EncryptRunnable(context, trackId, isTrack, referenceId, handler));
						AppLogger.logInfo("EncryptRunnable", "EncryptRunnableList 0 After Add New:" + encryptRunnables.size());
					}
				}else{
					BackgroundExecutor.getInstance().execute(new EncryptRunnable(context, trackId, isTrack, referenceId, handler));
				}
			}
		}
	}

	// Returns true when the download failed or is no longer known to the DownloadManager.
	private boolean isDownloadFailed(long downloadId, Context context) {
		String reasonMsg = "";
		boolean isDownloadFailed = false;
		try {
			DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Query ImageDownloadQuery = new DownloadManager.Query();
			//set the query filter to our previously Enqueued download
			ImageDownloadQuery.setFilterById(downloadId);

			//Query the download manager about downloads that have been requested.
			Cursor cursor = dm.query(ImageDownloadQuery);
			// No row means the DownloadManager no longer knows this id, which is reported as a
			// failure; the cursor is closed before returning.
			if(!cursor.moveToFirst()) {
				cursor.close();
				return  true;
			}
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
			String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			// All three columns are read before closing, because status and reason are still
			// needed after the cursor is gone.
			cursor.close();
			AppLogger.logNotice("File Path ::::::::: " + filePath);
			// Only STATUS_FAILED turns the result true; every other status is logged and returns
			// false.
			switch (status) {
				case DownloadManager.STATUS_FAILED:
					isDownloadFailed = true;
					// The reason is turned into its constant name for the log only; a code not
					// listed here logs an empty reason.
					switch (reason) {
						case DownloadManager.ERROR_CANNOT_RESUME:
							reasonMsg = "ERROR_CANNOT_RESUME";
							break;
						case DownloadManager.ERROR_DEVICE_NOT_FOUND:
							reasonMsg = "ERROR_DEVICE_NOT_FOUND";
							break;
						case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
							reasonMsg = "ERROR_FILE_ALREADY_EXISTS";
							break;
						case DownloadManager.ERROR_FILE_ERROR:
							reasonMsg = "ERROR_FILE_ERROR";
							break;
						case DownloadManager.ERROR_HTTP_DATA_ERROR:
							reasonMsg = "ERROR_HTTP_DATA_ERROR";
							break;
						case DownloadManager.ERROR_INSUFFICIENT_SPACE:
							reasonMsg = "ERROR_INSUFFICIENT_SPACE";
							break;
						case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
							reasonMsg = "ERROR_TOO_MANY_REDIRECTS";
							break;
						case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
							reasonMsg = "ERROR_UNHANDLED_HTTP_CODE";
							break;
						case DownloadManager.ERROR_UNKNOWN:
							reasonMsg = "ERROR_UNKNOWN";
							break;
					}
					AppLogger.logNotice("FAILED: " + reasonMsg);

					isDownloadFailed = true;
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					AppLogger.logNotice("SUCCESSFUL");
					break;

				case DownloadManager.STATUS_PENDING:
					AppLogger.logNotice("PENDING");
					break;
				case DownloadManager.STATUS_PAUSED:
					switch (reason) {
						case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
							reasonMsg = "PAUSED_QUEUED_FOR_WIFI";
							break;
						case DownloadManager.PAUSED_UNKNOWN:
							reasonMsg = "PAUSED_UNKNOWN";
							break;
						case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
							reasonMsg = "PAUSED_WAITING_FOR_NETWORK";
							break;
						case DownloadManager.PAUSED_WAITING_TO_RETRY:
							reasonMsg = "PAUSED_WAITING_TO_RETRY";
							break;
					}
					AppLogger.logNotice("PAUSED: " + reasonMsg);
					break;
				case DownloadManager.STATUS_RUNNING:
					AppLogger.logNotice("RUNNING");
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return  isDownloadFailed;
	}
}
