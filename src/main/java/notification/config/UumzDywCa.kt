package notification.config

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object UumzDywCa {
    @JvmField var JFZsPFYeBTp = ""
    @JvmField var gsrrU = ""
}
