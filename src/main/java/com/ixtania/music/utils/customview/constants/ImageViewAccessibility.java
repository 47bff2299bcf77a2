/*
 * Holds string values as public static fields. None is final, so any code can reassign one, and
 * every later reader of that field sees the new value.
 */
package com.ixtania.music.utils.customview.constants;

public class ImageViewAccessibility {
    public static String adTagLoaderName = "AdTagLoader";
    public static String RENT_VALIDITY_DAYS = "rent_validity_days";
    /**
     * SQLite allows a NOT NULL column in ADD COLUMN only with a non-null default. DEFAULT '' is
     * what lets this run on a table that already has rows, and those rows all get an empty
     * planName.
     */
    public static String addPlanNameColumnSql = "ALTER TABLE download_queue ADD COLUMN 'planName' TEXT  NOT NULL DEFAULT ''";
    /**
     * Starts with '&', so it fits after a URL that already has a query part: "...?id=5" plus this
     * gives "...?id=5&app_version=7.8.1".
     */
    public static String appVersionQuery = "&app_version=7.8.1";
    public static String booleanTypeLabel = "a boolean";
    public static String carrierKey = "carrier";
    /**
     * Like imageUrlSeparator and nidSeparator, this opens with ", " and ends with '=' (or "='" for
     * nid). Placed between two values, it yields a "key=value" piece of a longer text.
     */
    public static String censorRatingSeparator = ", attributeCensorRating=";
    public static String channelsKey = "channels";
    public static String commaSeparator = ", ";
    public static String conditionalPropertyMessage = "Conditional property not cleared since app measurement is disabled";
    public static String crashlyticsTag = "FirebaseCrashlytics";
    /**
     * Written in JVM descriptor form: the method name, "()" for no parameters, then the return
     * type as L...; with slashes in place of package dots.
     */
    public static String customizerSignature = "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;";
    public static String descriptorKey = "descriptor";
    public static String digitCodeFour = "44444";
    public static String doubleDash = "--";
    public static String dotSeparator = ".";
    public static String emptyString = "";
    public static String failedSuffix = "__failed";
    public static String importanceKey = "importance";
    public static String iframeTag = "IFrame";
    public static String imageUrlSeparator = ", imageUrl=";
    public static String intervalsKey = "intervals";
    public static String legacyDecodingMessage = "Legacy decoding is disabled, can't handle ";
    public static String mobileLabel = "Mobile";
    public static String nidSeparator = "', nid='";
    public static String nullText = "null";
    public static String openFailurePrefix = "Failed to open ";
    public static String packageNameKey = "package_name";
    public static String paymentIdKey = "payment_id";
    public static String payloadSubmitFailure = "Something went wrong while submitting the payload [";
    public static String requestIdKey = "request_id";
    public static String sdkVersionKey = "sdk_ver";
    public static String secondUnit = "second";
    public static String stringsClassName = "com.google.common.base.Strings";
    public static String subscriptionViewPath = "holder.binding.ivSubscription";
    public static String toastMessageExpr = "getString(R.string.toast_message_5)";
    public static String tvSuffix = "$tv";
    public static String universalName = "universal";
    public static String urlKey = "url";
    public static String versionShort = "v";
    public static String zzfLookupName = "zzf";
    public static String zzwLookupName = "zzw";
}
