package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StorageHelper {
	
	private Context context;

	/** Represents the state of the External Storage. **/
	private boolean storageAvailable = false;
	private boolean writable = false;
	

	public StorageHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Reads the whole asset until end of stream, whatever available() reports for large or
	 * compressed assets; returns null on IO failure.
	 */
	public static String readAsset(Context c, String filename){
		String str = null;

		try {
			InputStream is = c.getAssets().open(filename);

			int size = is.available();

			ByteArrayOutputStream out = new ByteArrayOutputStream(size);
			byte[] chunk = new byte[4096];
			int n;
			while ((n = is.read(chunk)) != -1) {
				out.write(chunk, 0, n);
			}

			byte[] buffer = out.toByteArray();

			is.close();

			// Decodes with the platform default charset.
			str = new String(buffer);

		} catch (final IOException e) {
			e.printStackTrace();
			str = null;
		}

		return str;
	}
	
	/**
	 * Returns the directory used by the Application to save it's downloads .
	 * This method handles cases where external storage is not available.
	 * 
	 * @return A File object representing the directory in the external storage.
	 *         If the external storage is not available, returns null.
	 */
	public File getDownloadDirectory(MediaContentType contentType) {

		boolean isStorageAvailable = isStorageAvailable();
		if (!isStorageAvailable) {
			Toast.makeText(context, "SD card not present",
					Toast.LENGTH_LONG).show();
			return null;

		}
		
		File directory = null;
		// Video always goes to Downloads; other content uses Music, falling back to Downloads if
		// Music does not exist.
		if (contentType != MediaContentType.VIDEO) {
			directory = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		}
			
		if (directory == null || !directory.exists()) {
			directory = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		}

		return directory;
	}
	
	/**
	 * Checks if the external storage is available for read and write.
	 * 
	 * @return True is the external storage is available.
	 */
	public boolean isStorageAvailable() {
		
		boolean result = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			storageAvailable = true;
			writable = true;

		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			storageAvailable = true;
			writable = false;

		} else {
			// Something else is wrong. It may be one of many other states, but all we need
			// to know is we can neither read nor write
			writable = false;
			storageAvailable = false;
		}

		if (storageAvailable && writable) {
			result = true;
		} else {
			result = false;
		}
		
		return result;

	}
	
	/**
	 * The name match ignores case and skips subdirectories; a missing or unreadable directory
	 * gives false.
	 */
	public boolean containsFile(final File directory, final String fileName) {
		
		if(directory.exists() && directory.isDirectory()) {
			File[] files = directory.listFiles();
			if(files != null) {
				for(File file : files) {
					if(file.isFile() && file.getName().equalsIgnoreCase(fileName)) {
						return true;
					}
				}
			}
		}
		
		return false;
		
	}
}
