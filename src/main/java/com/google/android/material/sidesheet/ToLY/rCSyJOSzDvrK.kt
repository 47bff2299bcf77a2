/*
 * Holds a pool of text constants as mutable static fields of a single object, so callers elsewhere
 * can read them by field name instead of repeating the literals. The entries are unrelated to one
 * another: log and error message fragments, map and bundle keys, event names, a format pattern, a
 * SQL statement and a version number. Nothing here is ordered or grouped. Because every field is a
 * var, any caller can replace a value at runtime, and every later reader then sees the new text.
 */
package com.google.android.material.sidesheet.ToLY

object rCSyJOSzDvrK {
    @JvmField var googleSignInIntentKey = "googleSignInClient.signInIntent"
    /**
     * Holds the same text as coroutineResumeMessage in ayUtQxibeXG, but the two are separate
     * fields, so reassigning one leaves the other unchanged.
     */
    @JvmField var coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var gadsMinClientDynamiteVersionKey = "gads:sai:app_measurement_min_client_dynamite_version"
    @JvmField var imageFileCacheErrorPrefix = " getImageFromFileCache() : "
    @JvmField var userAttributeEventName = "userattribute"
    @JvmField var netUtilsCreateError = "Unable to create netUtils object"
    @JvmField var searchSupertypesSignature = "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;"
    @JvmField var crashlyticsLogReadError = "A problem occurred while reading the Crashlytics log file."
    @JvmField var movieRightLabel = "  movieright:"
    @JvmField var unzippingFileMessage = "Un-zipping file "
    @JvmField var workManagerNotInitializedMessage = "WorkManager is not initialized"
    @JvmField var emptyStringOne = ""
    @JvmField var providerOneNetworkName = "PROVIDER_ONE_NETWORK"
    @JvmField var closingBracket = "]"
    @JvmField var itypeRowLayoutPath = "layout/row_itype_42_0"
    @JvmField var emptyStringTwo = ""
    /**
     * Takes two integers, then one string; for example, formatting with 640, 480 and "jpeg" yields
     * "encode: [640x480] jpeg".
     */
    @JvmField var encodeSizeFormat = "encode: [%dx%d] %s"
    @JvmField var variantImagesLabel = ", variant_images="
    /**
     * SQLite accepts a NOT NULL column in ADD COLUMN only when a default is given, so every
     * existing row gets 0 for the new column.
     */
    @JvmField var downloadedAudioAlterSql = "ALTER TABLE downloaded_audio ADD COLUMN 'contentStreamDuration' INTEGER  NOT NULL DEFAULT 0"
    @JvmField var unexpectedCloseStatusMessage = "unexpected close status: "
    @JvmField var constructorMarker = "<init>"
    @JvmField var extrasKey = "extras"
    @JvmField var externalAbortKey = "externalAbort"
    @JvmField var mlKey = "ml"
    @JvmField var landmarkKey = "landmark"
    @JvmField var imageQualityLoadEventName = "onDeviceImageQualityAnalysisLoadLogEvent"
    @JvmField var preAllocateFileOnCreationLabel = ", preAllocateFileOnCreation="
    @JvmField var attributeStoreErrorPrefix = "Failed to store attribute ["
    @JvmField var loadPathErrorPrefix = "Failed to find any load path from "
    @JvmField var fdArrayMissingMessage = "FDArray is missing for a CIDKeyed Font."
    @JvmField var invalidKeyMessage = "invalid key"
    @JvmField var formatThisArgsText = "format(this, *args)"
    @JvmField var listOfCountrySizeTag = "-listOfCountry.size-"
    @JvmField var castMediaNotificationKey = "castMediaNotification"
    @JvmField var attributeCacheName = "ATTRIBUTE_CACHE"
    @JvmField var emptyStringThree = ""
    @JvmField var nextFragmentKey = "nextFragment"
    @JvmField var outKey = "out"
    @JvmField var priorityReportsChannel = "priority-reports"
    @JvmField var grantResultsKey = "grantResults"
    @JvmField var plainTextMimeType = "text/plain"
    /**
     * Kept as text, so callers that compare versions must parse it first; as strings, "33" sorts
     * before "4".
     */
    @JvmField var versionCodeString = "33"
    /** Read by callers but absent from this pool: hidden strings, left empty. */
    @JvmField var DsdywfrbFfoK = ""
    @JvmField var nDgwWuDchUXh = ""
    @JvmField var onUnewHc = ""
}
