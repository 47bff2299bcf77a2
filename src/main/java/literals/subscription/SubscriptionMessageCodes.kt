package literals.subscription

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object SubscriptionMessageCodes {
    @JvmField var STATUS_ERROR_TEXT = ""
}
