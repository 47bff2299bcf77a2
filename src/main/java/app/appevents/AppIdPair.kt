package app.appevents

/** Which app (and access token's app) an event belongs to. */
data class AppIdPair(val accessTokenAppId: String?, val applicationId: String)
