package sdk

/** The analytics SDK's user settings: whether events are logged automatically, once loaded. */
class UserSettings {
    @Volatile
    private var loaded = false

    fun ensureLoaded() {
        loaded = true
    }

    /** A setting that is on or off. */
    class Setting(private val enabled: Boolean) {
        fun isEnabled() = enabled
    }

    companion object {
        @JvmField
        val instance = UserSettings()

        /** Automatic event logging: on unless the app turns it off. */
        @JvmField
        val autoLogSetting = Setting(true)
    }
}
