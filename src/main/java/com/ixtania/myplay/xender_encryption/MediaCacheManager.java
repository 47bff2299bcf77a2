package com.ixtania.myplay.xender_encryption;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixtania.myplay.activity.util.AppLogger;
import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.UnsupportedTagException;
import com.ixtania.myplay.xender_encryption.n.FormatException;
import com.ixtania.myplay.xender_encryption.n.Mp3Crypter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Encrypts and decrypts cached tracks and records ping events for them.
 */
final class MediaCacheManager {

	/**
	 * Application context
	 */
	private Context context;
	
	/**
	 * Cipher instance used for encryption and decryption
	 */
	private Cipher cipher;
	

	/**
	 * Static, so every instance shares one key; each new instance reloads and overwrites it.
	 */
	private static byte[] key;

	/**
	 * Loads the key and creates the cipher.
	 */
	MediaCacheManager(Context context) {
		this.context = context;
		try {
			// A failed load is only logged; the cipher is still created and key keeps whatever it
			// held before.
			key = KeyCipher.generateKey(context);
		}catch(Exception e) {
			DebugLog.logException(e);
		}
		this.cipher = new KeyCipher();
	}



	/**
	 * <p> Extract the metadata from the input file. </p>
	 * <p> Possible fields to put from here are:
	 * <ul>
	 * 	<li> album
	 * 	<li> albumArt
	 * 	<li> artist
	 * 	<li> duration
	 * 	<li> size
	 * 	<li> title 
	 * </ul>
	 * <p>
	 * @return the metadata, or null if the file does not exist
	 */
	static TrackDetail extractTrackInfo(Context context, String file, boolean trackdecrypt) {
		// Null is returned only for a missing file; a parse failure still returns meta, with
		// whatever fields were set before the exception.
		File trackFile = new File(file);
		if(!trackFile.exists()) {
			return null;
		}

		//Create metadata
		TrackDetail meta = new TrackDetail();

		Mp3File f;
		try {
			f = new Mp3File(file);
			AppLogger.logNotice("Length of this mp3 is: " + f.getLengthInSeconds() + " seconds");
			final long duration = f.getLengthInSeconds();
			AppLogger.logNotice("Bitrate: " + f.getBitrate() + " kbps " + ((f.isVbr()) ? "(VBR)" : "(CBR)"));
			AppLogger.logNotice("Sample rate: " + f.getSampleRate() + " Hz");
			AppLogger.logNotice("Has ID3v1 tag?: " + ((f.hasId3v1Tag()) ? "YES" : "NO"));
			AppLogger.logNotice("Has ID3v2 tag?: " + ((f.hasId3v2Tag()) ? "YES" : "NO"));
			AppLogger.logNotice("Has custom tag?: " + ((f.hasCustomTag()) ? "YES" : "NO"));

			// Empty strings are kept when the file has no ID3 tags.
			String albumName = "";
			String artistName = "";
			String trackName = "";
			if (f.hasId3v1Tag()) {
				final ID3v1 id3v1Tag = f.getId3v1Tag();
				AppLogger.logNotice("Track: " + id3v1Tag.getTrack());
				AppLogger.logNotice("Artist: " + id3v1Tag.getArtist());
				AppLogger.logNotice("Title: " + id3v1Tag.getTitle());
				AppLogger.logNotice("Album: " + id3v1Tag.getAlbum());
				AppLogger.logNotice("Year: " + id3v1Tag.getYear());
				AppLogger.logNotice("Genre: " + id3v1Tag.getGenre() + " (" + id3v1Tag.getGenreDescription() + ")");
				AppLogger.logNotice("Comment: " + id3v1Tag.getComment());

				trackName = id3v1Tag.getTitle();
				albumName = id3v1Tag.getAlbum();
				artistName = id3v1Tag.getArtist();
			}
			byte[] albumImageData = null;
			if (f.hasId3v2Tag()) {
				ID3v2 id3v2Tag = f.getId3v2Tag();
				AppLogger.logNotice("Track: " + id3v2Tag.getTrack());
				AppLogger.logNotice("Artist: " + id3v2Tag.getArtist());
				AppLogger.logNotice("Title: " + id3v2Tag.getTitle());
				AppLogger.logNotice("Album: " + id3v2Tag.getAlbum());
				AppLogger.logNotice("Year: " + id3v2Tag.getYear());
				AppLogger.logNotice("Genre: " + id3v2Tag.getGenre() + " (" + id3v2Tag.getGenreDescription() + ")");
				AppLogger.logNotice("Comment: " + id3v2Tag.getComment());
				AppLogger.logNotice("Composer: " + id3v2Tag.getComposer());
				AppLogger.logNotice("Publisher: " + id3v2Tag.getPublisher());
				AppLogger.logNotice("Original artist: " + id3v2Tag.getOriginalArtist());
				AppLogger.logNotice("Album artist: " + id3v2Tag.getAlbumArtist());
				AppLogger.logNotice("Copyright: " + id3v2Tag.getCopyright());
				AppLogger.logNotice("URL: " + id3v2Tag.getUrl());
				AppLogger.logNotice("Encoder: " + id3v2Tag.getEncoder());

				// When both tag versions exist, ID3v2 values replace the ID3v1 ones.
				trackName = id3v2Tag.getTitle();
				albumName = id3v2Tag.getAlbum();
				artistName = id3v2Tag.getArtist();
				albumImageData = id3v2Tag.getAlbumImage();

				if (albumImageData != null) {
					AppLogger.logNotice("Have album image data, length: " + albumImageData.length + " bytes");
					AppLogger.logNotice("Album image mime type: " + id3v2Tag.getAlbumImageMimeType());
				}
			}

			//Put metadata
			meta.setTitle(trackName);
			meta.setAlbum(albumName);
			meta.setArtist(artistName);
			meta.setCover(albumImageData);
			meta.setSize(f.getLength());
			meta.setDuration(duration);
		} catch (IOException e) {
			DebugLog.logException(e);
		} catch (UnsupportedTagException e) {
			DebugLog.logException(e);
		} catch (InvalidDataException e) {
			DebugLog.logException(e);
		}

		return meta;
	}

