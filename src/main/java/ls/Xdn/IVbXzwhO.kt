package ls.Xdn

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object IVbXzwhO {
    @JvmField var PlW = ""
}
