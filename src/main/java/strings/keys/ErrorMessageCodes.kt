package strings.keys

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object ErrorMessageCodes {
    @JvmField var CONTENT_ID_KEY = ""
}
