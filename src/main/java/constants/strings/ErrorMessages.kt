package constants.strings

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object ErrorMessages {
    @JvmField var columnName = ""
    @JvmField var imageStyleLabel = ""
}
