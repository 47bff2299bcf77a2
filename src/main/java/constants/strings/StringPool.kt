/*
 * Holds shared string constants such as JSON keys, MIME and content types, log prefixes, messages
 * and a format pattern, all in the companion of StringPool. @JvmField turns each into a plain
 * static field for Java callers, and since each is a var, any reassignment is seen by every later
 * reader.
 */
package constants.strings

class StringPool {
    companion object {
        /**
         * A fully qualified interface name, written out as text rather than taken from a class
         * reference.
         */
        @JvmField
        var appMeasurementDynamiteService: String =
            "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService"
        @JvmField
        var darkBlue: String = "darkblue"
        @JvmField
        var uint32Type: String = "UINT32"
        @JvmField
        var defaultValue: String = "default"
        @JvmField
        var pageTypeKey: String = "page_type"
        @JvmField
        var widthKey: String = "width"
        @JvmField
        var failedStatus: String = "Failed"
        @JvmField
        var mp43VideoMime: String = "video/mp43"
        /**
         * Includes the charset parameter, so it can be used whole as a Content-Type header value.
         */
        @JvmField
        var jsonContentType: String = "application/json; charset=utf-8"
        @JvmField
        var kotlinTypePreparatorName: String = "kotlinTypePreparator"
        @JvmField
        var downloadRemovedLogPrefix: String = "DemoDownloadService-onDownloadRemoved-download.state-"
        @JvmField
        var templateKey: String = "template"
        @JvmField
        var pathKey: String = "path"
        @JvmField
        var playlistNameKey: String = "playlist_name"
        @JvmField
        var closeBracket: String = "]"
        @JvmField
        var resumeBeforeInvokeMessage: String = "call to 'resume' before 'invoke' with coroutine"
        @JvmField
        var connectivityChangedMessage: String = "Connectivity changed. Starting background sync."
        @JvmField
        var detectorOptionsKey: String = "detectorOptions"
        /**
         * Opens but does not close the parenthesis, so the id and a closing ")" must be appended
         * after it.
         */
        @JvmField
        var dataIdPrefix: String = "Data(id="
        /**
         * Ends in "0x", so text appended after it reads as hexadecimal: adding
         * Integer.toHexString(255) gives "Requested flags 0xff".
         */
        @JvmField
        var requestedFlagsPrefix: String = "Requested flags 0x"
        /**
         * Carries its leading dot, so appending it to "cache" gives "cache.dat".
         */
        @JvmField
        var datExtension: String = ".dat"
        @JvmField
        var activityNameKey: String = "activityName"
        /**
         * An uppercase text literal, not Kotlin null.
         */
        @JvmField
        var nullLiteral: String = "NULL"
        @JvmField
        var actionKey: String = "action"
        @JvmField
        var thisReceiverName: String = "<this>"
        @JvmField
        var reinstallCounterKey: String = "reinstallCounter"
        @JvmField
        var documentDirectionKey: String = "DocumentDirection"
        @JvmField
        var toxicityDetectionEvent: String = "TOXICITY_DETECTION_INFERENCE_EVENT"
        @JvmField
        var nullSessionStateMessage: String = "skip restoring session state due to null SessionState"
        @JvmField
        var innerKey: String = "inner"
        @JvmField
        var fiveKey: String = "five"
        /**
         * The leading space lets it follow other text directly; appending true gives "
         * CheckedState=true".
         */
        @JvmField
        var checkedStatePrefix: String = " CheckedState="
        @JvmField
        var startKey: String = "start"
        /**
         * Expects an integer then a string: String.format with 2 and "[5, 7]" yields
         * "LookupTypeSingleSubstFormat2[substFormat=2,substituteGlyphIDs=[5, 7]]".
         */
        @JvmField
        var lookupSubstFormat2Pattern: String = "LookupTypeSingleSubstFormat2[substFormat=%d,substituteGlyphIDs=%s]"
        /**
         * Comma plus trailing space, so joining "a" and "b" gives "a, b".
         */
        @JvmField
        var commaSeparator: String = ", "
        @JvmField
        var showNudgeLogPrefix: String = " showNudgeIfPossible() : "
        @JvmField
        var viewKey: String = "view"
        @JvmField
        var initApiCallLog: String = "initApiCall-setProfileData-called"
        @JvmField
        var quoteLeftName: String = "quoteleft"
        @JvmField
        var outKey: String = "out"
        @JvmField
        var variantImageKey: String = "variant_image"
        @JvmField
        var payloadKey: String = "payload"
        @JvmField
        var helpKey: String = "help"
        @JvmField
        var streamTypePath: String = "/stream/type?typeId=96,98"
        @JvmField
        var motionPhotoTimestampKey: String = "Camera:MotionPhotoPresentationTimestampUs"
        @JvmField
        var isInLayoutLogPrefix: String = "isInLayout- "
        /**
         * Eight hex digits in #AARRGGBB form, the shape android.graphics.Color.parseColor accepts,
         * with alpha FF.
         */
        @JvmField
        var errorRedColor: String = "#FFE21E3E"
        @JvmField
        var synopsisKey: String = "synopsis"
        @JvmField
        var verificationFailedLogPrefix: String = "EnterMobileNumerActivity-onVerificationFailed-"
        /**
         * Key for System.getProperty, which returns the JVM's processor architecture name.
         */
        @JvmField
        var osArchProperty: String = "os.arch"
        @JvmField
        var secondaryDexRetryMessage: String = "Failed to install extracted secondary dex files, retrying with forced extraction"
        @JvmField
        var noContentDigestsMessage: String = "No content digests found"
        @JvmField
        var sealedStatus: String = "SEALED"
        @JvmField
        var clearcutLogFailedMessage: String = "Clearcut log failed"
    }
}
