package app.keys

/** Shared keys and defaults for bundles and parsed models. */
object BundleKeys {
    /** The value a parsed text field holds when the server sent none. */
    const val DEFAULT_VALUE = ""
}
