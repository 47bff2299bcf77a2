package constants.text

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object ErrorMessageCodes {
    @JvmField var notificationContentPrefix = ""
}
