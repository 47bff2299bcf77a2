package md.Zpdv

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object AItEtgsSD {
    @JvmField var FFZju = ""
}
