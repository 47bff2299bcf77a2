package app.settings

/** Settings a fetch returned, as a continuation of the fetch receives them (SplashStartupCallback uses none). */
class FetchedSettings(val values: Map<String, Any?> = emptyMap())
