package config

/** Switches of the home listing's behaviour. */
object FeatureFlags {
    /** A season row (itype 47) that comes to the centre of the home list is redrawn at once, so its first season shows. */
    @JvmField var notifyCenteredRow = true
}
