package shared.constants

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object AnalyticsKeys {
    @JvmField var DEFAULT_ID = ""
    @JvmField var EVENT_NAME = ""
}
