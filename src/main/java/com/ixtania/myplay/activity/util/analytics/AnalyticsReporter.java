/*
 * Wraps the analytics SDK's singleton manager in static helpers, so callers only pass plain
 * values. Most helpers build an SDK Event, put short keys such as cid, pid, ctype, ptype and src
 * on it, send it through sendEvent and then write a matching notice to AppLogger. register has to
 * run first, because it initializes the manager and hooks its activity lifecycle callbacks into
 * the Application. sendMediaStreamEventForPing turns a content ping into the codes and source
 * string for sendMediaStreamEvent.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;

import app.analytics.sdk.core.AnalyticsManager;
import app.events.Event;

/**
 * Routes analytics calls through [AnalyticsManager.getInstance()].
 *   To add a new call, add a similarly named static method of type public
 *
 */
public class AnalyticsReporter {

    /**
     * Only the trackEvent call is guarded: any exception is handed to AppLogger.reportException
     * and not rethrown, so a failed track never breaks the UI flow. Helpers that call the manager
     * directly, such as sendLogout or updateFcmToken, have no such guard.
     */
    private static final void sendEvent(Event event){

        try {

            AnalyticsManager.getInstance().trackEvent(event);

        }catch (Exception e){

            AppLogger.reportException(e);

        }

    }


    /**
     * Also called from sendLoginEvent before every login that is not an automatic one.
     */
    public static final void sendLogout() {

        AnalyticsManager.getInstance().onLogout();
        AppLogger.logNotice("IxtaniaAnalytics :: onLogout");
    }

    /**
     * Reads the affiliate id and app key from string resources and initializes the manager with
     * them. The lifecycle callbacks are registered only after init, because getInstance is used to
     * fetch them.
     */
    public static final void register(final Application application) {

        final String cid = application.getResources().getString(R.string.affiliate_id);
        final String appkey = application.getResources().getString(R.string.app_key);
        boolean enableDebugging = true;
        AnalyticsManager.init(application,appkey,"MUSIC",cid,"musicapp",enableDebugging);
        application.registerActivityLifecycleCallbacks(AnalyticsManager.getInstance().getLifecycleCallbacks());

        AppLogger.logNotice("IxtaniaAnalytics :: register");

    }

    /**
     * Both values go into the event as given, null included.
     */
    public static final void sendSearchClicked(final String keyword,final String section) {

        Event searchClickEvent = new Event("SEARCH_CLICK");
        searchClickEvent.putString("keyword",keyword);
        searchClickEvent.putString("section",section);

        sendEvent(searchClickEvent);


        AppLogger.logNotice("IxtaniaAnalytics :: searchClicked :: keyword = ["+ keyword +"], section = ["+ section +"]");

    }

    /**
     * The four content keys (cid, pid, ctype, ptype) are added only when contentId is non-empty.
     * For example, a click on a "more" row with no contentId sends only keyword, more_clicked and
     * section. Once contentId is set, partnerId, contentType and partnerType are sent even if they
     * are empty.
     */
    public static final void sendSearchResultClicked(final String keyword,final String moreClicked,final String section,final String contentId,final String contentType,
                                                   final String partnerId, final String partnerType) {

        Event searchResultClickEvent = new Event("SEARCH_RESULT_CLICK");
        searchResultClickEvent.putString("keyword",keyword);
        searchResultClickEvent.putString("more_clicked",moreClicked);
        searchResultClickEvent.putString("section",section);

        if(!TextUtils.isEmpty(contentId)) {
            searchResultClickEvent.putString("cid",contentId);
            searchResultClickEvent.putString("pid",partnerId);
            searchResultClickEvent.putString("ctype",contentType);
            searchResultClickEvent.putString("ptype",partnerType);
        }

        sendEvent(searchResultClickEvent);


        AppLogger.logNotice("IxtaniaAnalytics :: searchResultClicked :: keyword = ["+ keyword +
                "], moreClicked = ["+ moreClicked +
                "], section = ["+ section +
                "], cId = ["+ contentId +
                "], cType = ["+ contentType +
                "], pId = ["+ partnerId +
                "], pType = ["+ partnerType +"]");
    }

