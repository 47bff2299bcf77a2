/*
 * Keeps shared text keys, tags, log messages and format patterns in one object, so callers look
 * them up by name.
 */
package app.constants

object StringConstants {
    @JvmField var attributesKey: String = "attributes"
    @JvmField var trackEntryRequirementSuffix: String = " must be in a TrackEntry"
    @JvmField var tagKey: String = "TAG"
    @JvmField var postOnMainThreadLogPrefix: String = "Core_Utils postOnMainThread() : "
    @JvmField var sessionIdKey: String = "sessionId"
    @JvmField var suspendSessionsOptionKey: String = "OPTION_SUSPEND_SESSIONS_WHEN_BACKGROUNDED"
    @JvmField var mediaSessionDescriptor: String = "android.support.v4.media.session.IMediaSession"
    @JvmField var playContextTypeKey: String = "playContextType"
    @JvmField var epsiodeAdapterUpdateLog: String = "DownloadedEpsiodesFragment-setBottomView-epsiodeAdapter update"
    /**
     * A standard charset name that can be passed to Charset.forName; in this charset each byte
     * maps to exactly one char.
     */
    @JvmField var isoLatinCharset: String = "ISO-8859-1"
    @JvmField var useLocalAssetsKey: String = "use_local_assets"
    /**
     * Stored as text, so it matches a status only through string equality, never against the
     * number 200.
     */
    @JvmField var httpOkCode: String = "200"
    @JvmField var movieRightsKey: String = "movierights"
    @JvmField var enumListType: String = "ENUM_LIST"
    @JvmField var missingMfaEnrollmentIdError: String = "MISSING_MFA_ENROLLMENT_ID"
    @JvmField var listenerExceptionMessage: String = "Listener threw exception! "
    @JvmField var closedState: String = "closed"
    @JvmField var esmallKey: String = "Esmall"
    @JvmField var widthKey: String = "width"
    @JvmField var adsFlagPrefix: String = "com.google.android.gms.ads.flag."
    @JvmField var drmKey: String = "drm"
    @JvmField var remoteCallErrorMessage: String = "#007 Could not call remote method."
    @JvmField var internalMemberName: String = "zzaK"
    @JvmField var mainActivityCastError: String = "null cannot be cast to non-null type com.ixtania.music.ui.main.view.activity.MainActivity"
    @JvmField var keyName: String = "key"
    @JvmField var richPushEvaluatorTag: String = "RichPush_4.5.1_Evaluator"
    @JvmField var integerType: String = "INTEGER"
    @JvmField var setKey: String = "set"
    @JvmField var unitReturnTypeName: String = "unitReturnType"
    @JvmField var adRevenueDataClassName: String = "AFAdRevenueData"
    /**
     * A SimpleDateFormat pattern. The quoted T and Z are literal letters, so the formatter adds no
     * zone offset of its own. The trailing Z is only accurate when the formatter's time zone is
     * set to UTC.
     */
    @JvmField var isoDateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    @JvmField var internalShortMemberName: String = "zzd"
    @JvmField var dataKey: String = "data"
    @JvmField var stringCastError: String = "null cannot be cast to non-null type java.lang.String"
    @JvmField var featureUsageTimestampPrefix: String = "feature_usage_timestamp_detected_feature_"
    @JvmField var eventNameKey: String = "event_name"
    @JvmField var messageInfoErrorPrefix: String = "Unable to get message info for "
    @JvmField var androidViewModelWarningSuffix: String = ", you will not be able to use AndroidViewModel with the default ViewModelProvider.Factory"
    @JvmField var stopForegroundErrorMessage: String = "Unable to stop foreground service"
    /**
     * colonSeparator carries a trailing space, while pathSeparator is the bare slash.
     */
    @JvmField var colonSeparator: String = ": "
    @JvmField var pathSeparator: String = "/"
    @JvmField var shutDownFlushLog: String = "Core_ReportsManager shutDownPeriodicFlush() : Shutting down scheduler."
    @JvmField var transactionIdKey: String = "transaction_id"
}
