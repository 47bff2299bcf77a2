package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.tritondigital.ads.AdLoader;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerService extends MusicService implements ItemAcceptor  , ObjectCallback ,  AdLoader.AdLoadListener, ResponseListener , BufferingCallbacks, CastCallback{

	private volatile Track currentTrack;
	/** Holds the current queue of tracks to play. */
	private PlayQueue playQueue = null;

	public Track nextTrack;
	
	private PlayQueue nextQueue = null;
	
	private boolean inCall = false;
	
	private boolean adPending = false;

	private int retryCount3 = 0;

	private HashMap<String,LoadState > lyricsCache = new HashMap<>();
		
	UserPreferences playerSettings ;

	private AudioNoisyReceiver audioNoisyReceiver;
	
	private int retryCount2;

	private Object lockObject;

	private Object syncObject;

	public long lastContentId = -1;

	/**
	 * Rebuilds the queue from the same track list and current index, activates it as the live
	 * queue, then brings the cast queue in line with it.
	 */
	public void reloadEngine(){
		inCall=true;
        nextQueue=new PlayQueue(this.playQueue.getTrackList(),this.playQueue.getCurrentIndex(),this,true);
		this.playQueue=PlayQueue.activate(nextQueue,PlayerService.this);
		 syncCastQueue();
	}

	/**
	 * A different index stops the current track first and then plays the new one. The same index
	 * only starts playback when the player is not active. An empty queue ignores the call.
	 */
	public void switchToIndex(int index) {
		if (playQueue.size() > 0) {
            if (playQueue.getCurrentIndex() != index) {
                stopPlayback();
                playQueue.setCurrentIndex(index);
                playTrack();
            } else {
                if (!isActive()){
                    playTrack();
                }
            }
        }
	}

    boolean castActive = false;


    public interface LiveStationListener {
        void onLiveStationLoaded(LiveStationDetails object);
    }


    public interface LyricsCallback{
		public void onLoaded(String path,LoadState lyricsState, long songId);
		public void onFailed(String path);
	}
	
	
	public LyricsCallback lyricsCallback;

	
	 /**
	  * Downloads lyrics from lrcPath off the main thread and hands the result to lyricsCallback on
	  * the main handler, tagged with songId. The lyricsCallback constructor argument is not
	  * stored; the outer field is the one used.
	  */
	 class LyricsFetchThread extends Thread{
		
		private String lrcPath;
		private long songId;
		public LyricsFetchThread(LyricsCallback lyricsCallback,
				String lrcPath, long songId)
		{
			this.lrcPath = lrcPath;
			this.songId = songId;
		}
		@Override
		public void run() {
			super.run();
			try {
				String statusMessage = "";				
				statusMessage = "lrcPath :" + lrcPath;
                final OkHttpClient.Builder downloadBuilder = new OkHttpClient.Builder();
				downloadBuilder.connectTimeout(60000, TimeUnit.MILLISECONDS);
				downloadBuilder.readTimeout(60000, TimeUnit.MILLISECONDS);
                final OkHttpClient downloadClient = downloadBuilder.build();
                final Request mHlpRequest = new Request.Builder().url(lrcPath).build();


                try {
					long sTime = System.currentTimeMillis();
					final Response mHlpResponse = downloadClient.newCall(mHlpRequest).execute();
					long responseTime = System.currentTimeMillis() - sTime;
					CommonAnalytics.trackApiCall(lrcPath, mHlpResponse.code(), responseTime, "", false);
					// The body is read in full as one string; the connect and read timeouts of
					// 60000 ms each bound how long this thread waits.
					String responseText = mHlpResponse.body().string();

					// An empty or missing body is reported through onFailed, the same as a network
					// IOException.
					if (!TextUtils.isEmpty(responseText)) {
						responseText = responseText.replaceAll("\u2026", "...");
						responseText = responseText.replaceAll("\uFFFD", "...");
						// The cache key and the text/plain decision come from the current track's
						// lyrics URL, not from lrcPath, so they can differ if the track changed
						// during the download.
						String url = currentTrack.details.getLyricsUrl();
						LoadState state = new LoadState();
						// Plain text lyrics get their blank lines collapsed
						state.isDefault = url.contains(".txt");
						if (state.isDefault){
							// The "\n\n" replacement runs twice because one pass over "\n\n\n\n"
							// leaves "\n\n"; for example, four newlines become two after one pass
							// and one after the second.
							state.label = responseText.replaceAll("\r", "").replaceAll("\n\n", "\n").replaceAll("\n\n", "\n").trim();
						}
						else{
							state.label = responseText;
						}
						lyricsCache.put(url, state);
						// The cache entry is stored before the interrupt check, so an interrupted
						// fetch still leaves its lyrics cached under the current track's URL.
						if (isInterrupted()){
							AppLogger.logInfo("PlayerService",
									"Player Service::::: Song Interupted");
							return;
						}
						if(lyricsCallback!=null){
							// Deliver only while the requested song is still the current one
							if(currentTrack!=null&&songId == currentTrack.getId()){
								AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Running");
								mainHandler.post(new Runnable() {
									
									@Override
									public void run() {
										// This second check runs on the main thread; if the song
										// changed while the runnable was queued, nothing is
										// delivered and only a log line is written.
										if(currentTrack!=null&&songId == currentTrack.getId()){
											AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Running1");
						        			try {
												outerService().lyricsCallback.onLoaded(lrcPath, state, songId);
												// The callback is cleared after one delivery, so
												// each registered listener receives at most one
												// result.
												lyricsCallback=null;
											} catch (Exception e) {
												AppLogger.reportException(e);
											}
						        		}else{
						        			AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Changed1");
						        		}
				        			
									}
								});
				        		
				        	}else{
				        		AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Changed");
				        	}
						}
					}else{
						if(lyricsCallback!=null){
							if(currentTrack!=null&&songId == currentTrack.getId()){
								AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Running");
								mainHandler.post(new Runnable() {
									
									@Override
									public void run() {
										if(currentTrack!=null&&songId == currentTrack.getId()){
											AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Running1");
						        			try {
						        				outerService().lyricsCallback.onFailed(lrcPath);
												lyricsCallback=null;
											} catch (Exception e) {
												AppLogger.reportException(e);
											}
					        			}else{
					        				AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Fail Changed1");
					        			}
				        			
									}
								});
				        		
				        	}else{
				        		AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Fail Changed");
				        	}
						}
					}
				} catch (IOException e) {
					statusMessage = "Exception Message:" + e.getMessage();
					AppLogger.reportException(e);
					if(lyricsCallback!=null){
						if(currentTrack!=null&&songId == currentTrack.getId()){
							AppLogger.logInfo("PlayerService",
									"Player Service::::: Song Running");
							mainHandler.post(new Runnable() {
								
								@Override
								public void run() {
									if(currentTrack!=null&&songId == currentTrack.getId()){
										AppLogger.logInfo("PlayerService",
												"Player Service::::: Song Running1");
					        			try {
					        				outerService().lyricsCallback.onFailed(lrcPath);
											lyricsCallback=null;
										} catch (Exception e) {
											AppLogger.reportException(e);
										}
				        			}else{
				        				AppLogger.logInfo("PlayerService",
												"Player Service::::: Song Fail Changed1");
				        			}
			        			
								}
							});
				        		
				        	}else{
				        		AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Fail Changed");
				        	}
					}
				}
			} catch (Exception exception) {
				AppLogger.reportException(exception);
			}
		
		}
		final PlayerService outerService() {
			return PlayerService.this;
		}		
	}
	
	
	private class PauseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.logInfo("onReceive", "onReceive");
			seekBackward();
		}
	}

	private class StopReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.logInfo("onReceive", "onReceive");
			refreshPlayerState();
		}
	}

	private class ServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.logInfo("onReceive", "onReceive");
			toggleFavorite();
		}
	}
	private class ResetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			stopPlayerService();
			// All three playback flags are cleared after the service stops, so nothing is later
			// treated as active, paused or resumable.
			playerSettings.setPlaybackActive(false);
			playerSettings.setPlaybackPaused(false);
			playerSettings.setPlaybackResumable(false);
		}
	}
	private class AudioNoisyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Fires when audio output is about to switch to the speaker, for example when
			// headphones are unplugged. Local playback pauses, but cast playback keeps running
			// because it is not heard through the device.
			if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
				PlayerService playerService = MusicService.playerService;
				if (playerService != null && playerService.isActive()) {
					if(!MusicService.playerService.isCastPlaying()){
						AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY","ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
					pausePlayback();
					// Broadcasts the play-state change so listeners can refresh after the pause.
					sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
					}else{
						AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY","ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
					}
				}
			}
		}
	}

	private Handler mainHandler = new Handler();
	public class StreamInfo {
		public String title;
		public long duration;
		public StreamInfo(Track track){
			this.title = track.getTitle();
			this.duration = track.getDuration();
		}
	}

	// Polls every second while the live radio updater exists, recreates it once it is gone
	private Runnable liveRadioPoller= new Runnable() {
		@Override
		public void run() {
			try{
				if(liveRadioUpdater==null){
					createLiveRadioUpdater();
				}
				else{ 
					mainHandler.postDelayed(liveRadioPoller,1000);
				}
			}
			catch(Exception e){
				AppLogger.reportException(e);
			}
		}
	};

    public class LoadState{
        public String label;
        public boolean isDefault=false;
    }
}
