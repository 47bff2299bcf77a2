package constants.keys

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object BundleKeys {
    @JvmField var BUNDLE_KEY = ""
}