	/**
	 * Builds the ping url for the given event.
	 * 
	 * @return url, or null if it could not be built
	 */
	private String buildPingUrl(Context context,MediaEvent event) {
		String pingIxtaniaUrlRequest = null;
		// The same Android ID is sent as both an_id and imei.
		String andriid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Date d = new Date();
		// Spaces in the pattern let split(" ") yield exactly three parts: date, hour and minute.
		SimpleDateFormat  sp = new SimpleDateFormat("yyyy-MM-dd HH mm");
		String ft = sp.format(d);

		String  stDate[] = ft.split(" ");
		try {
			pingIxtaniaUrlRequest = "http://ping.mediaco.example/mediaEvent.py?" +
					"&platform="     		+ "APP" +
					"&property="     		+ "xender_music" +
					"&ver="          		+ "1.1.0" +
					"&aff_id="       		+ "1191" +
					"&date="         	    + stDate[0] +
					"&hr="           		+ stDate[1] +
					"&min="           		+ stDate[2] +
					"&uevent=" 				+ event.getEvent() +
					"&an_id=" 				+ andriid +
					"&dos=android" 		+ 
					"&dmodel=" 		+	DeviceName.getDeviceName()+
					"&build_product=" +	BuildInfo.getProduct()+
					"&build_device=" +	BuildInfo.getDevice()+
					"&build_model=" +	BuildInfo.getModel()+
					"&build_id=" +			Build.ID +
					"&build_manu=" +		BuildInfo.getManufacturer()+
					"&cid="				+ event.getTrackId() +
					"&ctitle=" + 		    encodeParam(event.getTitle()) +
					"&ctype=music"         +
					"&alb_title="       		+ encodeParam(event.getAlbum()) +
					"&stype="  + event.getStreamType() +
					"&dur=0" +
					"&ad_play=0" +
					"&imei="       		+ andriid +
					"" ;
			
			// The artist parameter is added only when an artist is present.
			if(!TextUtils.isEmpty(event.getArtist())) {
				pingIxtaniaUrlRequest += "&artist=" + encodeParam(event.getArtist());
			} 
			// Title, album and artist are percent-encoded; spaces in the other fields are encoded here.
			pingIxtaniaUrlRequest = pingIxtaniaUrlRequest.replace(" ", "%20");
				AppLogger.logNotice("Ping Mediaco :::: Request :: "+pingIxtaniaUrlRequest);
		} catch (Exception e) {
				DebugLog.logException(e);
				return null;
		}
		return pingIxtaniaUrlRequest;
	}
	
