package app.sdkcore

/** One instance of the marketing SDK, by app id. */
class SdkInstance(val appId: String)
