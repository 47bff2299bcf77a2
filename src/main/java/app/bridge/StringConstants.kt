package app.bridge

/** Strings the detail callbacks share: [fallbackText] is what a missing title or art stands as. */
object StringConstants {
    @JvmField var fallbackText: String = ""
}