    /**
     * resultsFound is a string, so callers format the count themselves.
     */
    public static final void sendSearchResultPopulated(final String keyword,final String resultsFound) {

        Event searchResultPopEvent = new Event("SEARCH_RESULT");
        searchResultPopEvent.putString("keyword",keyword);
        searchResultPopEvent.putString("results_found",resultsFound);
        sendEvent(searchResultPopEvent);


        AppLogger.logNotice("IxtaniaAnalytics :: searchResultPopulated :: keyword = ["+ keyword +"], resultsFound = ["+ resultsFound +"]");

    }

    public static final void sendAppLaunchEvent() {

        AnalyticsManager.getInstance().sendAppLaunchEvent();
        AppLogger.logNotice("IxtaniaAnalytics :: sendAppLanuchEvent :: ");

    }

    /**
     * Any loginType other than exactly "AUTO" first sends a logout, so the login is recorded as a
     * fresh session. An "AUTO" login keeps the current one. loginType must not be null, because
     * equals is called on it.
     */
    public static final void sendLoginEvent(String status, String screen, String loginType) {

        if(!loginType.equals("AUTO")){
            sendLogout();
        }
        AnalyticsManager.getInstance().sendLoginEvent(status,screen,loginType);
        AppLogger.logNotice("IxtaniaAnalytics :: sendLoginEvent :: "+status+" :: "+screen+" :: "+loginType);
    }

    /**
     * The src key is not a screen passed by the caller. It is every source known to SourceManager,
     * joined by CommonAnalytics.joinUniqueStrings. The log line labels that value "screen".
     */
    public static final void sendSignupApiError(String url, String errorCode){

        String src_q = CommonAnalytics.joinUniqueStrings(SourceManager.getAllSources());
        Event signupApiErrorEvent = new Event("API_ERROR");
        signupApiErrorEvent.putString("src",src_q);
        signupApiErrorEvent.putString("url",url);
        signupApiErrorEvent.putString("scode",errorCode);
        sendEvent(signupApiErrorEvent);


        AppLogger.logNotice("IxtaniaAnalytics :: signupApiError :: screen = ["+ src_q +"], url = ["+ url +"], scode = ["+ errorCode +"]");


    }

    public static final void updateAffiliateId(String affiliateId) {

        AnalyticsManager.getInstance().updateAffiliateId(affiliateId);
        AppLogger.logNotice("IxtaniaAnalytics :: updateAffiliateId :: "+affiliateId);
    }

    /**
     * Removes whatever getLifecycleCallbacks returns now. This undoes register only if that is the
     * same object that was added there.
     */
    public static final void unregister(Application application) {

        application.unregisterActivityLifecycleCallbacks(AnalyticsManager.getInstance().getLifecycleCallbacks());
        AppLogger.logNotice("IxtaniaAnalytics :: unregister");
    }

    public static final void updateFcmToken(String fcmToken) {

        AnalyticsManager.getInstance().updateFcmToken(fcmToken);
        AppLogger.logNotice("IxtaniaAnalytics :: updateFCMToken :: "+fcmToken);
    }

    public static final void sendBucketSwiped(final String screen,final String name,final String lastVisiblePosition) {

        Event bucketSwipeEvent = new Event("BUCKET_SWIPE");
        bucketSwipeEvent.putString("name",name);
        bucketSwipeEvent.putString("screen",screen);
        bucketSwipeEvent.putString("lastvisibleitem",lastVisiblePosition);
        sendEvent(bucketSwipeEvent);


        AppLogger.logNotice("IxtaniaAnalytics :: bucketSwiped :: screen = ["+ screen +"], name = ["+ name +"], lastVisiblePosition = ["+ lastVisiblePosition +"]");

    }

