package strings.log

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object LogStrings {
    @JvmField var logPrefix = ""
}
