package com.ixtania.myplay.xender_encryption;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.ixtania.myplay.activity.util.AppLogger;

/**
 * A {@link BroadcastReceiver} for notifying when download of file is complete.
 */
public class FileDownloadReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Check if the received has extra.
		AppLogger.logNotice("File Downloaded.............");
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		
		// Do we know this download?
		if (downloadId != -1 && MediaDatabase.containsId(context, downloadId))
		{
			Uri uri = null;
			// Get system download manager.
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			try
			{
				// Retrieve download URI from download manager.
				// From OS version 3.0 onwards then downloadManager provide method to get file path
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					uri = downloadManager.getUriForDownloadedFile(downloadId);
					AppLogger.logNotice("File Downloaded... "+uri);
				}
				else
				{
					AppLogger.logNotice("File Downloaded...0");
					//get the real Path file from uri
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					final Cursor c = downloadManager.query(query);
					try {
					AppLogger.logNotice("File Downloaded...1");
					if (c.moveToFirst())
					{
						String[] columns = c.getColumnNames();
						for(String col : columns){
							AppLogger.logNotice("File Downloaded...2 "+col);
						}
						int index = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
						AppLogger.logNotice("File Downloaded...2 "+c.getInt(index));
						if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(index))
						{
							 String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
							 DebugLog.logDebug("filname", uriString);
							 uri = Uri.parse(uriString);
							 AppLogger.logNotice("File Downloaded...3");
						}
						AppLogger.logNotice("File Downloaded...4");
					}
					} finally {
						c.close();
					}
					AppLogger.logNotice("File Downloaded...5");
				}
				
				if (uri == null)
				{
					// Download did not succeed; nothing to process.
					MediaDatabase.removeId(context, downloadId);
					return;
				}
				
				// Read the track id stored for this download.
				String trackId = MediaDatabase.getStoredId(context, downloadId);
				
				if (uri.getScheme().equalsIgnoreCase("content")){
					String[] proj = { MediaStore.Audio.Media.DATA };
					Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
					try {
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
					cursor.moveToFirst();
					FileDownloadThread fileDownloadThread = new FileDownloadThread(context, cursor.getString(column_index), trackId);
					fileDownloadThread.start();
					AppLogger.logNotice("Real path :::: " + cursor.getString(column_index));
					} finally {
						cursor.close();
					}
				}else {
					FileDownloadThread fileDownloadThread = new FileDownloadThread(context, uri.getPath(),trackId);
					fileDownloadThread.start();
				}
				MediaDatabase.removeId(context, downloadId);
			}
			catch (Exception e)
			{
				DebugLog.logException(e);
			}
		}
	}
}
