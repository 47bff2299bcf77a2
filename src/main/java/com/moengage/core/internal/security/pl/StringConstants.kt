/*
 * Holds a flat set of string values in a companion object, each a public mutable field that Java
 * callers read and write as a static field of StringConstants. Nothing here ties the values to one
 * another; they are plain text pieces such as keys, labels, separators and messages. Since every
 * field is a var, any caller can reassign one for the whole process.
 */
package com.moengage.core.internal.security.pl

/**
 * Open, so it can be subclassed, but the values live in the companion object and are reached
 * through the class name rather than an instance.
 */
open class StringConstants {
    companion object {
        @JvmField
        var closeBrace: String = "}"
        @JvmField
        var nonGenericArgsError: String = "Non-generic type has been queried for arguments: "
        @JvmField
        var jbridgeKey: String = "jbridge"
        @JvmField
        var lastUpdatedOrder: String = "last_updated_time DESC"
        @JvmField
        var valueKey: String = "value"
        @JvmField
        var beginToRenderEvent: String = "beginToRender"
        @JvmField
        var dashSeparator: String = "----"
        /**
         * The backslash escapes the dollar sign, so the value is the literal text $view and not a
         * Kotlin string template; the same holds for this$0 below.
         */
        @JvmField
        var viewRef: String = "\$view"
        @JvmField
        var coroutineResumeError: String = "call to 'resume' before 'invoke' with coroutine"
        @JvmField
        var isCurrentContentPlaying: String = "isCurrentContentPlayingFromThis"
        @JvmField
        var ifKeyword: String = "if"
        @JvmField
        var deviceIdleRequired: String = "isDeviceIdleRequired"
        @JvmField
        var tempoKey: String = "tempo"
        @JvmField
        var unlinkEmailAction: String = "unlinkEmailCredential"
        @JvmField
        var id3ReaderName: String = "Id3Reader"
        @JvmField
        var floatType: String = "FLOAT"
        /**
         * Labels like this start with a comma and space and end with an equals sign, so in joined
         * text they fit between a preceding value and the next one.
         */
        @JvmField
        var artistLabel: String = ", artist="
        @JvmField
        var getUserIdLabel: String = " getUserId:"
        @JvmField
        var outerThisName: String = "this\$0"
        @JvmField
        var qsmallKey: String = "Qsmall"
        @JvmField
        var billingOverridesError: String = "Unable to retrieve metadata value for enableBillingOverridesTesting."
        @JvmField
        var deviceChargingState: String = "DEVICE_CHARGING"
        @JvmField
        var outKeyword: String = "out"
        @JvmField
        var invalidConfigurationError: String = "Activity started with invalid configuration."
        @JvmField
        var censorRatingLabel: String = ", attributeCensorRating="
        @JvmField
        var normalState: String = "NORMAL"
        @JvmField
        var loginPlatformSequenceKey: String = "loginPlatformSequenceList"
        @JvmField
        var lessThanLabel: String = " < "
        @JvmField
        var setPlayableContentTag: String = "BaseActitvity-setPlayableContentListData-2.2"
        @JvmField
        var paymentInstrumentKey: String = "paymentInstrument"
        @JvmField
        var missingTypeArgError: String = "MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER"
        @JvmField
        var titleLabel: String = ", title="
        @JvmField
        var colorsLabel: String = ", colors="
        @JvmField
        var favCountKey: String = "fav_count"
        @JvmField
        var drawPointsMode: String = "DRAW_POINTS"
        @JvmField
        var closeBracket: String = "]"
    }
}
