package app.appevents

/** One logged app event: its name and parameters. */
class AppEventRecord(@JvmField val name: String, @JvmField val parameters: Map<String, Any?> = emptyMap())
