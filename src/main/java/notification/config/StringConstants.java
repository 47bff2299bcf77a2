/*
 * Holds shared string values as public static fields: keys, message fragments, one SQL statement
 * and other literals. The fields are not final, so any code can reassign one and every later
 * reader sees the new value.
 */
package notification.config;

public class StringConstants {

    /**
     * Key and value differ in kind; callers read the field, not the literal.
     */
    public static String errorCodeKey = "E5643";
    /** The deeplink intent extra holding a fourth path segment that no other rule took. */
    public static String extraKey = "extra_page_extra_value";
    public static String musicStreamQualityTitleKey = "PREFERENCE_MUSIC_PLAYBACK_STREAM_QUALITY_TITLE";
    public static String userGenderAttributeKey = "USER_ATTRIBUTE_USER_GENDER";
    public static String encodedBlob = "w1mRpvC09hSNbQ10UvFXagm2P4TWR/T2KztJ+buPFQZnRnjxpdFVScAm9trUP6jM";
    public static String telKey = "tel";
    /**
     * A JVM method descriptor for Map.computeIfPresent: it takes an Object and a BiFunction and
     * returns an Object.
     */
    public static String computeIfPresentSignature = "computeIfPresent(Ljava/lang/Object;Ljava/util/function/BiFunction;)Ljava/lang/Object;";
    public static String errorLevel = "ERROR";
    public static String yCbCrCoefficientsKey = "YCbCrCoefficients";
    /**
     * The trailing space lets callers append the offending direction straight after it.
     */
    public static String invalidDirectionMessage = "Invalid direction: ";
    public static String ageRatingKey = "ageRating";
    public static String fetchObserversKey = "fetchObservers";
    public static String listenerNullMessage = "Listener must not be null when listener executor is set.";
    /**
     * The escaped quotes close the previous quoted value and open the name, producing text like ',
     * name='.
     */
    public static String nameSeparator = "\', name=\'";
    public static String startLineSeparator = ", mStartLine=";
    /**
     * This field and the other two empty-string fields are separate, so reassigning one does not
     * change the others.
     */
    public static String emptyString = "";
    /**
     * IF NOT EXISTS makes the statement safe to repeat, and the composite primary key rejects a
     * second row with the same app, event name, audience and filter.
     */
    public static String createEventFiltersTableSql = "CREATE TABLE IF NOT EXISTS event_filters ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, event_name TEXT NOT NULL, data BLOB NOT NULL, PRIMARY KEY (app_id, event_name, audience_id, filter_id));";
    /**
     * This is Java source text, not a resource lookup; it is used as a string.
     */
    public static String findMainLayoutSource = "itemView.findViewById(R.id.llMain)";
    public static String lookupKeyAy = "zzay";
    public static String missingFgTsMessage = "Metrics: fg ts is missing";
    public static String packagePartProviderKey = "packagePartProvider";
    public static String liveShowArtistIdExtra = "extra_liveShowArtist_Id";
    public static String calendarConstraintsKey = "CALENDAR_CONSTRAINTS_KEY";
    public static String constructorName = "constructor";
    public static String code5007 = "5007";
    public static String bucketQueryKey = "bucketQuery";
    public static String adKey = "ad";
    public static String lookupKeyX = "zzx";
    public static String genreSeparator = ", genre=";
    /**
     * The leading space lets it be appended after an operand, for example "x" giving "x < 8".
     */
    public static String lessThanEightExpression = " < 8";
    public static String emptyStringTwo = "";
    public static String readOnlyUnsupportedMessage = "Operation is not supported for read-only collection";
    public static String xKey = "x";
    public static String migrateDataPointsMessage = " migrateDataPointsTable() : will migrate data";
    public static String emptyStringThree = "";
    public static String lookupKeyJ = "zzj";
}
