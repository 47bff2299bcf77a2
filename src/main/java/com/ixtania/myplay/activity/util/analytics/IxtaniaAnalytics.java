package com.ixtania.myplay.activity.util.analytics;

/**
 * The app's own analytics events (media streams, logins, searches ...), as {@link AnalyticsReporter}
 * sends them, under the name most callers use; adds the two stream-event forms some callers write.
 */
public class IxtaniaAnalytics extends AnalyticsReporter {

    /** A media stream event with no buffering time. */
    public static void sendMediaStreamEvent(String mediaId, String mediaPartnerId, String mediaContentType,
                                            String mediaPartnerType, String mediaStreamType, int mediaDuration,
                                            String mediaSource) {
        sendMediaStreamEvent(mediaId, mediaPartnerId, mediaContentType, mediaPartnerType, mediaStreamType, mediaDuration,
                0, mediaSource);
    }

    /** A media stream event with the time spent buffering. */
    public static void sendMediaStreamEventWithBuffer(String mediaId, String mediaPartnerId, String mediaContentType,
                                                      String mediaPartnerType, String mediaStreamType, int mediaDuration,
                                                      int mediaBuffer, String mediaSource) {
        sendMediaStreamEvent(mediaId, mediaPartnerId, mediaContentType, mediaPartnerType, mediaStreamType, mediaDuration,
                mediaBuffer, mediaSource);
    }
}