    /**
     * The error message goes under "pcode" and the media URL under "src", while the stream source
     * goes under "stype". The log line leaves out the URL, stream source and duration.
     */
    public static final void sendMediaStreamErrorEvent(String mediaId,String mediaContentType,String mediaPartnerId,String mediaPartnerType,String mediaErrorCode,String mediaErrorMessage,
                                                       String mediaUrl,String mediaStreamSource,int mediaTotalDuration) {

        Event mediaErrorEvent = new Event("MEDIA_STREAM_ERROR");
        mediaErrorEvent.putString("cid",mediaId);
        mediaErrorEvent.putString("pid",mediaPartnerId);
        mediaErrorEvent.putString("ctype",mediaContentType);
        mediaErrorEvent.putString("ptype",mediaPartnerType);
        mediaErrorEvent.putString("scode",mediaErrorCode);
        mediaErrorEvent.putString("pcode",mediaErrorMessage);
        mediaErrorEvent.putString("src",mediaUrl);
        mediaErrorEvent.putString("stype",mediaStreamSource);
        mediaErrorEvent.putInt("dur",mediaTotalDuration);
        sendEvent(mediaErrorEvent);

        AppLogger.logNotice("IxtaniaAnalytics :: sendMediaStreamErrorEvent :: cId = ["+ mediaId +"], cType = ["+ mediaContentType +"], pId = ["+ mediaPartnerId+"], pType = ["+ mediaPartnerType +"], scode = ["+ mediaErrorCode +"], pcode = ["+ mediaErrorMessage +"]");

    }

    public static final void sendMediaDownloadEvent(String mediaId,String mediaContentType,String mediaPartnerId,String mediaPartnerType,String mediaUrl) {

        Event mediaDownloadEvent = new Event("MEDIA_STREAM_DOWNLOAD");
        mediaDownloadEvent.putString("cid",mediaId);
        mediaDownloadEvent.putString("pid",mediaPartnerId);
        mediaDownloadEvent.putString("ctype",mediaContentType);
        mediaDownloadEvent.putString("ptype",mediaPartnerType);
        mediaDownloadEvent.putString("src",mediaUrl);
        sendEvent(mediaDownloadEvent);

        AppLogger.logNotice("IxtaniaAnalytics :: sendMediaDownloadEvent :: cId = ["+ mediaId +"], cType = ["+ mediaContentType +"], pId = ["+ mediaPartnerId +"], pType = ["+ mediaPartnerType +"], source = ["+ mediaUrl +"]");
    }

    /**
     * Every argument is sent as given, with duration and buffer as integers.
     * sendMediaStreamEventForPing is the caller shown here, and it passes its buffer value already
     * divided by 1000.
     */
    public static final void sendMediaStreamEvent(String mediaId,String mediaPartnerId,String mediaContentType,String mediaPartnerType,String mediaStreamType, int mediaDuration,int mediaBuffer,String mediaSource) {

            Event mediaStreamEvent = new Event("MEDIA_STREAM");
            mediaStreamEvent.putString("cid",mediaId);
            mediaStreamEvent.putString("pid",mediaPartnerId);
            mediaStreamEvent.putString("ctype",mediaContentType);
            mediaStreamEvent.putString("ptype",mediaPartnerType);
            mediaStreamEvent.putString("stype",mediaStreamType);
            mediaStreamEvent.putInt("dur",mediaDuration);
            mediaStreamEvent.putInt("buff",mediaBuffer);
            mediaStreamEvent.putString("src",mediaSource);
            sendEvent(mediaStreamEvent);

            AppLogger.logNotice("IxtaniaAnalytics :: sendMediaStreamEvent :: cId = ["+ mediaId +"], pId = ["+ mediaPartnerId +"], cType = ["+ mediaContentType +"], pType = ["+ mediaPartnerType +"], sType = ["+ mediaStreamType +"], duration = ["+ mediaDuration +"], buffer = ["+ mediaBuffer +"], source = ["+ mediaSource +"]");
    }

