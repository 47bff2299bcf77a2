package app.sdkcore

/** One instance of the marketing SDK, by app id. */
open class SdkInstance(val appId: String)
