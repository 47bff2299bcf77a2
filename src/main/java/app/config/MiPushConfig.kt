package app.config

/**
 * Wrapper class for MiPush credentials
 * @property appId Mi Push Application ID.
 * @property appKey Mi Push Application Key.
 * @property isRegistrationEnabled If set to `true`, Xiaomi push service registration is enabled.
 */
class MiPushConfig {

    /**
     * Both credentials start empty, and registration starts off.
     */
    val appId: String = ""

    val appKey: String = ""

    val isRegistrationEnabled: Boolean = false

    override fun toString(): String {
        return "(appId='$appId', appKey='$appKey', isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
