/*
 * Gathers unrelated string constants in one object so that each key, message, separator and name
 * is spelled in one place. Because each is a const val, its value is fixed and can be used
 * wherever a constant expression is required.
 */
package app.constants2

object ErrorMessages {
    const val adapterVersionsSignalTimeoutKey: String = "gads:adapter_versions_signal_timeout_duration_in_ms"
    const val advertisingIdKey: String = "advertisingId"
    const val apiName: String = "api"
    const val bottomLabel: String = "BOTTOM"
    const val camera2ControlClassName: String = "Camera2CameraControlImp"
    /**
     * This separator and the ones ending in '=' carry their own spaces and punctuation, so callers
     * concatenate them directly without adding whitespace.
     */
    const val commaSeparator: String = ", "
    const val closingBracket: String = "]"
    const val crashReportStackTraceKey: String = "gads:sdk_crash_report_full_stacktrace"
    const val crunchyLabel: String = "CRUNCHY"
    const val demoBottomSheetTag: String = "DemoBottomSheetFragment"
    const val disposeAction: String = "dispose"
    const val dsfName: String = "dsf"
    const val emptyString: String = ""
    const val enqueueActionSeparator: String = ", enqueueAction="
    const val eventIdKey: String = "event_id"
    const val eventManagerCastError: String = "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager"
    const val facebookName: String = "facebook"
    const val gsonReflectionErrorMessage: String = "Unexpected IllegalAccessException occurred (Gson 2.9.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers."
    const val listName: String = "list"
    const val lowerCaseExpression: String = "this as java.lang.String).toLowerCase(locale)"
    const val mapGenericTypesError: String = "Map must include generic types (e.g., Map<String, String>)"
    const val mimeKey: String = "mime"
    /**
     * Ends with a colon and a space, so the missing ID can be appended straight after it.
     */
    const val missingViewIdError: String = "Missing required view with ID: "
    const val noErrorMessage: String = "No error"
    const val offlineSongsLog: String = "setSongLyricsData playContentOfflineDeviceSongs: "
    /**
     * Holds the text of a source expression as plain data, and it is never evaluated.
     */
    const val progressBarLookup: String = "view.findViewById(R.id.progress_bar)"
    const val propertyFilterResult: String = "Property filter result"
    /**
     * The backslash escapes the dollar sign, so the value is literal text that starts with '$'
     * rather than a string template; tvParamName and userIdParamName follow the same rule.
     */
    const val receiverParamName: String = "\$receiver"
    const val replaceTypeAction: String = "replaceType"
    const val responseIdForwardError: String = "Could not forward getResponseId to ResponseInfo."
    const val responseKey: String = "response"
    const val s1440pSizeMapSeparator: String = ", s1440pSizeMap="
    /**
     * Has the same text as setterTargetName, but the two are separate constants, so changing one
     * leaves the other as it is.
     */
    const val setterParamName: String = "<set-?>"
    const val setterTargetName: String = "<set-?>"
    const val sixsuperiorName: String = "sixsuperior"
    const val spaceColonSeparator: String = " : "
    const val subTypeKey: String = "subType"
    const val subtitleSeparator: String = ", subtitle="
    const val tracksViewModelName: String = "tracksViewModel"
    const val tvParamName: String = "\$tv"
    const val uint32ListName: String = "UINT32_LIST"
    /**
     * The trailing space lets the offending scale type be appended directly after the message.
     */
    const val unexpectedScaleTypeMessage: String = "Unexpected scale type: "
    const val unmutingWebviewLog: String = "Unmuting webview"
    const val unsupportedBitStreamError: String = "unsupported bit stream revision"
    const val userIdParamName: String = "\$user_id"
    const val valueKey: String = "value"
    const val workSpecIdKey: String = "KEY_WORKSPEC_ID"
    /**
     * Starts with a space and ends with ': ', so it sits between a preceding prefix and the
     * appended stats without extra spacing.
     */
    const val writeStatsLog: String = " writeStatsToStorage() : Recorded Stats: "
    const val zzzName: String = "zzz"
    const val toastStringLookup: String = "getString(R.string.toast_str_35)"
}
