/*
 * Groups assorted string values, such as map keys, log and error messages, separators, MIME types
 * and class names, on one singleton object.
 */
package app.constants3

/**
 * Every member is a var rather than a const val, so any code can reassign a value at runtime and
 * later readers see the change; values are also not inlined at call sites.
 */
object AppStrings {
    var urlKey = "url"
    var unsupportedExtentMessage = "Ignoring region with unsupported extent: "
    var bodyNullMessage = "body == null"
    var uploadCountKey = "uploadCount"
    var emptyValue = ""
    /**
     * Each separator starts with a comma and a space and ends with an equals sign, so text
     * appended after it reads as name=value following the earlier text.
     */
    var headSeparator = ", head="
    var subscriptionSeparator = ", subscription="
    var emptyText = ""
    var drawerBuyGoldKey = "drawer_default_buy_ixtania_gold"
    var moduleKey = "module"
    var onBicycleActivity = "ON_BICYCLE"
    var castErrorMessage = "null cannot be cast to non-null type kotlinx.coroutines.internal.DispatchedContinuation<*>"
    /**
     * Backslashes are doubled for Kotlin, so the regex receives \d+ in both optional groups.
     */
    var versionPattern = "4.?(\\d+)?.?(\\d+)"
    var glideRegistryName = "Glide registry"
    var deepLinkFallbackFlag = "gads:try_deep_link_fallback_native_ads:enabled"
    var moodRadioTempoFilterId = "PREFERENCE_MOOD_RADIO_TEMPO_FILTER_ID"
    var debugPrefix = "dbg:"
    var recentlyPlayedSuffix = "_Recently played"
    var debugDeviceHint = "\") to set this as a debug device."
    var imageDimensionsLog = " getImageViewDimensions() : Device is either in landscape mode or it is a tablet."
    var itemSuffix = ":Item"
    var itName = "it"
    var modelKey = "MODEL"
    var dtsHdMimeType = "audio/vnd.dts.hd"
    var byteStringLog = "Has a new type of ByteString been created? Found "
    var setterParamName = "<set-?>"
    var intentKey = "intent"
    var stringType = "string"
    var tempoLabel = "Tempo"
    var firstNameKey = "firstName"
    var userPresentAction = "android.intent.action.USER_PRESENT"
    var findDownloadViewCode = "itemView.findViewById(R.id.ivDownload)"
    var modelUpdateKey = "MODEL_UPDATE"
    var postMethod = "POST"
    var conscryptClassName = "org.conscrypt.Conscrypt"
    var copyFileLog = "copyFile-In Progress End"
    var codePrefix = "Code "
    var fStyleKey = "fStyle"
    var noteSeparator = ", note="
}
