/*
 * Holds shared text constants, keys and messages in one object. Each field is a public mutable
 * @JvmField, so Java sees it as a static field on StringConstants. Any caller may reassign a field
 * at run time, and the new value is what every later reader gets. Nothing in the object reads its
 * own fields.
 */
package channels.strings

object StringConstants {

    @JvmField var geoTaskingProvider: String = "PROVIDER_GOOGLE_GEO_TASKING"

    @JvmField var zeroValue: String = "0"

    @JvmField var typeParameterKey: String = "typeParameter"

    @JvmField var parcelKey: String = "parcel"

    @JvmField var destroyLabel: String = "On Destory"

    @JvmField var headersKey: String = "headers"

    @JvmField var layersKey: String = "layers"

    @JvmField var tagName: String = "TAG"

    @JvmField var durationKey: String = "durationMs"

    @JvmField var animatedAvifFormat: String = "ANIMATED_AVIF"

    @JvmField var versionKey: String = "zzv"

    @JvmField var featureRolloutsKey: String = "firebase_feature_rollouts"

    @JvmField var getWrappedThisName: String = "getWrappedThis"

    @JvmField var splitsKey: String = "splits"

    @JvmField var captioningCloseAction: String = "ON_DEVICE_IMAGE_CAPTIONING_CLOSE"

    /**
     * Takes three %s arguments in order, so String.format called with fewer throws
     * MissingFormatArgumentException.
     */
    @JvmField var sizeErrorFormat: String = "%s (%s) must not be greater than size (%s)"

    /**
     * Follows the wording of Kotlin's null-cast failure message and names the target type in full.
     */
    @JvmField var mainActivityCastMessage: String =
        "null cannot be cast to non-null type com.ixtania.music.ui.main.view.activity.MainActivity"

    @JvmField var eventManagerCastMessage: String =
        "null cannot be cast to non-null type com.ixtania.music.eventanalytic.event.EventManager"

    @JvmField var vpnServicePermission: String = "android:establish_vpn_service"

    /**
     * A standard Android intent action, delivered as a sticky broadcast.
     */
    @JvmField var batteryChangedAction: String = "android.intent.action.BATTERY_CHANGED"

    /**
     * The MIME type that Android's media APIs use for AAC audio.
     */
    @JvmField var aacMimeType: String = "audio/mp4a-latm"

    /**
     * Ends with a space so that a factory name can be appended directly.
     */
    @JvmField var unknownMaskFilterMessage: String = "Unknown mask filter factory "

    /**
     * Ends with a hyphen so that a flag value can be appended directly.
     */
    @JvmField var downloadApiLogPrefix: String =
        "BaseActivity-setUpDownloadableContentListViewModel-API call Start - isDownloadApiCallInProgress-"


    @JvmField var encryptionKeyNullMessage: String = "Encryption key can't be null"
    @JvmField var deviceModelCode: String = "XT1096"
    @JvmField var planNameKey: String = "planName"
    @JvmField var imageDescriptionTag: String = "ImageDescription"
    @JvmField var nonPrintingMessage: String = "Payload contains non-printing characters"
    @JvmField var sha256Algorithm: String = "SHA256"
    @JvmField var httpsScheme: String = "https"
    @JvmField var emptyString: String = ""
    @JvmField var code116: String = "116"

    @JvmField var newNameKey: String = "newName"
    @JvmField var forEachName: String = "forEach"

    @JvmField var KEY_ERROR_MESSAGE: String = "Encryption Key is not valid"
}
