/*
 * Holds another pool of shared text constants as mutable static fields of one object: log
 * prefixes, event and action names, preference and map keys, device model names and ready-made
 * error messages. Java code sees them as plain public static fields because of @JvmField. Since
 * each one is a var, a reassignment by any caller changes the value for all later readers.
 */
package com.google.android.tv.ads.controls.arX

object ayUtQxibeXG {
    @JvmField var frameCaptureTaskPrefix = "Register frame capture task for "
    /**
     * Same wording as the message of a Kotlin cast failure when null is cast to that non-null
     * type.
     */
    @JvmField var eventManagerCastError = "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager"
    @JvmField var videoMutedEvent = "Video Muted"
    @JvmField var exceptionKey = "exception"
    @JvmField var isEmptySignature = "isEmpty()Z"
    @JvmField var instantAppMessage = "This appears to be an Instant App"
    @JvmField var samsungA510Model = "SM-A510"
    @JvmField var clickEvent = "click"
    @JvmField var identifiedLanguageKey = "identifiedLanguage"
    @JvmField var completedRequestsKey = "completed_requests"
    @JvmField var htmlMimeType = "text/html"
    /**
     * Base64 input comes in four-character groups, so a 10-character string fails this check
     * because 10 % 4 = 2, while 12 characters pass.
     */
    @JvmField var base64LengthError = "Length of Base64 encoded input string is not a multiple of 4."
    @JvmField var pcoptKey = "pcopt"
    @JvmField var restrictedDownloadKey = "restrictedDownload"
    @JvmField var zznKey = "zzn"
    @JvmField var angleBracketSuffix = " >"
    @JvmField var classIdInternalNameExpr = "byClassId(classId).internalName"
    @JvmField var crashlyticsCollectionKey = "firebase_crashlytics_collection_enabled"
    @JvmField var discoverHomeScreen = "Discover_home"
    @JvmField var textEnhancementParamKey = "textEnhancementParam"
    @JvmField var samsungG981uModel = "SM-G981U"
    @JvmField var messageSeparator = ", messsage="
    @JvmField var zzgKey = "zzg"
    @JvmField var collectResponseLogsKey = "collect_response_logs"
    @JvmField var classInitError = "Class initialization cannot fail."
    @JvmField var coroutineResumeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var webViewEventPrefix = "Enqueuing web view event "
    @JvmField var sessionInactiveDurationLabel = ", sessionInActiveDuration="
    @JvmField var stopAction = "Stop"
    @JvmField var setterParamName = "<set-?>"
    @JvmField var callbackKey = "callback"
    @JvmField var genreLabel = "Genre"
    /**
     * Same text as setterParamName but kept in a separate field, so changing one does not change
     * the other.
     */
    @JvmField var setterParamNameAlt = "<set-?>"
    @JvmField var parentIdNullError = "parentId cannot be null in notifyChildrenChanged"
    @JvmField var openAngle = "<"
    @JvmField var providerGooglePosttripName = "PROVIDER_GOOGLE_POSTTRIP"
    @JvmField var inspectorServerDataKey = "gads:inspector:server_data_enabled"
    @JvmField var mandatoryParamMissingMessage = "Mandatory param content missing"
    @JvmField var closingBracketAlt = "]"
    @JvmField var cyclicGraphError = "This graph contains cyclic dependencies"
    @JvmField var nlClassifierModuleName = "OPTIONAL_MODULE_NLCLASSIFIER_CREATE"
    @JvmField var tableIdsKey = "tableIds"
    @JvmField var constraintLayoutCastError = "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout"
    @JvmField var requireContextExpr = "requireContext()"
    @JvmField var clearNudgeInAppLogPrefix = " clearNudgeInAppConfigCache(): Removing InApp, "
    @JvmField var statusCodeKey = "statusCode"
    @JvmField var goToTvLoginAction = "go_to_tv_login"
    @JvmField var underscoreSeparator = "_"
    /**
     * Ends with a space, so a position appended after it, such as 7, reads "...position. 7".
     */
    @JvmField var spanSizeError = "Cannot find span size for pre layout position. "
    @JvmField var it1Name = "it1"
    /** Not in the pool as found: the owner's hidden string, left empty. */
    @JvmField var RVLLDMWAbr = ""
    /** Not in the pool as found: the owner's hidden string (the try-again event's action), left empty. */
    @JvmField var JzmbyHAJXwxCg = ""
}