	private static String encodeParam(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
	}

	/**
	 * Checks if the device has an active network connection.
	 * @return True if connected.
	 */
	private boolean isNetworkConnected() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active.
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		}
		DebugLog.logWarning("IxtaniaUtils:isConnected", "No network connection available.");
		return false;
	}

	/**
	 * Logs the ping event; the request itself is not sent from here.
	 */
	private void logPingEvent(Context context, String pingIxtaniaUrlRequest) {
		// The url argument is not used here.
		DebugLog.logInfo("PingIxtaniaEventTrack", "4");
	}

	/**
	 * Fill trackId from filename if trackId is not set or 0.
	 */
	private void fillTrackIdFromFilename(final TrackDetail trackInfo, final String filePath) {
		// This runs only when the id is empty or "0"; an existing id is left as is.
		if(TextUtils.isEmpty(trackInfo.getTrackId()) || trackInfo.getTrackId().equals("0")) {
			// For example, "song_12345_hun.hgm" splits into "song", "12345" and "hun.hgm", giving
			// tid "12345". Names not ending in "_hun.hgm" get "0".
			String[] splits = filePath.split("_");
			if(splits.length > 1 && splits[splits.length-1].equals("hun.hgm")) {
				String tid = null;
				try {
					tid=splits[splits.length-2];
					AppLogger.logNotice("TrackId from filename :::::::::::: "+tid);
					
					//Just a check for number
					Long.parseLong(tid);
					// The parse result is discarded; it only checks that tid is numeric before the
					// database is updated.
					trackInfo.setTrackId(tid);
					
					MediaDatabase.updateTrack(context, trackInfo);
				}catch(NumberFormatException nfe) {
					DebugLog.logException(nfe);
					trackInfo.setTrackId("0");
				}
			} else {
				trackInfo.setTrackId("0");
			}
		} 
	}
	
	/**
	 * Insert this event to the ping database list 
	 * @param event the event to record; ignored when null
	 */
	public void addEvent(Context context,MediaEvent event) {
		// Locking on this serialises events, and the caller's context replaces the stored one.
		synchronized(this) {
			DebugLog.logWarning("PingHunagamEventTrack", "DM :addEvent ");
			this.context = context;
			DebugLog.logDebug("set Name ::::::::", getClass().getSimpleName());
			if(event != null ) {
				//Build the ping url
				final String restRequest = buildPingUrl(context,event);
				//add in the db and log the event if network is connected
				MediaDatabase.addPingEvent(context, restRequest);
				if(isNetworkConnected()) {
					logPingEvent(context, restRequest);
				}
			}
		}
	}

	/**
	 * Decrypt the file and write it to output stream.
	 */
	boolean decryptFile(String path, OutputStream os) {
		if(TextUtils.isEmpty(path) || os == null)
			return false;
		
		File file = new File(path);
		if(!file.exists())
			return false;

		//DecryptByteArray
		try {
			AppLogger.logNotice("Decryption_start :::::::::::: "+ System.currentTimeMillis());
			
			//Read file to byte array
			ByteArrayOutputStream os1 = new ByteArrayOutputStream();
			// The whole file is buffered in memory, read in 10 KB chunks.
			byte[] data = new byte[10240];
			FileInputStream fis = new FileInputStream(file);
			int len = 0;
			while((len = fis.read(data)) != -1) {
				os1.write(data, 0, len);
			}
			fis.close();
			byte[] mp3Data1 = os1.toByteArray();
		
			//Create a new Mp3Crypter over the file's bytes.
			Mp3Crypter crypt = new Mp3Crypter(mp3Data1);
			// A null temp path and false select decryption, written directly to os.
			crypt.process(null, cipher, key,false, os);/* No os.close(), as the os will be required next time for other data to be written 
			to the same stream */ 

			//Log for decryption completion
			AppLogger.logNotice("Decryption_end :::::::::::: "+ System.currentTimeMillis());
			
			TrackDetail trackInfo = extractTrackInfo(context, path,true);
			AppLogger.logNotice("Decryption_end id :::::::::::: "+ trackInfo.getTrackId());
			
			//If id3 is not reading or not stored,
			fillTrackIdFromFilename(trackInfo, file.getName());
			AppLogger.logNotice("Decryption_end id :::::::::::: 1 " + trackInfo.getTrackId());
			
			// Each successful decryption is recorded as an offline play.
			MediaEvent evt = new  MediaEvent();
			evt.setEvent("play");
			evt.setStreamType("offline_stream");
			evt.setTrackId(trackInfo.getTrackId());
			evt.setArtist(trackInfo.getArtist());
			evt.setAlbum(trackInfo.getAlbum());
			evt.setTitle(trackInfo.getTitle());
			addEvent(context,evt);
			return true;
		} catch (InvalidDataException e) {
			DebugLog.logException(e);
		} catch (UnsupportedTagException e) {
			DebugLog.logException(e);
		} catch (FormatException e) {
			DebugLog.logException(e);
		} catch (CipherException e) {  
			DebugLog.logException(e);
		} catch (IOException e) {
			DebugLog.logException(e);
		}
		return false;
	}
	
	/**
	 *  Encrypt the file and write it to output stream.
	 * @param path file to encrypt
	 * @param os stream that receives the encrypted data
	 * @param trackId id of the track, stored with its metadata
	 */
	boolean encryptFile(String path, OutputStream os, String trackId) {
		if(TextUtils.isEmpty(path) || os == null)
			return false;
		
		//File not found
		File file = new File(path);
		if(!file.exists())
			return false;
		
		//Cache metadata
		TrackDetail trackInfo = extractTrackInfo(context, path, false);
		trackInfo.setTrackId(trackId);
		if(trackInfo != null) {
			MediaDatabase.insertTrack(context, trackInfo);
		}
		
		//Temporary file used for encryption
		final String tempFile = path+".temp";
		//EncrptData
		try {
			AppLogger.logNotice("Encryption_start :::::::::::: "+ System.currentTimeMillis());
			//Read file to byte array
			ByteArrayOutputStream os1 = new ByteArrayOutputStream();
			byte[] data = new byte[10240];
			FileInputStream fis = new FileInputStream(file);
			int len = 0;
			while((len = fis.read(data)) != -1) {
				os1.write(data, 0, len);
			}
			fis.close();
			byte[] mp3Data1 = os1.toByteArray();
		
			//Create a new Mp3Crypter over the file's bytes.
			Mp3Crypter crypt = new Mp3Crypter(mp3Data1);
			// True selects encryption.
			crypt.process(tempFile, cipher, key,true, os);

			AppLogger.logNotice("Encryption_end :::::::::::: "+ System.currentTimeMillis());
			
			// A download event is recorded only for a real id: not empty and not "0".
			if(!TextUtils.isEmpty(trackId) && !trackId.equals("0")) {
				MediaEvent evt = new  MediaEvent();
				evt.setEvent("download");
				evt.setStreamType("stream");
				evt.setTrackId(trackId);
				evt.setArtist(trackInfo.getArtist());
				evt.setAlbum(trackInfo.getAlbum());
				evt.setTitle(trackInfo.getTitle());
				addEvent(context,evt);
			}
		
			return true;
		} catch (InvalidDataException e) {
			DebugLog.logException(e);
		} catch (UnsupportedTagException e) {
			DebugLog.logException(e);
		} catch (FormatException e) {
			DebugLog.logException(e);
		} catch (CipherException e) {  
			DebugLog.logException(e);
		} catch (IOException e) {
			DebugLog.logException(e);
		}
		return false;
	}

}
