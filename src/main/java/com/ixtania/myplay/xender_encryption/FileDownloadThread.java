/*
 * Worker thread that processes a file already on disk. It writes TrackDownloader.downloadWithId's
 * output for sourcePath into a fresh temp file. On success it renames that temp file to the output
 * path. The source file is deleted on every outcome. The thread then broadcasts either
 * ACTION_FILE_ENCRYPTED or ACTION_FILE_DOWNLOAD_FAILED with the status, output path and track id.
 * FileDownloadService and FileDownloadReceiver start it once a download is saved.
 */
package com.ixtania.myplay.xender_encryption;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class FileDownloadThread extends Thread
{
	private Context context;
	private TrackDownloader downloader;
	private String sourcePath="",trackId;
	
	public FileDownloadThread(Context context, String sourcePath,String trackId)
	{
		super();
		this.context = context;
		this.sourcePath =sourcePath;
		this.trackId =trackId;
		downloader = new TrackDownloader(context);
	}
	
	/**
	 * The output path is the source path minus its last character, so "/Music/song_42_hun.hgmt"
	 * becomes "/Music/song_42_hun.hgm". A null source gives "".
	 */
	private String getOutputPath()
	{
		if(sourcePath != null)
		{
			return sourcePath.substring(0, sourcePath.length()-1);
		}
		return "";
	}
	
	
	/**
	 * Receives a status message at each outcome of run; it does nothing in this class.
	 */
	public void onStatus(String status)
	{
	}
	
	@Override
	public void run()
	{
		super.run();
		long time = System.currentTimeMillis();
		boolean result = false;
		int index = sourcePath.lastIndexOf('.');
		// Everything from the last '.' is replaced, so "/Music/song_42_hun.hgmt" gives
		// "/Music/song_42_hun_temp.hgm".
		String tempPath = sourcePath.substring(0, index)+"_temp.hgm";
		try
		{
			File tempFile = new File(tempPath);
			// Any leftover temp file is deleted and recreated, so the output starts empty.
			if(!tempFile.exists()){
				tempFile.createNewFile();
			}else {
				tempFile.delete();
				tempFile.createNewFile();
			}
			
			FileOutputStream outputStream = new FileOutputStream(tempFile);
			// The processed content of sourcePath is written into the temp file stream.
			boolean success = downloader.downloadWithId(sourcePath,outputStream,trackId);
			if (success)
			{
				File sourceFile = new File(sourcePath);
				if(sourceFile.exists())
					sourceFile.delete();
				File file = new File(getOutputPath());
				tempFile.renameTo(file);
				result = true;
				onStatus("File downloaded successfully to " + file.getAbsolutePath());
			}
			else {
				tempFile.delete();
				File sourceFile = new File(sourcePath);
				if(sourceFile.exists())
					sourceFile.delete();
				onStatus("Unable to download file.");
			}
		}
		catch (FileNotFoundException exception)
		{
			DebugLog.logException(exception);
			onStatus("Unable to download file.");
        }catch (IOException exception)
        {
        	DebugLog.logException(exception);
        	onStatus("Unable to download file.");
		} catch (Exception exception)
		{
        	DebugLog.logException(exception);
        	onStatus("Unable to download file.");
		}
		// Both broadcasts carry the computed output path in extra_PATH. Listeners tell the outcome
		// apart by the action and by extra_status.
		if(result)
		{
			//send broadcast
			Intent intent = new Intent("com.ixtania.sdk.encryption.ACTION_FILE_ENCRYPTED");
			intent.putExtra("extra_status", true);
			intent.putExtra("extra_PATH", getOutputPath());
			intent.putExtra("extra_id", trackId);
			context.sendBroadcast(intent);
		}
		else
		{
			//delete original file.
			File file = new File(sourcePath);
			if(file.exists())
				file.delete();
			//Sending failed locally
			Intent intent = new Intent("com.ixtania.sdk.encryption.ACTION_FILE_DOWNLOAD_FAILED");
			intent.putExtra("extra_status", false);
			intent.putExtra("extra_PATH", getOutputPath());
			intent.putExtra("extra_id", trackId);
			context.sendBroadcast(intent);
			
		}
		time = System.currentTimeMillis()-time;
		DebugLog.logWarning("time diff", ""+time);
	}
}
