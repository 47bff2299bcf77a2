package features

/** Starts the automatic app-event logging once for the app id it was allowed for. */
class FeatureStarter {
    @Volatile
    var appId: String? = null
        private set

    fun start(appId: String?) {
        this.appId = appId
    }

    companion object {
        @JvmField
        val instance = FeatureStarter()

        @JvmField
        @Volatile
        var started = false
    }
}