    /**
     * Maps a ping onto sendMediaStreamEvent's arguments. The content type is "22" when
     * getMediaType is "video" in any case and "21" otherwise. The stream type is "1" for "stream"
     * and "0" otherwise. getMediaType and getStreamType must not be null.
     */
    public static final void sendMediaStreamEventForPing(ContentPingIxtania contentPingIxtania) {

        String mediaType = "21";
        if(contentPingIxtania.getMediaType().equalsIgnoreCase("video")){mediaType="22";}

        boolean isStream = contentPingIxtania.getStreamType().equalsIgnoreCase("stream");

        String mediaStreamType = "0";
        if(isStream){mediaStreamType="1";}

        String mediaPartnerId = "";
        String mediaPartnerType = "";

        // A partner id wins over a parent id, and each brings its own type code. With neither set,
        // both stay empty.
        if(!TextUtils.isEmpty(contentPingIxtania.getPartnerId())){
            mediaPartnerId = contentPingIxtania.getPartnerId();
            mediaPartnerType = "55555";
        }else if(!TextUtils.isEmpty(contentPingIxtania.getParentId())){
            mediaPartnerId = contentPingIxtania.getParentId();
            mediaPartnerType = "1";
        }else {
            mediaPartnerId = "";
            mediaPartnerType = "";
        }

        String playerSourceResolved="";

        // The player source is chosen in this order: the track's source list, then its player
        // source, then its plain source, then the ping's own source when there is no track. If
        // none is set, the result is an empty string.
        if(contentPingIxtania.getTrack()!=null){

            Track track = contentPingIxtania.getTrack();
            if(track.getSourceList()!=null && track.getSourceList().size()>0){
                ArrayList<String> primary_sources = new ArrayList<>();
                primary_sources.addAll(track.getSourceList());
                // The resolved name changes the list in one of two ways. A radio or recommendation
                // name is appended, so sources ["home","search"] with "radio_mood" become home,
                // search, radio_mood. A notification, discover or auto_play name replaces the
                // whole list, so the result is just that name.
                String moreSource = PlayerService.resolveSourceName(track,track.getSource());
                if(!TextUtils.isEmpty(moreSource)&&(moreSource.equals("radio_mood")||moreSource.equals("radio_artist")||moreSource.equals("radio_era")||moreSource.equals("recommended_songs")||moreSource.equals("discover_player_right"))){
                    primary_sources.add(moreSource);
                }else if(!TextUtils.isEmpty(moreSource)&&(moreSource.equals("notification")||moreSource.equals("discover")||moreSource.equals("auto_play"))){
                    primary_sources.clear();
                    primary_sources.add(moreSource);
                }
                // A copy of the track's list is used, so adding or clearing here never touches the
                // track.
                playerSourceResolved = CommonAnalytics.joinUniqueStrings(primary_sources);
            }else if(!TextUtils.isEmpty(track.getPlayerSource())){
                playerSourceResolved = track.getPlayerSource();
            }else if(!TextUtils.isEmpty(track.getSource())){
                playerSourceResolved = track.getSource();
            }


        }else if(!TextUtils.isEmpty(contentPingIxtania.getSource())){

            playerSourceResolved = contentPingIxtania.getSource();

        }


        // The buffer time goes through integer division, which truncates: 2500 becomes 2, and
        // anything under 1000 becomes 0.
        sendMediaStreamEvent(contentPingIxtania.getContentId(),mediaPartnerId,mediaType,mediaPartnerType,mediaStreamType, contentPingIxtania.getDuration(),(contentPingIxtania.getBufferTime()/1000),playerSourceResolved);
    }

    /**
     * Same keys as sendMediaStreamEvent minus "dur", since no duration is passed at stream start.
     */
    public static final void sendMediaStreamStartEvent(String mediaId,String mediaPartnerId,String mediaContentType,String mediaPartnerType,String mediaStreamType,int mediaBuffer,String mediaSource) {

        Event mediaStreamStartEvent = new Event("MEDIA_STREAM_START");
        mediaStreamStartEvent.putString("cid",mediaId);
        mediaStreamStartEvent.putString("pid",mediaPartnerId);
        mediaStreamStartEvent.putString("ctype",mediaContentType);
        mediaStreamStartEvent.putString("ptype",mediaPartnerType);
        mediaStreamStartEvent.putString("stype",mediaStreamType);
        mediaStreamStartEvent.putInt("buff",mediaBuffer);
        mediaStreamStartEvent.putString("src",mediaSource);
        sendEvent(mediaStreamStartEvent);

        AppLogger.logNotice("IxtaniaAnalytics :: sendMediaStreamStartEvent :: cId = ["+ mediaId +"], pId = ["+ mediaPartnerId +"], cType = ["+ mediaContentType +"], pType = ["+ mediaPartnerType +"], sType = ["+ mediaStreamType +"], buffer = ["+ mediaBuffer +"], source = ["+ mediaSource +"]");
    }

}
