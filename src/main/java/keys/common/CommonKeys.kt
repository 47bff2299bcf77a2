package keys.common

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object CommonKeys {
    @JvmField var COLUMN_NAME = ""
}
