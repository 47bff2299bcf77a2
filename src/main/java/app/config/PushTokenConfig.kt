package app.config

/**
 * Wrapper class for parameters associated with push tokens.
 * @property tokenRetryInterval Interval between retrying for fetching push token.
 * @property meta [PushTokenMeta] for Push token collection.
 * @property miPush [MiPushConfig] for Xiaomi Push Services.
 * @property fcm [FcmConfig] for Firebase Cloud Messaging.
 * @suppress
 */
internal class PushTokenConfig(
    var meta: PushTokenMeta,
    val miPush: MiPushConfig,
    var fcm: FcmConfig,
    var pushKit: PushKitConfig
) {

    /**
     * Retry interval is fixed at 20; the unit is not given here.
     */
    val tokenRetryInterval = 20L

    override fun toString(): String {
        // The output of meta, miPush, fcm and pushKit is nested in this string.
        return "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, miPush=$miPush, fcm=$fcm, pushKit=$pushKit)"
    }
}
