package remoteconfig

import org.json.JSONObject

/** The config the SDK runs with until one is stored: every key at the parser's default. */
internal object RemoteConfigDefaults {
    /** Events left out, and events tracked, whatever the stored config says: none here. */
    val DEFAULT_EXCLUDED_EVENTS: Set<String> = emptySet()
    val DEFAULT_WHITELISTED_EVENTS: Set<String> = emptySet()

    fun defaultConfig(): RemoteConfig =
        RemoteConfigParser.toRemoteConfig(RemoteConfigParser.parseConfigPayload(JSONObject()))
}
