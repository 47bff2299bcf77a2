package settings

/** The app's fetched settings: whether the automatic event feature is allowed. */
class AppSettings(@JvmField val featureEnabled: Boolean)
